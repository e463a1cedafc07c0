package com.alibaba.sdk.android.login;

/** Stand-in for the TAE SDK's login callback. */
public interface LoginCallback {

	void onSuccess(String nick);

	void onFailure(int code, String msg);
}
