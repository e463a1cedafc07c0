package org.CrossApp.lib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/** Stand-in for the CrossApp engine's native tool: what it would hand to the engine is logged. */
public class AndroidNativeTool {

	private static final AndroidNativeTool instance = new AndroidNativeTool();

	public static AndroidNativeTool getInstance() {
		return instance;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("CrossApp", "image picked: " + getPath(null, data.getData()));
	}

	public void getImageCancle() {
		Log.d("CrossApp", "image pick cancelled");
	}

	public static String getPath(Context context, Uri uri) {
		return uri.getPath();
	}
}
