// Stand-in for cocos2d-android's SoundEngine: effects through SoundPool, the background sound through
// MediaPlayer (none where MediaPlayer.create gives none).
package org.cocos2d.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Holds one MediaPlayer at a time: preloading another resource releases the current one, while the
 * same id reuses it. Effects load once per id into a SoundPool of eight streams, and stopping
 * halts only that id's latest stream.
 */
public class SoundEngine {
	private static final SoundEngine engine = new SoundEngine();
	public SoundPool soundPool;
	public MediaPlayer mediaPlayer;
	private final HashMap<Integer, Integer> sounds = new HashMap<Integer, Integer>();
	private final HashMap<Integer, Integer> streams = new HashMap<Integer, Integer>();
	private int soundId;
	private float effectsVolume = 1.0f, soundVolume = 1.0f;

	public static SoundEngine sharedEngine() {
		return engine;
	}

	public void preloadEffect(Context context, int resId) {
		if (soundPool == null)
			soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		if (!sounds.containsKey(resId))
			sounds.put(resId, soundPool.load(context, resId, 1));
	}

	public void playEffect(Context context, int resId) {
		preloadEffect(context, resId);
		streams.put(resId, soundPool.play(sounds.get(resId), effectsVolume, effectsVolume, 1, 0, 1.0f));
	}

	public void stopEffect(Context context, int resId) {
		Integer stream = streams.remove(resId);
		if (stream != null)
			soundPool.stop(stream);
	}

	public void setEffectsVolume(float volume) {
		effectsVolume = volume;
	}

	public void preloadSound(Context context, int resId) {
		if (mediaPlayer != null && soundId == resId)
			return;
		if (mediaPlayer != null)
			mediaPlayer.release();
		mediaPlayer = MediaPlayer.create(context, resId);
		soundId = resId;
	}

	public void playSound(Context context, int resId, boolean loop) {
		preloadSound(context, resId);
		if (mediaPlayer == null)
			return;
		mediaPlayer.setVolume(soundVolume, soundVolume);
		mediaPlayer.setLooping(loop);
		mediaPlayer.start();
	}

	public void setSoundVolume(float volume) {
		soundVolume = volume;
		if (mediaPlayer != null)
			mediaPlayer.setVolume(volume, volume);
	}

	public void pauseSound() {
		if (mediaPlayer != null && mediaPlayer.isPlaying())
			mediaPlayer.pause();
	}

	public void resumeSound() {
		if (mediaPlayer != null && !mediaPlayer.isPlaying())
			mediaPlayer.start();
	}

	public void realesAllSounds() {
		if (soundPool != null)
			soundPool.release();
		if (mediaPlayer != null)
			mediaPlayer.release();
		soundPool = null;
		mediaPlayer = null;
		sounds.clear();
		streams.clear();
	}
}
