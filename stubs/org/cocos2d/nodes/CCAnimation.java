// Stand-in for cocos2d-android's CCAnimation: the frames of an animation.
package org.cocos2d.nodes;

import java.util.ArrayList;

public class CCAnimation {
	public ArrayList<CCSpriteFrame> frames;

	public static CCAnimation animation(String name, float delay, ArrayList<CCSpriteFrame> frames) {
		CCAnimation animation = new CCAnimation();
		animation.frames = frames;
		return animation;
	}
}
