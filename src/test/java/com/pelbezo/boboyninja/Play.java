package com.pelbezo.boboyninja;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.pelbezo.boboyninja.scene.BackgroundManager;
import com.pelbezo.boboyninja.scene.GameLayer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

// The host's part in starting the game (README: mvn -q test -Dtest=Play): TitleActivity is started under
// Robolectric and the game runs for some seconds. It asserts nothing.
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() {
		ShadowLog.stream = System.out;
		// Robolectric's looping player floods its queue on very short media, so the music is given a minute.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		Robolectric.buildActivity(TitleActivity.class).setup();
		for (int second = 1; second <= 8; second++) {
			shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
			GameLayer game = GameLayer.sharedInstance();
			System.out.printf("%ds: background tile edges %.0f / %.0f, %d coins left%n", second,
					BackgroundManager.m_fBG1PosX, BackgroundManager.m_fBG2PosX, game.m_drawLayer.getChildren().size());
		}
	}
}
