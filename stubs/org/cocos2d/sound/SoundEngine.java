// Stand-in for the cocos2d-android engine (not served by any registry): effects through a
// SoundPool, sounds through a MediaPlayer.
package org.cocos2d.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

public class SoundEngine {
	private static final SoundEngine engine = new SoundEngine();

	private final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(4).build();
	private final Map<Integer, Integer> effects = new HashMap<Integer, Integer>();
	private MediaPlayer player;

	public static SoundEngine sharedEngine() {
		return engine;
	}

	public synchronized void preloadEffect(Context context, int resId) {
		if (!effects.containsKey(resId))
			effects.put(resId, soundPool.load(context, resId, 1));
	}

	public synchronized void playEffect(Context context, int resId) {
		preloadEffect(context, resId);
		// Effects always play at full volume here; the engine scales them by its adjustable
		// effects volume.
		soundPool.play(effects.get(resId), 1, 1, 0, 0, 1);
	}

	public synchronized void playSound(Context context, int resId, boolean loop) {
		if (player != null)
			player.release();
		player = MediaPlayer.create(context, resId);
		if (player != null) {
			player.setLooping(loop);
			player.start();
		}
	}
}
