// Stand-in for cocos2d-android's CCAnimate: an action over an animation (kept, not played).
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCAnimation;

public class CCAnimate {
	public CCAnimation animation;

	public static CCAnimate action(CCAnimation animation) {
		CCAnimate action = new CCAnimate();
		action.animation = animation;
		return action;
	}
}
