package com.pelbezo.boboyninja;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

public class BaseActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// every cocos2d screen draws in a GL view that the director is attached to
		CCGLSurfaceView view = new CCGLSurfaceView(this);
		setContentView(view);
		CCDirector.sharedDirector().attachInView(view);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		G.SCALE_X = dm.widthPixels / 480.0f;
		G.SCALE_Y = dm.heightPixels / 320.0f;
	}
}
