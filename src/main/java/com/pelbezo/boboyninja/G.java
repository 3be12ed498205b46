package com.pelbezo.boboyninja;

public class G {
	public static TitleActivity m_activity;
	public static int g_nGems, g_nBestDistance, g_nCoins;
	// the screen's size over the 480x320 design size, set by BaseActivity
	public static float SCALE_X = 1.0f, SCALE_Y = 1.0f;
	// placeholder: the game's real Facebook app id goes here
	public static final String FACEBOOK_APP_ID = "000000000000000";

	public enum EFFECT_ID {
		E_CLICK, E_COIN, E_JUMP, E_KILLING, E_LANDING, E_HERO_DIE, E_BEE_EFFECT, E_BIRD_EFFECT,
		E_NINJA_EFFECT, E_PANDA_EFFECT, E_SQUIRREL_EFFECT, E_BESTSCORE_EFFECT, E_POWERNINJA_EFFECT,
		E_POWERBIRD_EFFECT, E_POWERSQURREL_EFFECT, E_RUN
	}

	public enum BGM_ID {
		B_TITLE
	}

	public enum TAG {
		DELETED_TAG
	}
}
