package com.belrivan.fourinarowhdff;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Starts FourInARow under Robolectric and plays it by taps at design coordinates (1024x768, y up),
 * as a player would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestSupport {
	protected ActivityController<FourInARow> controller;
	protected FourInARow activity;
	// every MediaPlayer the app creates, in order
	protected final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

	@Before
	public void resetApp() {
		// the process-wide state a real launch starts with
		FourInARow.bOnCreate = true;
		FourInARow.soundPaused = false;
		FourInARow.currentTheme = new ClassicTheme();
		FourInARow.bMusic = FourInARow.bSounds = true;
		FourInARow.difficulty = Difficulty.MEDIUM;
		FourInARow.currPlayMode = FourInARow.firstToPlay = 0;
		Globals.fromLockScreen = false;
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	@After
	public void endApp() {
		// the splash's timer would fire into the next test
		if (activity != null)
			activity.myTimer.cancel();
		// ESMusicPlayer reads the director's activity when it is first loaded, so only now
		ESMusicPlayer.destroyMusic();
		CCDirector.sharedDirector().end();
	}

	// The next launch: a new process with the same saved files
	protected void restart() {
		endApp();
		resetApp();
		startToMenu();
	}

	protected static SharedPreferences settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("FourInARowHD", 0);
	}

	protected void start() {
		controller = Robolectric.buildActivity(FourInARow.class).setup();
		activity = controller.get();
	}

	// Starts the app and waits past the splash until the main menu's buttons are in place
	protected void startToMenu() {
		start();
		waitTimer(3000);
		idle(2.6);
	}

	protected void idle(double seconds) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	// java.util.Timer runs in real time: sleep past it, then run what it posted
	protected void waitTimer(long ms) {
		try {
			Thread.sleep(ms + 400);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		idle(0);
	}

	protected void tap(float x, float y) {
		View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
		view = ((android.view.ViewGroup) view).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		float vy = CCDirector.sharedDirector().winSize().height - y;
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, vy, 0);
		MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, vy, 0);
		view.dispatchTouchEvent(down);
		view.dispatchTouchEvent(up);
		idle(0);
	}

	protected static CCScene scene() {
		return CCDirector.sharedDirector().getRunningScene();
	}

	@SuppressWarnings("unchecked")
	protected static <T extends CCNode> T layer(Class<T> type) {
		CCNode layer = scene().getChildren().get(0);
		assertNotNull(layer);
		return (T) layer;
	}

	// The menu items of the running layer with the given normal image
	protected static List<CCMenuItem> items(String image) {
		List<CCMenuItem> found = new ArrayList<CCMenuItem>();
		for (CCNode menu : layer(CCNode.class).getChildren())
			if (menu instanceof CCMenu)
				for (CCNode item : menu.getChildren())
					if (item instanceof CCMenuItemSprite && shows(((CCMenuItemSprite) item).getNormalImage(), image))
						found.add((CCMenuItem) item);
		return found;
	}

	// Taps the one item whose normal image is the given file
	protected void tapItem(String image) {
		List<CCMenuItem> found = items(image);
		if (found.size() != 1)
			throw new AssertionError(found.size() + " items show " + image);
		CGPoint p = found.get(0).getPosition();
		tap(p.x, p.y);
	}

	protected static boolean shows(CCSprite sprite, String image) {
		return sprite.getTexture() == CCTextureCache.sharedTextureCache().addImage(image);
	}

	// The sprites of the running layer that show the given file
	protected static List<CCSprite> sprites(String image) {
		List<CCSprite> found = new ArrayList<CCSprite>();
		for (CCNode node : layer(CCNode.class).getChildren())
			if (node instanceof CCSprite && shows((CCSprite) node, image))
				found.add((CCSprite) node);
		return found;
	}

	// The engine's SoundPool, which it keeps to itself
	private static ShadowSoundPool effects() throws ReflectiveOperationException {
		Field pool = SoundEngine.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		return shadowOf((SoundPool) pool.get(SoundEngine.sharedEngine()));
	}

	protected static boolean effectPlayed(int resId) throws ReflectiveOperationException {
		return effects().wasResourcePlayed(resId);
	}

	protected static void clearEffects() throws ReflectiveOperationException {
		effects().clearPlayed();
	}
}
