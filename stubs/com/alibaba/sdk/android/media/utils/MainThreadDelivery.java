package com.alibaba.sdk.android.media.utils;

import android.os.Handler;
import android.os.Looper;

/** Small working replacement for the media SDK's MainThreadDelivery: a Handler on the main looper. */
public final class MainThreadDelivery {

	public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
}
