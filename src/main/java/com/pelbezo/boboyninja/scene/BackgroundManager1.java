/*
 * Scrolls a second endless background with its own static state. One sprite is drawn as two tiles,
 * each tracked by the x of its right edge. initWithIndex must run before moveBackground or draw.
 * Each move shifts both edges left and wraps whichever tile has scrolled off to behind the other.
 */
package com.pelbezo.boboyninja.scene;

import com.pelbezo.boboyninja.G;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class BackgroundManager1 extends CCLayer {

	public static CCSprite m_sprBG;
	public static float m_fOneBGSizeX = 0.0f;
	public static float m_fBG1PosX, m_fBG2PosX = 0.0f;
	public static int m_nIndex1, m_nIndex2;
	public static boolean m_bBg1Changed, m_bBg2Changed;
	public static int m_nMapIndex;

	/**
	 * Example with W at 470 and a speed of 10: tile 1 at 470 reaches 0 after 47 calls and is moved
	 * to 940. Tile 2 is at 0 on that same call but waits for the next one, because only one branch
	 * runs per call. The method always returns true.
	 */
	public static boolean moveBackground(float fSpeed) {

		// set new pos
		m_fBG1PosX -= fSpeed;
		m_fBG2PosX -= fSpeed;

		// a tile that scrolled off screen is moved behind the other one
		if ((m_fBG1PosX <= 0) && (m_bBg1Changed == false)) {
			m_bBg1Changed = true;
			m_fBG1PosX += 2 * m_fOneBGSizeX;
			changeBackground(0);
		} else if ((m_fBG2PosX <= 0) && (m_bBg2Changed == false)) {
			m_bBg2Changed = true;
			m_fBG2PosX += 2 * m_fOneBGSizeX;
			changeBackground(1);
		}

		return true;
	}

	/**
	 * Resets the wrap flag. The mod 2 after adding 2 leaves each index where it was: 0 stays 0 and
	 * 1 stays 1.
	 */
	public static void changeBackground(int nSelect) {
		if (nSelect == 0) {
			m_bBg1Changed = false;
			m_nIndex1 += 2;
			m_nIndex1 %= 2;
		} else {
			m_bBg2Changed = false;
			m_nIndex2 += 2;
			m_nIndex2 %= 2;
		}
	}

	/**
	 * The tile width is the scaled image width less 10 scaled pixels. For example, 480 at scale 1
	 * with SCALE_X 1 gives 470, and the edges start at one and two widths.
	 */
	public static void initWithIndex(int nIndex) {
		m_bBg1Changed = false;
		m_bBg2Changed = false;

		m_sprBG = CCSprite.sprite(String.format("bg%d.png", nIndex));
		// width of one tile, slightly overlapped with the next
		m_fOneBGSizeX = m_sprBG.getContentSize().width * m_sprBG.getScaleX()
				- 10 * G.SCALE_X;
		m_fBG1PosX = m_fOneBGSizeX;
		m_fBG2PosX = 2 * m_fOneBGSizeX;

		m_nIndex1 = 0;
		m_nIndex2 = 1;

	}

	public void draw(GL10 gl) {

		// The local variable points at the shared sprite, so both visits draw the same node, moved
		// between the two calls.
		CCSprite sprBG = m_sprBG;
		sprBG.setPosition(CGPoint.ccp(m_fBG1PosX - m_fOneBGSizeX / 2,
				sprBG.getContentSize().height * sprBG.getScaleY() / 2));

		sprBG.visit(gl);

		sprBG = m_sprBG;
		sprBG.setPosition(CGPoint.ccp(m_fBG2PosX - m_fOneBGSizeX / 2,
				sprBG.getContentSize().height * sprBG.getScaleY() / 2));

		sprBG.visit(gl);
	}
}
