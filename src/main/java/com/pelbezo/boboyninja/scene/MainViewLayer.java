package com.pelbezo.boboyninja.scene;

import com.pelbezo.boboyninja.G;
import com.pelbezo.boboyninja.TitleActivity;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;

public class MainViewLayer extends CCLayer {

	/**
	 * The scene holds the title layer and the game. The title's sound starts here with the stored
	 * sound flags.
	 */
	public static CCScene scene(TitleActivity activity) {
		CCScene scene = CCScene.node();
		scene.addChild(new MainViewLayer());
		scene.addChild(new GameLayer());

		activity.preinitSound();
		if (activity.m_bBGM == 1)
			activity.playBackground(G.BGM_ID.B_TITLE);
		if (activity.m_bEffect == 0)
			activity.stopEffect();
		return scene;
	}
}
