// Stand-in for cocos2d-android's CCRepeatForever: repeats an action (kept, not played).
package org.cocos2d.actions.base;

import org.cocos2d.actions.interval.CCAnimate;

public class CCRepeatForever {
	public CCAnimate other;

	public static CCRepeatForever action(CCAnimate other) {
		CCRepeatForever action = new CCRepeatForever();
		action.other = other;
		return action;
	}
}
