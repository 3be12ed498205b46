/*
 * Builds a coin sprite that loops a six-frame animation and removes itself once it has scrolled
 * past the left side of the screen. Every frame it checks its on-screen x, which depends on the
 * draw layer's offset held by GameLayer.
 */
package com.pelbezo.boboyninja.scene;

import com.pelbezo.boboyninja.G;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;

public class Coin extends CCSprite {

	ArrayList<CCSpriteFrame> animItemFrames = new ArrayList<CCSpriteFrame>();

	public Coin(CCSpriteFrame spriteFrame) {
		super(spriteFrame);

		// Collect the animation frames from the cache
		for (int i = 0; i < 6; i++) {
			CCSpriteFrame frame = CCSpriteFrameCache.sharedSpriteFrameCache()
					.spriteFrameByName(String.format("Money%04d",i+1));
			animItemFrames.add(frame);
		}

		// At 0.1 s per frame, one loop of the animation lasts 0.6 s.
		CCAnimation item_action = CCAnimation.animation("itemAnimate", 0.1f,
				animItemFrames);
		CCAnimate action = CCAnimate.action(item_action);
		runAction(CCRepeatForever.action(action));

		setScaleX(0.6f);
		setScaleY(0.6f);
		setTag(1000);

		// Checks the coin at about 30 times per second.
		schedule("onTime", 0.033333335f);
	}

	public void onTime(float dt) {
		// On-screen x is the coin's x plus the layer offset. For example, with SCALE_Y at 1, an x
		// of 300 and an offset of -360 give -60, which is below -50, so the coin is marked.
		if (getPosition().x + GameLayer.sharedInstance().m_drawLayer.getPosition().x < -50
				* G.SCALE_Y) {
			setTag(G.TAG.DELETED_TAG.ordinal() + 98);
		}

		// Any code that sets this tag value also gets the coin removed on its next tick; removing
		// with cleanup stops its animation and this schedule.
		if (getTag() == G.TAG.DELETED_TAG.ordinal() + 98) {
			unschedule("itemAnimate");
			removeFromParentAndCleanup(true);
		}
	}

}
