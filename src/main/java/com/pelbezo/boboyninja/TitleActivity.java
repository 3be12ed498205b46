/*
 * Hosts the game's single cocos2d scene and also acts as its audio, settings, ads and social
 * service. Other code reaches it through G.m_activity. Sound is played through the shared
 * SoundEngine using raw resource ids looked up by name. Gems, best distance, coins and the two
 * sound switches are read from the default SharedPreferences on create and written back by
 * saveSettings. The cocos2d director is ended in onStop and restarted in onRestart. An
 * interstitial ad is requested on create and shown as soon as it loads.
 */
package com.pelbezo.boboyninja;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nextpeer.android.Nextpeer;
import com.nextpeer.android.facebook.android.DialogError;
import com.nextpeer.android.facebook.android.Facebook;
import com.nextpeer.android.facebook.android.Facebook.DialogListener;
import com.nextpeer.android.facebook.android.FacebookError;
import com.pelbezo.boboyninja.scene.MainViewLayer;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;

public class TitleActivity extends BaseActivity implements DialogListener {
	public static final String GAME_PREFERENCES = "GamePrefs";
	private String TAG = TitleActivity.class.getSimpleName();
	public SoundEngine m_pSoundEngine;
	/**
	 * Sound switches, where 1 means on; onResume and onSuperBackPressed resume music only when
	 * m_bBGM is 1.
	 */
	public int m_bBGM, m_bEffect;
	public Resources res;
	public String[] musicnames;
	/**
	 * Raw resource ids of the last background track and the last effect played; stopBackground
	 * relies on mBackId.
	 */
	public int mBackId,mEffectId;
	Facebook fb;
	private int score;
	InterstitialAd mInterstitialAd;
	
