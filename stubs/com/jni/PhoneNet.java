package com.jni;

import android.content.Context;

/** Stand-in for the CrossApp engine's PhoneNet: it keeps the context it is given. */
public class PhoneNet {

	private static final PhoneNet instance = new PhoneNet();

	private Context context;

	public static PhoneNet getInstance() {
		return instance;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
