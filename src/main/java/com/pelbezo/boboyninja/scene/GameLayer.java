/*
 * Builds the running game screen from two children: a background node and a draw layer holding
 * five coins placed past the right edge. A timer firing about thirty times a second moves the
 * background and the draw layer left by the same scaled speed.
 */
package com.pelbezo.boboyninja.scene;

import com.pelbezo.boboyninja.G;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.types.CGPoint;

public class GameLayer extends CCLayer {

	private static GameLayer m_sharedInstance;
	// scrolls with the world and holds the coins
	public CCLayer m_drawLayer;

	public static GameLayer sharedInstance() {
		return m_sharedInstance;
	}

	public GameLayer() {
		m_sharedInstance = this;

		BackgroundManager.initWithIndex(BackgroundManager.m_nMapIndex);
		addChild(new BackgroundManager());

		m_drawLayer = new CCLayer();
		addChild(m_drawLayer);

		// a short row of coins right of the screen
		for (int i = 0; i < 5; i++) {
			Coin coin = new Coin(CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName("Money0001"));
			// The design x values 500, 540, 580, 620 and 660 all lie beyond the 480-wide design
			// screen, so the coins scroll in from the right.
			coin.setPosition(CGPoint.ccp((500 + 40 * i) * G.SCALE_X, 160 * G.SCALE_Y));
			m_drawLayer.addChild(coin);
		}

		schedule("onTime", 0.033333335f);
	}

	public void onTime(float dt) {
		float fSpeed = 5 * G.SCALE_X;
		BackgroundManager.moveBackground(fSpeed);
		m_drawLayer.setPosition(CGPoint.ccp(m_drawLayer.getPosition().x - fSpeed, 0));
	}
}
