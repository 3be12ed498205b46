// Stand-in for cocos2d-android's CCDirector: keeps the view's activity and the running scene; renders nothing.
package org.cocos2d.nodes;

import android.app.Activity;
import android.view.View;

import org.cocos2d.layers.CCScene;

/**
 * Unlike cocos2d, attachInView only records the view's activity, and runWithScene only stores the
 * scene.
 */
public class CCDirector {
	private static final CCDirector director = new CCDirector();
	private Activity activity;
	private CCScene runningScene;

	public static CCDirector sharedDirector() {
		return director;
	}

	public void attachInView(View view) {
		activity = (Activity) view.getContext();
	}

	public Activity getActivity() {
		return activity;
	}

	public void runWithScene(CCScene scene) {
		runningScene = scene;
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void end() {
		if (runningScene != null)
			runningScene.cleanup();
		runningScene = null;
	}
}
