package org.CrossApp.lib;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for the CrossApp engine's activity: it shows the engine's GL view; the engine is not here. */
public abstract class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();
}
