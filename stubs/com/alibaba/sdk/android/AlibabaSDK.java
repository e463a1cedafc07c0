package com.alibaba.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.media.MediaService;
import com.alibaba.sdk.android.trade.TradeService;
import com.taobao.tae.sdk.callback.InitResultCallback;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the TAE SDK's entry point, a sign-in and shopping service that is not rebuilt. */
public final class AlibabaSDK {

	private static final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();

	public static void asyncInit(Context context, final InitResultCallback callback) {
		services.put(MediaService.class, new MediaService(context));
		services.put(TradeService.class, new TradeService());
		services.put(LoginService.class, new LoginService());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess();
			}
		});
	}

	public static <T> T getService(Class<T> type) {
		return type.cast(services.get(type));
	}
}
