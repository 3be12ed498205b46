/*
 * Scrolls an endless background by reusing one sprite as two tiles, each placed by the x of its
 * right edge. Everything is static, so initWithIndex must run before moveBackground or draw.
 * moveBackground moves both edges left and wraps a tile that has left the screen. draw then paints
 * the sprite at both places.
 */
package com.pelbezo.boboyninja.scene;

import com.pelbezo.boboyninja.G;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class BackgroundManager extends CCLayer {

	public static CCSprite m_sprBG;
	public static float m_fOneBGSizeX = 0.0f;
	public static float m_fBG1PosX, m_fBG2PosX = 0.0f;
	public static int m_nIndex1, m_nIndex2;
	public static boolean m_bBg1Changed, m_bBg2Changed;
	public static int m_nMapIndex;

	/**
	 * Example with a tile width W of 470: the edges start at 470 and 940. At a speed of 5, tile 1
	 * reaches 0 after 94 calls and jumps to 940, which puts it 470 past tile 2, now at 470.
	 * Because of the else-if, at most one tile wraps per call. The method always returns true.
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
	 * Clears the wrap flag. Adding 2 and then taking mod 2 keeps each index at its parity, so 0
	 * goes to 2 and back to 0, and 1 goes to 3 and back to 1.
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
	 * Loads bg<nIndex>.png. With a 480 wide image, scale 1 and SCALE_X 1, W is 470, so the edges
	 * start at 470 and 940 and the first tile fills x 0 to 470.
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

		// Centre x is the edge minus half a tile; y puts the sprite's bottom at 0.
		m_sprBG.setPosition(CGPoint.ccp(m_fBG1PosX - m_fOneBGSizeX / 2,
				m_sprBG.getContentSize().height * m_sprBG.getScaleY() / 2));

		// The same sprite is visited twice per frame at two positions, which stands in for two
		// separate nodes.
		m_sprBG.visit(gl);

		m_sprBG.setPosition(CGPoint.ccp(m_fBG2PosX - m_fOneBGSizeX / 2,
				m_sprBG.getContentSize().height * m_sprBG.getScaleY() / 2));

		m_sprBG.visit(gl);
	}
}
