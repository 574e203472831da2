// Stand-in for the cocos2d-android engine (not served by any registry): the director. Its frame
// loop is a Handler on the main looper ticking at the animation interval; each frame steps the
// actions and schedules of the running nodes. The director itself is the one lock that guards
// the tree, the actions and the scheduler against the game's Timer threads.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCScene;
import org.cocos2d.transitions.CCTransitionScene;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
	// Set by CCGLSurfaceView as soon as it is created
	public static Activity theApp;

	private static CCDirector director;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Set<CCNode> active = new LinkedHashSet<CCNode>();
	private CCScene runningScene;
	private View view;
	private long interval = 16;
	private long lastFrame;
	private boolean paused;
	private boolean looping;

	private final Runnable frame = new Runnable() {
		public void run() {
			looping = false;
			if (view == null || paused)
				return;
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastFrame) / 1000f;
			lastFrame = now;
			synchronized (CCDirector.this) {
				for (CCNode node : new ArrayList<CCNode>(active)) {
					if (node.isRunning() && !node.tick(dt))
						active.remove(node);
				}
			}
			loop();
		}
	};

	public static synchronized CCDirector sharedDirector() {
		if (director == null)
			director = new CCDirector();
		return director;
	}

	public Activity getActivity() {
		return theApp;
	}

	public void attachInView(View v) {
		view = v;
		paused = false;
		handler.removeCallbacks(frame);
		looping = false;
		lastFrame = SystemClock.uptimeMillis();
		loop();
	}

	private void loop() {
		if (looping || view == null || paused)
			return;
		looping = true;
		handler.postDelayed(frame, interval);
	}

	void activate(CCNode node) {
		active.add(node);
	}

	public void setDeviceOrientation(int orientation) {
	}

	public void setDisplayFPS(boolean show) {
	}

	public void setLandscape(boolean landscape) {
	}

	public void setAnimationInterval(double seconds) {
		interval = Math.max(1, Math.round(seconds * 1000));
	}

	// The display's size in pixels, landscape
	public CGSize winSize() {
		DisplayMetrics dm = theApp.getResources().getDisplayMetrics();
		return CGSize.make(Math.max(dm.widthPixels, dm.heightPixels), Math.min(dm.widthPixels, dm.heightPixels));
	}

	public CGSize displaySize() {
		return winSize();
	}

	public CGPoint convertToGL(float x, float y) {
		return CGPoint.ccp(x, winSize().height - y);
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public synchronized void runWithScene(CCScene scene) {
		if (runningScene != null) {
			runningScene.onExit();
			runningScene.cleanup();
		}
		runningScene = scene;
		scene.onEnter();
		scene.onEnterTransitionDidFinish();
	}

	// A transition runs beside the old scene; the old scene exits when a plain scene replaces it
	public synchronized void replaceScene(CCScene scene) {
		boolean runningIsTransition = runningScene instanceof CCTransitionScene;
		if (runningScene != null && !(scene instanceof CCTransitionScene)) {
			runningScene.onExit();
			runningScene.cleanup();
		}
		runningScene = scene;
		if (!runningIsTransition)
			scene.onEnter();
		scene.onEnterTransitionDidFinish();
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		if (paused) {
			paused = false;
			lastFrame = SystemClock.uptimeMillis();
		}
		loop();
	}

	public synchronized void end() {
		if (runningScene != null) {
			runningScene.onExit();
			runningScene.cleanup();
		}
		runningScene = null;
		active.clear();
		CCTouchDispatcher.sharedDispatcher().removeAllDelegates();
		view = null;
		handler.removeCallbacks(frame);
		looping = false;
	}
}
