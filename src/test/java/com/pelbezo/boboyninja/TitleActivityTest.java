/*
 * Robolectric tests that start TitleActivity and check the scene it runs, the sound switches,
 * settings persistence, key handling, the exit dialog, sharing, and the scrolling background and
 * coins. Every test reaches the same process-wide state: the sound engine, the director,
 * GameLayer's shared instance and BackgroundManager's static fields. The @After release nulls the
 * engine's player and pool, and the sound-off test depends on that when it expects no player. The
 * stubbed services only log, so several checks count ShadowLog entries under a tag.
 */
package com.pelbezo.boboyninja;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.pelbezo.boboyninja.scene.*;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class TitleActivityTest {
	ActivityController<TitleActivity> controller;
	TitleActivity activity;
	/**
	 * The engine is a singleton, so this field sees the same pool and player that the activity
	 * drives.
	 */
	SoundEngine sound = SoundEngine.sharedEngine();

	@Before
	public void media() {
		// Robolectric's looping player floods its queue on very short media, so the music is given a minute.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	@After
	public void release() {
		sound.realesAllSounds();
	}

	/**
	 * Robolectric's setup runs create, start, post-create, resume and visible, so the activity is
	 * resumed when this returns. A second call builds a new activity over the same statics.
	 */
	TitleActivity start() {
		controller = Robolectric.buildActivity(TitleActivity.class).setup();
		return activity = controller.get();
	}

	/**
	 * Advances the paused main looper, running node ticks and posted work that fall due within the
	 * time; idle(0) runs only what is already due.
	 */
	void idle(int millis) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Reads the plays that the shadow of the engine's current pool recorded for that raw resource.
	 */
	List<ShadowSoundPool.Playback> played(int resId) {
		return shadowOf(sound.soundPool).getResourcePlaybacks(resId);
	}

	@Test
	public void startRunsTheGameSceneAndShowsTheLoadedAd() {
		start();
		assertSame(activity, G.m_activity);
		List<CCNode> layers = CCDirector.sharedDirector().getRunningScene().getChildren();
		assertTrue(layers.get(0) instanceof MainViewLayer);
		assertSame(GameLayer.sharedInstance(), layers.get(1));
		// The stub's show() is the only writer under this tag, so starting showed the ad exactly
		// once.
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}

	@Test
	public void titleSoundPreloadsEveryEffectAndLoopsTheMusic() {
		start();
		// Resolves each name in the musicname array to its raw id and reports it to the pool
		// shadow as loaded.
		for (String name : activity.getResources().getStringArray(R.array.musicname))
			shadowOf(sound.soundPool).notifyResourceLoaded(activity.res.getIdentifier(name, "raw", activity.getPackageName()), true);
		assertTrue(sound.mediaPlayer.isPlaying() && sound.mediaPlayer.isLooping());
	}

	@Test
	public void titleSoundOffLeavesMusicOffAndEffectsMuted() {
		// With both stored flags at 0, nothing creates a player, which @After had left null.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("BGM", 0)
				.putInt("Effect", 0).commit();
		start().playSystemEffect(G.EFFECT_ID.E_JUMP);
		assertNull(sound.mediaPlayer);
		// The jump is still played, but at volume 0.
		assertEquals(0.0f, played(R.raw.jump).get(0).leftVolume, 0);
	}

	@Test
	public void gameEventsPlayTheirSounds() {
		start().playSystemEffect(G.EFFECT_ID.E_BESTSCORE_EFFECT);
		activity.playSystemEffect(G.EFFECT_ID.E_KILLING);
		activity.playSystemEffect(G.EFFECT_ID.E_LANDING);
		// Best score maps to star_explosion, while killing and landing both play land, hence 2.
		assertEquals(1, played(R.raw.star_explosion).size());
		assertEquals(2, played(R.raw.land).size());
	}

	@Test
	public void musicAndEffectsSwitchOnAndOff() {
		start().stopBackground();
		assertFalse(sound.mediaPlayer.isPlaying());
		activity.playBackground(G.BGM_ID.B_TITLE);
		assertTrue(sound.mediaPlayer.isPlaying() && sound.mediaPlayer.isLooping());
		activity.stopEffect();
		activity.playSystemEffect(G.EFFECT_ID.E_CLICK);
		activity.playEffect();
		activity.playSystemEffect(G.EFFECT_ID.E_CLICK);
		// stopEffect muted the first click and playEffect restored full volume for the second.
		assertEquals(0.0f, played(R.raw.button_click).get(0).leftVolume, 0);
		assertEquals(1.0f, played(R.raw.button_click).get(1).leftVolume, 0);
	}

	@Test
	public void pauseStopsMusicAndResumeRestartsItOnlyWhenOn() {
		start();
		controller.pause();
		assertFalse(sound.mediaPlayer.isPlaying());
		controller.resume();
		assertTrue(sound.mediaPlayer.isPlaying());
		// With music off, resume must leave the paused player stopped.
		activity.m_bBGM = 0;
		controller.pause().resume();
		assertFalse(sound.mediaPlayer.isPlaying());
	}

	boolean press(int keyCode) {
		return activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	@Test
	public void volumeKeysMoveTheMusicStream() {
		AudioManager audio = (AudioManager) start().getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		assertTrue(press(KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(press(KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Keys other than volume are reported as handled too.
		assertTrue(press(KeyEvent.KEYCODE_A));
	}

	@Test
	public void settingsComeBackAsSavedAndAbsentKeysKeepTheHeldValue() {
		// Nothing is saved yet, so loading must keep the held 7 rather than reset it.
		G.g_nGems = 7;
		start().loadSettings();
		assertEquals(7, G.g_nGems);
		G.g_nBestDistance = 120;
		G.g_nCoins = 33;
		activity.m_bBGM = activity.m_bEffect = 0;
		activity.saveSettings();
		// Cleared so that only values read back from preferences can pass; the order below is
		// gems, best distance, BGM, effect and coins.
		G.g_nGems = G.g_nBestDistance = G.g_nCoins = 0;
		start();
		assertArrayEquals(new int[] { 7, 120, 0, 0, 33 },
				new int[] { G.g_nGems, G.g_nBestDistance, activity.m_bBGM, activity.m_bEffect, G.g_nCoins });
	}

	/**
	 * The dialog cannot be dismissed without a button. The idle lets the work posted by the click
	 * run before the caller checks.
	 */
	void pressOnExitDialog(int button) {
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("KELUAR DARI GAME?", shadowOf(dialog).getTitle());
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(button).performClick();
		idle(0);
	}

	@Test
	public void backAsksBeforeLeaving() {
		start();
		// Negative stays, neutral opens the store page and positive finishes.
		pressOnExitDialog(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		pressOnExitDialog(AlertDialog.BUTTON_NEUTRAL);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("http://play.google.com/store/apps/details?id=com.pelbezo.boboyninja", store.getDataString());
		pressOnExitDialog(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void quitReleasesSoundsAndForfeits() {
		MediaPlayer music = start().m_pSoundEngine.mediaPlayer;
		activity.onSuperBackPressed();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
		// Index 1, because the start logged onStart first.
		assertEquals("reportForfeitForCurrentTournament", ShadowLog.getLogsForTag("Nextpeer").get(1).msg);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shareSignsInAndPostsTheScoreOnce() {
		// The score is 42. The stub authorizes at once and then logs one line per dialog
		// parameter. The two direct onComplete calls, with and without a post_id, must add no
		// Facebook log, so the total is two.
		start().onFacebook(42);
		Bundle posted = new Bundle();
		posted.putString("post_id", "1");
		activity.onComplete(posted);
		activity.onComplete(new Bundle());
		List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("Facebook");
		assertEquals("authorize " + G.FACEBOOK_APP_ID + " [publish_stream, read_stream, offline_access]", log.get(0).msg);
		assertEquals("stream.publish message=The your score is + 42", log.get(1).msg);
		assertEquals(2, log.size());
	}

	@Test
	public void startTellsNextpeerAndStopEndsTheDirectorUntilRestart() {
		start();
		assertEquals("onStart", ShadowLog.getLogsForTag("Nextpeer").get(0).msg);
		// Ending the director cleans up the scene's schedules, so an idle second leaves the edge
		// where it was until restart and resume bring the scrolling back.
		controller.pause().stop();
		assertNull(CCDirector.sharedDirector().getRunningScene());
		float edge = BackgroundManager.m_fBG1PosX;
		idle(1000);
		assertEquals(edge, BackgroundManager.m_fBG1PosX, 0);
		controller.restart().resume();
		edge = BackgroundManager.m_fBG1PosX;
		idle(1000);
		assertNotEquals(edge, BackgroundManager.m_fBG1PosX, 0);
	}

	@Test
	public void backgroundScrollsAndWrapsTheTileThatLeaves() {
		start();
		float width = BackgroundManager.m_fOneBGSizeX;
		// For example, a SCALE_X of 1 gives a tile 470 wide.
		assertEquals(480 - 10 * G.SCALE_X, width, 0.01);
		idle(5000);
		// After five seconds the edges are still one width apart, with tile 1 ahead.
		assertEquals(width, BackgroundManager.m_fBG1PosX - BackgroundManager.m_fBG2PosX, 0.01);
		new BackgroundManager().draw(null);
		// draw centres the sprite half a width left of tile 2's edge, at design y 160.
		assertEquals(BackgroundManager.m_fBG2PosX - width / 2, BackgroundManager.m_sprBG.getPosition().x, 0.01);
		assertEquals(160, BackgroundManager.m_sprBG.getPosition().y, 0.01);
	}

	@Test
	public void oneTileWrapsPerCallAndIndicesStay() {
		start();
		BackgroundManager.m_fOneBGSizeX = 470;
		BackgroundManager.m_fBG1PosX = BackgroundManager.m_fBG2PosX = 10;
		// Both edges go from 10 to -10. Only BG1 wraps, to -10 + 2 * 470 = 930, because one tile
		// wraps per call. The next call, with 0, wraps BG2.
		BackgroundManager.moveBackground(20);
		assertEquals(930, BackgroundManager.m_fBG1PosX, 0);
		assertEquals(-10, BackgroundManager.m_fBG2PosX, 0);
		BackgroundManager.moveBackground(0);
		assertEquals(930, BackgroundManager.m_fBG2PosX, 0);
		assertEquals(0, BackgroundManager.m_nIndex1);
		assertEquals(1, BackgroundManager.m_nIndex2);
	}

	@Test
	public void coinsAnimateAndAreRemovedOffScreen() {
		start();
		List<CCNode> coins = new ArrayList<CCNode>(GameLayer.sharedInstance().m_drawLayer.getChildren());
		Coin coin = (Coin) coins.get(0);
		assertSame(GameLayer.sharedInstance(), coin.getParent().getParent());
		// The animation's frames are named Money0001.png through Money0006.png.
		List<CCSpriteFrame> frames = ((CCRepeatForever) coin.actions.get(0)).other.animation.frames;
		for (int i = 0; i < 6; i++)
			assertEquals(String.format("Money%04d.png", i + 1), frames.get(i).name);
		assertEquals(0.6f, coin.getScaleX(), 0);
		// About 300 ticks of 5 scaled units each move the layer roughly 1500 * SCALE_X, past even
		// the last coin at 660.
		idle(10000);
		for (CCNode each : coins)
			assertNull(each.getParent());
	}

	@Test
	public void coinStaysUntilItsScreenXIsBelowTheEdge() {
		start();
		CCNode drawLayer = GameLayer.sharedInstance().m_drawLayer;
		Coin coin = (Coin) drawLayer.getChildren().get(0);
		// With the layer at -100, this coin's screen x is -50 * SCALE_Y, which is still kept. One
		// unit lower, the coin is removed, so the edge is strict.
		drawLayer.setPosition(CGPoint.ccp(-100, 0));
		coin.setPosition(CGPoint.ccp(100 - 50 * G.SCALE_Y, 0));
		coin.onTime(0);
		assertNotNull(coin.getParent());
		coin.setPosition(CGPoint.ccp(99 - 50 * G.SCALE_Y, 0));
		coin.onTime(0);
		assertNull(coin.getParent());
	}
}
