/*
 * Android activity that hosts the game: it sets up a full-screen landscape OpenGL view, attaches
 * the cocos2d director to it, and runs the scene flow from splash screen to main menu. Global
 * settings (theme, music and sound switches, difficulty, play mode, first player, current layer)
 * are public statics that other classes read and write. onPause pauses music and the director and
 * marks soundPaused, and onResume restarts music only after such a pause that did not come from
 * the lock screen. A broadcast receiver restarts music after unlocking, and a one-shot timer swaps
 * the splash for the main menu after the first start.
 */
package com.belrivan.fourinarowhdff;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.google.ads.consent.ConsentForm;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCMoveInLTransition;
import org.cocos2d.transitions.CCMoveInTTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class FourInARow extends Activity {
  /* Globals */
  protected Timer myTimer;

  /**
   * Built when this class loads; ClassicTheme fills its fields in its constructor, so themeStyle
   * is ready for the music classes at once.
   */
  public static Theme currentTheme = new ClassicTheme();

  /**
   * bMusic gates every music start and pause in the lifecycle callbacks and the unlock receiver.
   */
  public static boolean bMusic = true;
  public static boolean bSounds = true;
  public static int difficulty = Difficulty.MEDIUM;
  public static int currPlayMode = PlayMode.ONE_PLAYER;
  public static int firstToPlay = Players.PLAYER1;
  public static boolean soundPaused = false;
  BroadcastReceiver screenListener;

  /**
   * -1 until a layer sets it; onKeyDown switches on this to decide what the back key does.
   */
  public static int currentLayer = -1;
  public static int currentLayerSub = -1;
  public static boolean mainSoundsPlayed = false;
  public static boolean gameSoundsPlayed = false;
  /**
   * True only until the first onStart has shown the splash, or until onRestart runs; later starts
   * resume the director instead of replaying the splash.
   */
  public static boolean bOnCreate = true;
  /**
   * Set in onUserLeaveHint and cleared in onResume; while it is set, the receiver ignores screen
   * events, so leaving the app and then locking the screen does not mark a lock-screen return.
   */
  public static boolean homeKeyPressed = false;
  /* end of Globals */

  protected CCGLSurfaceView _glSurfaceView;
  private ConsentForm form;
  public SharedPreferences settings;
  // Splash screen duration in milliseconds
  protected int _splashTime = 3000;

  // Prevent back button to work
  @Override
  public void onBackPressed() {}

  // See what happened when "Home" was pressed
  @Override
  protected void onUserLeaveHint() {
    super.onUserLeaveHint();
    homeKeyPressed = true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // This must come before the content view is set, as Android requires.
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    _glSurfaceView = new CCGLSurfaceView(this);

    /** create and set our GLSurfaceView */
    setContentView(_glSurfaceView);

    // The consent setup runs only for one store value.
    if (Store.CurrentStore == Store.GOOGLE) {
      AdMobGDPR.init();
    }

    // Flag to check when should we play the songs from lock Screen
    screenListener = new BroadcastReceiver() {

      @Override
      public void onReceive(Context context, Intent intent) {
        // Screen off sets Globals.fromLockScreen, and the unlock event then restarts music and
        // clears it. Meanwhile onResume skips music while the flag is set, so the restart waits
        // until the user has actually unlocked.
        if (!homeKeyPressed) {
          String strAction = intent.getAction();

          if (strAction.equals(Intent.ACTION_SCREEN_OFF)) {
            Globals.fromLockScreen = true;
          }
          if (strAction.equals(Intent.ACTION_USER_PRESENT)) {
            if (Globals.fromLockScreen == true && bMusic == true) {
              ESMusicPlayer.startMusic();
              Globals.fromLockScreen = false;
            }
          }
        }
      }
    };

    // The same receiver is registered once per action, so both events reach the one onReceive.
    registerReceiver(screenListener, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    registerReceiver(screenListener, new IntentFilter(Intent.ACTION_USER_PRESENT));

    // The model check is posted to the UI thread, so Devices.CurrentDevice may still be unset when
    // this returns.
    Devices.isKindleFire();

    defineGlobalsByStore();

    // Preload sound effects
    preloadSoundEffects();
  }

  @Override
  public void onRestart() {
    super.onRestart();
    bOnCreate = false;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public void onStart() {
    super.onStart();
    /* Initializing cocos2d */
    CCDirector.sharedDirector().attachInView(_glSurfaceView);
    CCDirector.sharedDirector().setDeviceOrientation(2);
    CCDirector.sharedDirector().setDisplayFPS(false);
    CCDirector.sharedDirector().setLandscape(true);
    // 1/60 of a second between frames, about 60 frames per second.
    CCDirector.sharedDirector().setAnimationInterval(1.0f / 60);


    // Setting default sound and level configuration for the App
    setGlobals();

    // The splash and its timer run only on the first start of this process's activity.
    if (bOnCreate) {
      currentScene = SplashLayer.scene();
      CCDirector.sharedDirector().runWithScene(currentScene);

      // Starting our countDown (Splash) before showing the MainMenuScene
      myTimer = new Timer();
      // Fires once after _splashTime, 3000 ms.
      myTimer.schedule(new delayCloseSplash(), _splashTime);
      bOnCreate = false;

    } else {
      CCDirector.sharedDirector().resume();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    homeKeyPressed = false;
    // Music resumes only if it is enabled, was paused by onPause, and the pause did not come from
    // the lock screen; otherwise the unlock receiver handles it.
    if (bMusic == true && soundPaused == true) if (!Globals.fromLockScreen) {
      ESMusicPlayer.startMusic();
      soundPaused = false;
    }

    CCDirector.sharedDirector().resume();
  }

  @Override
  public void onPause() {
    super.onPause();
    // The paused mark is set only when music is on, so onResume never starts music the user turned
    // off.
    if (bMusic == true) {
      soundPaused = true;
      ESMusicPlayer.pauseMusic();
    }
    CCDirector.sharedDirector().pause();

    // The client is released on every pause, for the two store values checked.
    if (Store.CurrentStore == Store.AMAZON || Store.CurrentStore == Store.GOOGLE)
      GameCircle.releaseAGSClient();

  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onDestroy() {
    // Ends the director and exits the process. onKeyDown calls this directly, so back on the main
    // layer quits the app.
    super.onDestroy();
    moveTaskToBack(true);
    CCDirector.sharedDirector().end();
    System.exit(0);


  }

  /**
   * Builds a scene sized to a 1024 by 768 layout and scales it to the real window: a 1280 by 800
   * screen gives scaleX 1.25 and scaleY about 1.04.
   */
  public static CCScene getScene() {
    CCScene scene = CCScene.node();
    CGSize screenSize = CCDirector.sharedDirector().winSize();
    scene.setContentSize(1024, 768);
    scene.setAnchorPoint(CGPoint.ccp(0, 0));
    scene.setPosition(0, 0);
    scene.setScaleX(screenSize.width / 1024);
    scene.setScaleY(screenSize.height / 768);

    return scene;
  }

  public static CCScene currentScene;

  /* Manually listening when back key pressed */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Every back press is consumed here, and onBackPressed is empty, so the default back action
    // never runs. On the main layer the app quits. On the game layer the scene slides down by 384
    // (half of 768) over one second while the main menu drops in from the top. On any other layer
    // nothing happens.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      switch (FourInARow.currentLayer) {
        case Layers.MAIN_LAYER:
          onDestroy();
          break;
        case Layers.GAME_LAYER:
          currentScene.runAction(CCMoveTo.action(1, CGPoint.ccp(0, -768 / 2)));
          CCDirector.sharedDirector().replaceScene(
              CCMoveInTTransition.transition(1, MainMenuLayer.scene()));
          break;
      }
      return true;
    } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
      // Long presses of search are consumed, so they never reach the default handling.
      if ((event.getFlags() & KeyEvent.FLAG_LONG_PRESS) == KeyEvent.FLAG_LONG_PRESS) {
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  private void setGlobals() {
    // Loads the per-difficulty game counters from the private preferences file, defaulting to 0
    // when a key is absent.
    SharedPreferences GamespotSettings =
        CCDirector.theApp.getSharedPreferences("4InARowHD", MODE_PRIVATE);

    // Games
    Globals.GamesCounterEasy = GamespotSettings.getInt("GamesCounterEasy", 0);
    Globals.GamesCounterMedium = GamespotSettings.getInt("GamesCounterMedium", 0);
    Globals.GamesCounterHard = GamespotSettings.getInt("GamesCounterHard", 0);
    Globals.GamesCounterExpert = GamespotSettings.getInt("GamesCounterExpert", 0);
  }

  /**
   * Loads six effects up front so their first play does not wait for decoding.
   */
  public void preloadSoundEffects() {
    Activity activity = CCDirector.sharedDirector().getActivity();

    SoundEngine.sharedEngine().preloadEffect(activity, R.raw.click1);
    SoundEngine.sharedEngine().preloadEffect(activity, R.raw.win);
    SoundEngine.sharedEngine().preloadEffect(activity, R.raw.congrats2);
    SoundEngine.sharedEngine().preloadEffect(activity, R.raw.found1);
    SoundEngine.sharedEngine().preloadEffect(activity, R.raw.basketballbuzzer);
    SoundEngine.sharedEngine().preloadEffect(activity, R.raw.ball);
  }

  /* What to show depending on Store */
  private void defineGlobalsByStore() {
    // Sets which more-games and social buttons each store shows; every listed store turns
    // more-games off, and an unlisted store leaves the Store flags as they are.
    switch (Store.CurrentStore) {
      case Store.GOOGLE:
        Store.btnMoreESGames = false;
        Store.btnTwitter = false;
        Store.btnFacebook = false;
        break;
      case Store.AMAZON:
        Store.btnMoreESGames = false;
        Store.btnTwitter = true;
        Store.btnFacebook = true;
        break;
      case Store.SAMSUNG:
        Store.btnMoreESGames = false;
        Store.btnTwitter = true;
        Store.btnFacebook = true;
        break;
      case Store.BARNESNOBLE:
        Store.btnMoreESGames = false;
        Store.btnTwitter = true;
        Store.btnFacebook = true;
        break;
      case Store.M2CAN:
        Store.btnMoreESGames = false;
        Store.btnTwitter = false;
        Store.btnFacebook = false;
        break;
      case Store.WILDTAGENT:
        Store.btnMoreESGames = false;
        Store.btnTwitter = false;
        Store.btnFacebook = false;
        break;
      default:
        break;
    }
  }

  // Replaces the splash scene with the main menu once the splash time has passed
  private class delayCloseSplash extends TimerTask {
    /**
     * Runs on the timer's thread, so the scene change is posted to the UI thread; cancelling
     * afterwards ends the timer after this single run, and any exception is ignored.
     */
    public void run() {
      try {
        // code in the UI thread
        runOnUiThread(new Runnable() {
          public void run() {

            // The splash scene is cleaned up before it is dropped, and currentScene is updated so
            // later back-key and scene code use the menu scene.
            FourInARow.currentScene.cleanup();
            FourInARow.currentScene = MainMenuLayer.scene();
            CCDirector.sharedDirector().replaceScene(
                CCMoveInLTransition.transition(1, FourInARow.currentScene));
          }
        });

        // we only want to be executed once
        myTimer.cancel();// current timer
      } catch (Exception e) {}
    }
  }
}
