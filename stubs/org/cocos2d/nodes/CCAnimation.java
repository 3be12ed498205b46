// Stand-in for cocos2d-android's CCAnimation: named frames and their delay.
package org.cocos2d.nodes;

import java.util.ArrayList;

public class CCAnimation {
	public ArrayList<CCSpriteFrame> frames;
	public float delay;

	public static CCAnimation animation(String name, float delay, ArrayList<CCSpriteFrame> frames) {
		CCAnimation animation = new CCAnimation();
		animation.frames = frames;
		animation.delay = delay;
		return animation;
	}
}
