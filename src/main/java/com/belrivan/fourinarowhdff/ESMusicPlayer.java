/*
 * Plays the theme's background music through one shared Android MediaPlayer, cycling through a
 * five-song list chosen from the current theme style. startMusic creates the player on first use
 * and registers a completion listener that loads the next song into that same player. pauseMusic,
 * stopMusic and destroyMusic control or drop that player. All state is static, so every caller
 * shares one player, one song counter and the isReleased flag. The song list is rebuilt before
 * each pick, so a theme change takes effect on the next song.
 */
package com.belrivan.fourinarowhdff;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

import org.cocos2d.nodes.CCDirector;

public class ESMusicPlayer extends Activity {
  /**
   * Holds the director's activity as it is when this class is first loaded, and is used for every
   * later player creation.
   */
  public static Context context = CCDirector.sharedDirector().getActivity();
  private static int nSongCounter; // Current music counter
  private static int[] arraySongsID;
  private static MediaPlayer mpPlayer;
  public static boolean isReleased = true; // by default

  public ESMusicPlayer() {
    getSharedSettings();
  }

  /**
   * Returns the id at the counter, then advances it, wrapping after index 4: a counter of 3
   * returns entry 3 and moves to 4, and a counter of 4 returns entry 4 and goes back to 0, so the
   * five songs repeat in order.
   */
  private static int loadSongToPlay() {
    getSharedSettings();
    int nSongIndex = arraySongsID[nSongCounter];
    if (nSongCounter < 4)
      nSongCounter++;
    else
      nSongCounter = 0;

    return nSongIndex;
  }

  public static void getSharedSettings() {
    // A style outside the three cases keeps the previous array.
    switch (FourInARow.currentTheme.themeStyle) {
      case ThemeStyle.CLASSIC_THEME:
        arraySongsID =
            new int[] {R.raw.spywarefullmix, R.raw.spywarefullmix, R.raw.spywarefullmix,
                R.raw.spywarefullmix, R.raw.spywarefullmix};
        break;
      case ThemeStyle.XMAS_THEME:
        arraySongsID =
            new int[] {R.raw.twelvedaysxmas, R.raw.wishyoumerryxmas, R.raw.jinglebells,
                R.raw.deckthehalls, R.raw.joytotheworld};
        break;
      case ThemeStyle.SPORT_THEME:
        arraySongsID =
            new int[] {R.raw.shon3, R.raw.yul2, R.raw.areacode1808, R.raw.shon3, R.raw.peaches4};
        break;
      default:
        break;
    }
  }

  /**
   * Reuses the existing player: reset it, point it at the raw resource's offset and length inside
   * its file, prepare synchronously, then start. Failures are logged, not thrown.
   */
  public static void playMusicEffect(Context context, int nSoundResource) {
    AssetFileDescriptor afd;
    afd = context.getResources().openRawResourceFd(nSoundResource);

    try {
      mpPlayer.reset();
      mpPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
      mpPlayer.prepare();
      mpPlayer.start();
      afd.close();
    } catch (IllegalArgumentException e) {
      Log.e("ESMusicPlayer", "Unable to play audio queue do to exception: " + e.getMessage(), e);
    } catch (IllegalStateException e) {
      Log.e("ESMusicPlayer", "Unable to play audio queue do to exception: " + e.getMessage(), e);
    } catch (IOException e) {
      Log.e("ESMusicPlayer", "Unable to play audio queue do to exception: " + e.getMessage(), e);
    }
  }

  public static void startMusic() {
    try {
      // Creating the player only when none exists keeps a single instance, so after pauseMusic a
      // call here just resumes it.
      if (mpPlayer == null) {
        int nSong = loadSongToPlay();
        mpPlayer = MediaPlayer.create(context, nSong);

        // play the next song when the current one ends
        mpPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
          @Override
          public void onCompletion(MediaPlayer mp) {
            // Runs when a song ends and loads the next song into the same player, so the music
            // keeps cycling until it is stopped.
            playMusicEffect(context, loadSongToPlay());
          }
        });
      }

      // MediaPlayer.start resumes a paused player from where it stopped, and the check avoids a
      // restart while one is already playing.
      if (!mpPlayer.isPlaying()) {
        mpPlayer.start();
        isReleased = false;
      }

    } catch (IllegalArgumentException e) {
      Log.e("ESMusicPlayer", "Unable to play audio queue do to exception: " + e.getMessage(), e);
    } catch (IllegalStateException e) {
      Log.e("ESMusicPlayer", "Unable to play audio queue do to exception: " + e.getMessage(), e);
    }
  }

  /**
   * After releasing, destroyMusic clears the reference and counter, so the next startMusic builds
   * a new player that begins at song index 0.
   */
  public static void stopMusic() {
    try {
      if (mpPlayer != null) {
        mpPlayer.stop();
        mpPlayer.reset();
        mpPlayer.release();
        isReleased = true;
      }
      destroyMusic();
    } catch (IllegalArgumentException e) {
      Log.e("ESMusicPlayer", "Unable to play audio queue do to exception: " + e.getMessage(), e);
    } catch (IllegalStateException e) {
      Log.e("ESMusicPlayer", "Unable to play audio queue do to exception: " + e.getMessage(), e);
    }
  }

  public static void pauseMusic() {
    if (mpPlayer != null) {
      mpPlayer.pause();
    }
  }

  // Using to reset parameters when num of songs changes
  public static void destroyMusic() {
    // Only drops the reference and resets the counters; the release itself happens in stopMusic
    // before this is called.
    mpPlayer = null;
    nSongCounter = 0;
    isReleased = true;
  }

}
