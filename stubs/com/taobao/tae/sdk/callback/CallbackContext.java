package com.taobao.tae.sdk.callback;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.sdk.android.login.LoginCallback;

/** Stand-in for the TAE SDK's CallbackContext: hands the login screen's result to the waiting callback. */
public final class CallbackContext {

	public static final int REQUEST_LOGIN = 1;

	public static LoginCallback loginCallback;

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_LOGIN || loginCallback == null) return;
		LoginCallback callback = loginCallback;
		loginCallback = null;
		String nick = data == null ? null : data.getStringExtra("nick");
		if (resultCode == Activity.RESULT_OK && nick != null) {
			callback.onSuccess(nick);
		} else {
			callback.onFailure(resultCode, "login not completed");
		}
	}
}
