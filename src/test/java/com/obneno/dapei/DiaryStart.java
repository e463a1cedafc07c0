package com.obneno.dapei;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: diary under Robolectric, with the engine's part done here. Run it as
 * mvn -q test -Dtest=DiaryStart [-Dcall="onInitSdk;onShowItem 520"]: each call of -Dcall (split at ';')
 * is a TaeSDKApi static method and its String arguments, made as the engine's C++ side makes it.
 */
@RunWith(RobolectricTestRunner.class)
public class DiaryStart {

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		diary activity = Robolectric.buildActivity(diary.class).create().start().resume().get();
		String calls = System.getProperty("call", "");
		for (String call : calls.isEmpty() ? new String[0] : calls.split(";")) {
			String[] words = call.trim().split("\\s+");
			for (Method method : TaeSDKApi.class.getMethods()) {
				if (method.getName().equals(words[0])) {
					method.invoke(null, (Object[]) Arrays.copyOfRange(words, 1, 1 + method.getParameterCount()));
				}
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
			System.out.println("started: " + intent.toUri(0));
		}
	}
}
