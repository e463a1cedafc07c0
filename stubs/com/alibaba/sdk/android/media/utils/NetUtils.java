package com.alibaba.sdk.android.media.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Small working replacement for the media SDK's NetUtils: the network state and its changes. */
public final class NetUtils {

	public interface NetChangeListener {
		void onNetChange(boolean connected);
	}

	private static final NetUtils instance = new NetUtils();
	private static Context context;

	public static NetUtils getInstance(Context context) {
		NetUtils.context = context.getApplicationContext();
		return instance;
	}

	public void register(final NetChangeListener listener) {
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				listener.onNetChange(isConnection());
			}
		}, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	public static boolean isConnection() {
		if (context == null) return false;
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