	public TitleActivity() {
		super();
		// The engine is a shared singleton, so every instance of this activity drives the same
		// player.
		m_pSoundEngine = SoundEngine.sharedEngine();
		m_bBGM = 1;
		m_bEffect = 1;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Settings are loaded before the scene is built, so the scene starts from the saved values
		// in G.
		loadSettings();
		// The sound methods read res, so none of them may run before this assignment.
		res = getResources();
		G.m_activity = this;
		CCDirector.sharedDirector().runWithScene(MainViewLayer.scene(this));
		
	         mInterstitialAd = new InterstitialAd(this);
	         mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
	         AdRequest adRequest = new AdRequest.Builder().build();
	         mInterstitialAd.loadAd(adRequest);
		 // The listener shows the ad the moment it finishes loading, with no wait for a chosen
		 // point in the game.
		 mInterstitialAd.setAdListener(new AdListener() {
	         public void onAdLoaded() {
	         showInterstitial();
	         }
	         });	     
		
	}
	/**
	 * Preloads every effect named in the musicname array. Each name is lowercased to match a raw
	 * resource, so "Jump" resolves to raw/jump; a name with no matching resource gives id 0.
	 */
	@SuppressLint("DefaultLocale")
	public void preinitSound()
	{
		musicnames = res.getStringArray(R.array.musicname);
		for (int i = 0; i < musicnames.length; i++) {
			int id = res.getIdentifier(musicnames[i].toLowerCase(), "raw", getPackageName());
			m_pSoundEngine.preloadEffect(this, id);			
		}			
	}
	/**
	 * Maps the effect enum to a raw resource name and plays it. E_KILLING and E_LANDING share the
	 * land sound. An enum value not listed leaves mEffectId unchanged, so the last resolved effect
	 * is played again.
	 */
	public void playSystemEffect(G.EFFECT_ID eEffect) {
		switch (eEffect) {
		case E_CLICK:
			mEffectId = res.getIdentifier("button_click","raw", getPackageName());
			break;
		case E_COIN:
			mEffectId = res.getIdentifier("catch_coin","raw", getPackageName());
			break;
		case E_JUMP:
			mEffectId = res.getIdentifier("jump","raw", getPackageName());
			break;
		case E_KILLING:
			mEffectId = res.getIdentifier("land","raw", getPackageName());
			break;
		case E_LANDING:
			mEffectId = res.getIdentifier("land","raw", getPackageName());
			break;
		case E_HERO_DIE:
			mEffectId = res.getIdentifier("hero_die","raw", getPackageName());
			break;
		case E_BEE_EFFECT:
			mEffectId = res.getIdentifier("bee_effect","raw", getPackageName());
			break;			
		case E_BIRD_EFFECT:
			mEffectId = res.getIdentifier("bird_effect","raw", getPackageName());
			break;
		case E_NINJA_EFFECT:
			mEffectId = res.getIdentifier("ninja_effect","raw", getPackageName());
			break;
		case E_PANDA_EFFECT:
			mEffectId = res.getIdentifier("panda_effect","raw", getPackageName());
			break;
		case E_SQUIRREL_EFFECT:
			mEffectId = res.getIdentifier("squirrel_effect","raw", getPackageName());
			break;
		case E_BESTSCORE_EFFECT:
			mEffectId = res.getIdentifier("star_explosion","raw", getPackageName());
			break;
		case E_POWERNINJA_EFFECT:
			mEffectId = res.getIdentifier("powerninja","raw", getPackageName());
			break;
		case E_POWERBIRD_EFFECT:
			mEffectId = res.getIdentifier("powerbird","raw", getPackageName());
			break;
		case E_POWERSQURREL_EFFECT:
			mEffectId = res.getIdentifier("squrrelpower","raw", getPackageName());
			break;
		case E_RUN:
			mEffectId = res.getIdentifier("run","raw", getPackageName());
			break;			
		default:
			break;
		}
		m_pSoundEngine.playEffect(this, mEffectId);
	}	
	/**
	 * Sets full volume on every call, but only B_TITLE starts a track. It is preloaded first and
	 * then looped, because the third argument is true.
	 */
	public void playBackground(G.BGM_ID eBgm) {
		    m_pSoundEngine.setSoundVolume(1.0f);
			switch (eBgm) {
			case B_TITLE:		
				mBackId = res.getIdentifier("bgm", "raw",getPackageName());
				m_pSoundEngine.preloadSound(this, mBackId);
				m_pSoundEngine.playSound(this, mBackId, true);
				break;
			default:
				break;
			}
		}
	/**
	 * Pauses the music and stops the id saved by playBackground; mBackId is 0 if no track has been
	 * started.
	 */
	public void stopBackground() {		
			m_pSoundEngine.pauseSound();	
			m_pSoundEngine.stopEffect(this,mBackId);
		}
	/**
	 * These two methods switch effects on and off by volume, without unloading them: 1.0 plays
	 * them at full level and 0.0 mutes them.
	 */
	public void playEffect() {
		m_pSoundEngine.setEffectsVolume(1.0f);
	}
	public void stopEffect() {
		m_pSoundEngine.setEffectsVolume(0.0f);
	}
	/**
	 * The volume keys change the music stream and show the system volume bar. Every key is then
	 * passed to super, but true is returned whatever super returns, so every key counts as
	 * handled.
	 */
	public boolean onKeyDown(int nKeyCode, KeyEvent msg) {
		AudioManager audiomanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		switch (nKeyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			audiomanager.adjustStreamVolume(AudioManager.STREAM_MUSIC,	AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audiomanager.adjustStreamVolume(AudioManager.STREAM_MUSIC,	AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			break;
		}
		super.onKeyDown(nKeyCode, msg);
		return true;
	}
	
	/**
	 * The score is kept in a field because the post is made later, in onComplete, after
	 * authorization returns. This activity is the listener for the authorize call.
	 */
	public void onFacebook(int newscore) {
		score = newscore;
		fb = new Facebook(G.FACEBOOK_APP_ID);
		fb.authorize(this, new String[] { "publish_stream", "read_stream",
				"offline_access" }, this);
	}
	
	
	/**
	 * Each current value is used as the default, so on a first run G's starting values and the
	 * constructor's 1s stay in place.
	 */
	public void loadSettings() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		G.g_nGems = settings.getInt("Gems", G.g_nGems);		
		G.g_nBestDistance = settings.getInt(
				"BestDistance", G.g_nBestDistance);
		m_bBGM = settings.getInt("BGM", m_bBGM);
		m_bEffect = settings.getInt("Effect",m_bEffect);
		G.g_nCoins = settings.getInt("Coins", G.g_nCoins);
	}
	
	/**
	 * Uses the same five keys as loadSettings; commit writes synchronously before returning.
	 */
	public void saveSettings() {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor prefEditor = settings.edit();
		prefEditor.putInt("Gems", G.g_nGems);
		prefEditor.putInt("BestDistance", G.g_nBestDistance);
		prefEditor.putInt("BGM", m_bBGM);
		prefEditor.putInt("Effect", m_bEffect);
		prefEditor.putInt("Coins", G.g_nCoins);
		prefEditor.commit();
	}
	/**
	 * Replaces the default finish with a confirmation dialog.
	 */
	@Override
	public void onBackPressed() {
		exit();
	}

	// Ask the user to confirm leaving the game
	private void exit() {
		// The dialog cannot be cancelled, so only one of its three buttons closes it. The positive
		// button finishes the activity, the negative button only closes the dialog, and the
		// neutral button opens this package's Play Store page.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TitleActivity.this);
		alertDialogBuilder.setTitle("KELUAR DARI GAME?");
		alertDialogBuilder.setIcon(R.drawable.ic_launcher);
		alertDialogBuilder.setMessage("Sebelum Keluar Sukai Kami!");
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setPositiveButton("Keluar",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						TitleActivity.this.finish();
					}
				});
		alertDialogBuilder.setNegativeButton("Tidak",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
		alertDialogBuilder.setNeutralButton("Suka Kami!", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int id) {
				 startActivity(new Intent(Intent.ACTION_VIEW,
				 Uri.parse("http://play.google.com/store/apps/details?id="
				 + getPackageName())));
				
			}
		});
		
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Full shutdown: releases all loaded sounds, forfeits the current Nextpeer tournament,
	 * finishes the activity and then kills the process.
	 */
	public void onSuperBackPressed() {
		super.onBackPressed();
		m_pSoundEngine.realesAllSounds();
		Nextpeer.reportForfeitForCurrentTournament();
		finish();
		android.os.Process.killProcess(android.os.Process.myPid());
		if(m_bBGM == 1)
		m_pSoundEngine.resumeSound();
	}

	public void onResume() {
		super.onResume();
		// Music comes back only if the player left it switched on; onPause pauses it whatever the
		// setting.
		if(m_bBGM == 1)
		m_pSoundEngine.resumeSound();
	}
	public void onPause() {
		super.onPause();
		m_pSoundEngine.pauseSound();
	}

	protected void onStop() {
		// The director is ended here, which is why onRestart must run a fresh scene.
		CCDirector.sharedDirector().end();
		super.onStop();
	}	

	protected void onRestart() {
		super.onRestart();
		// the director was ended on stop, so the scene is built again on return
		CCDirector.sharedDirector().runWithScene(MainViewLayer.scene(this));
	}

	protected void onStart() {
		// Nextpeer is told about the start before the activity's own start runs.
		Nextpeer.onStart();
		super.onStart();
	}

	@Override
	public void onCancel() {
	}

	/**
	 * Handles both the authorize result and the publish dialog result, since both use this
	 * listener. An empty bundle does nothing. Otherwise a stream.publish dialog is opened with the
	 * saved score, and any exception is only printed.
	 */
	@Override
	public void onComplete(Bundle values) {
		if (!values.isEmpty()) {
			// a returned post_id means the post has already been published
			if (values.containsKey("post_id"))
				return;
			try {
				Bundle parameters = new Bundle();
				parameters.putString("message", String.format("The your score is + %d", score));
				fb.dialog(this, "stream.publish", parameters, this);
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}
	}

	@Override
	public void onError(DialogError e) {
	}
	@Override
	public void onFacebookError(FacebookError e) {
	}
	
	 /**
	  * Shows the ad only when it exists and has finished loading; otherwise the call does nothing.
	  */
	 public void showInterstitial() {
		 
         if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
         mInterstitialAd.show();
         }
     }
	
	 
}
