package com.alibaba.sdk.android.login;

import android.app.Activity;
import android.content.Intent;

import com.taobao.tae.sdk.callback.CallbackContext;

/** Stand-in for the TAE SDK's login service: starts the login screen and waits for its result. */
public class LoginService {

	public void showLogin(Activity activity, LoginCallback callback) {
		CallbackContext.loginCallback = callback;
		activity.startActivityForResult(new Intent("com.alibaba.sdk.android.login.LOGIN"),
				CallbackContext.REQUEST_LOGIN);
	}
}
