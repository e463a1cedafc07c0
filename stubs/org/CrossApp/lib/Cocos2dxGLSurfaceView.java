package org.CrossApp.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

/** Stand-in for the CrossApp engine's GL view: a plain GLSurfaceView; the engine's renderer is not here. */
public class Cocos2dxGLSurfaceView extends GLSurfaceView {

	private static Cocos2dxGLSurfaceView instance;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		instance = this;
	}

	public static Cocos2dxGLSurfaceView getInstance() {
		return instance;
	}
}
