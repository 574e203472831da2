/*
 * Plays the main menu through GameTestSupport's taps and timer waits, then checks the running
 * layer's sprites and items, the saved settings, the started intents and the MediaPlayers that the
 * shadow recorded. Each test begins with startToMenu. Tests that check what a later launch reads
 * call endApp and resetApp partway through. After each panel tap the tests idle 0.6 s, so that the
 * panel's 0.5 s move has finished before sprites are counted.
 */
package com.belrivan.fourinarowhdff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import java.security.Permission;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;
import org.robolectric.shadows.util.DataSource;

/**
 * The main menu's panels, keys, music and store buttons, by taps at the coded positions.
 */
public class MainMenuTest extends GameTestSupport {
	/**
	 * The resource URI that the shadow is expected to report when the music is set by raw resource
	 * id.
	 */
	private static DataSource song(int resId) {
		return DataSource.toDataSource("android.resource://com.belrivan.fourinarowhdff/" + resId);
	}

	/**
	 * The level pointer image shows once per row, so the row is picked by its exact y: 370 for the
	 * options level, and 435 or 200 in the players panel. No match fails the test.
	 */
	private static CCSprite spriteAt(String image, float y) {
		for (CCSprite s : sprites(image))
			if (s.getPosition().y == y)
				return s;
		throw new AssertionError(image + " at y " + y);
	}

	// A panel closed and opened again at once, before its 0.5 s removal: it stays, faded in
	private void assertReopenedPanelStays(String button, String panel) {
		// The first tap closes the panel and the second reopens it before the close's removal
		// fires. waitTimer then sleeps 900 ms of real time, past that removal, and idle lets the
		// fade-in end.
		tapItem(button);
		tapItem(button);
		waitTimer(500);
		idle(0.6);
		assertEquals(1, sprites(panel).size());
		assertEquals(255, sprites(panel).get(0).getOpacity());
	}

	private String startedPage() {
		// getNextStartedActivity removes the intent it returns, so each call checks the page
		// opened by the latest button.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void playersPanelChoicesAreSavedAndLeadToTheGame() {
		startToMenu();
		tapItem("cmplayup.png");
		idle(0.6);
		assertEquals(1, sprites("ccplayersscreen.png").size());
		// Play again closes it
		tapItem("cmplayup.png");
		idle(0.6);
		assertEquals(0, sprites("ccplayersscreen.png").size());

		// The panel must be open here, because the helper's first tap closes it.
		tapItem("cmplayup.png");
		idle(0.6);
		assertReopenedPanelStays("cmplayup.png", "ccplayersscreen.png");
		tapItem("cc2playersbtn.png");
		idle(0.6);
		// the pointer follows, and who goes first now offers player 1 / player 2
		assertEquals(632, spriteAt("cclevelpointer.png", 435).getPosition().x, 0.5);
		tapItem("ccplayer2first.png");
		idle(0.6);
		assertEquals(632, spriteAt("cclevelpointer.png", 200).getPosition().x, 0.5);
		assertEquals(1, settings().getInt("PlayMode", -1));
		assertEquals(1, settings().getInt("FirstToPlay", -1));
		// the close button closes it too
		tap(875, 700);
		idle(0.6);
		assertEquals(0, sprites("ccplayersscreen.png").size());

		tapItem("cmplayup.png");
		idle(0.6);
		tapItem("cmcontinueup.png");
		// The longer wait lets the switch to the game scene finish before its first child is
		// checked.
		idle(1.1);
		assertTrue(scene().getChildren().get(0) instanceof GameScreenLayer);
		// two players, player 2 to move
		assertEquals(1, sprites("cmplayer2turn.png").size());
		assertEquals(1, sprites("ccarrowred.png").size());
	}

	@Test
	public void optionsAreSavedAndReadBackOnTheNextStart() throws Exception {
		startToMenu();
		tapItem("cmoptionsup.png");
		idle(0.6);
		assertEquals(1, sprites("ccoptionsscreen.png").size());
		assertReopenedPanelStays("cmoptionsup.png", "ccoptionsscreen.png");

		// easy: the classic pointer moves from medium to easy
		tap(292, 380);
		idle(0.6);
		assertEquals(292, spriteAt("cclevelpointer.png", 370).getPosition().x, 0.5);
		// Easy is saved as 1. The expert choice below is saved as 4, which the restart turns back
		// into Difficulty.EXPERT.
		assertEquals(1, settings().getInt("Difficulty", -1));

		// the chosen theme again changes nothing, not even a click
		clearEffects();
		tap(395, 245);
		assertFalse(effectPlayed(R.raw.buttontouch));
		assertEquals(1, players.size());

		// xmas rebuilds the menu with its images and restarts the music on its playlist
		tap(512, 245);
		assertEquals(1, items("xsplayup.png").size());
		assertEquals(1, sprites("xsmainscreen.jpg").size());
		assertEquals(1, sprites("xsoptionsscreen.png").size());
		// The classic theme's player stays first in the list, so the xmas music is the second one
		// created.
		MediaPlayer music = players.get(players.size() - 1);
		assertEquals(2, players.size());
		assertEquals(song(R.raw.twelvedaysxmas), shadowOf(music).getDataSource());
		assertTrue(music.isPlaying());
		// xmas shows the level by the buttons' images
		tap(723, 405);
		assertEquals(1, items("xsexpertselected.png").size());

		// music off pauses it
		tap(470, 540);
		assertFalse(music.isPlaying());
		// the click plays only when sounds were on
		clearEffects();
		tap(700, 540);
		assertTrue(effectPlayed(R.raw.buttontouch));
		clearEffects();
		tap(700, 540);
		assertFalse(effectPlayed(R.raw.buttontouch));
		tap(700, 540);
		assertEquals(2, settings().getInt("Theme", -1));
		assertEquals(4, settings().getInt("Difficulty", -1));
		assertFalse(settings().getBoolean("Music", true));
		assertFalse(settings().getBoolean("Sounds", true));

		// resetApp puts back the classic theme, medium, and music and sounds on, so what follows
		// can only come from the saved settings.
		restart();
		assertEquals(1, items("xsplayup.png").size());
		assertEquals(Difficulty.EXPERT, FourInARow.difficulty);
		assertFalse(FourInARow.bMusic || FourInARow.bSounds);
		// This covers the previous launch's players too, which are still in the list.
		for (MediaPlayer p : players)
			assertFalse(p.isPlaying());
	}

	@Test
	public void creditsOpenAndClose() {
		startToMenu();
		tapItem("cmcreditsup.png");
		idle(0.6);
		assertEquals(1, sprites("cccreditsscreen.png").size());
		tap(875, 700);
		idle(0.6);
		assertEquals(0, sprites("cccreditsscreen.png").size());

		tapItem("cmcreditsup.png");
		idle(0.6);
		assertReopenedPanelStays("cmcreditsup.png", "cccreditsscreen.png");
		tapItem("cmcreditsup.png");
		idle(0.6);
		assertEquals(0, sprites("cccreditsscreen.png").size());
	}

	@Test
	public void backKeyOnTheMenuExitsAndLongSearchIsConsumed() {
		startToMenu();
		// A long-press search is consumed and the menu stays the current layer (1).
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_SEARCH,
				new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH, 1, 0, 0, 0, KeyEvent.FLAG_LONG_PRESS)));
		assertEquals(1, FourInARow.currentLayer);

		// System.exit would end the test JVM
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			fail("no exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		// The back key ends the director before it exits, leaving no running scene.
		assertNull(CCDirector.sharedDirector().getRunningScene());
	}

	@Test
	public void musicCyclesPausesWithTheAppAndRestartsAfterUnlock() throws Exception {
		// Saved before the start, so the first launch already uses the xmas playlist.
		settings().edit().putInt("Theme", ThemeStyle.XMAS_THEME).commit();
		// The next song is set from a file descriptor, so the shadow records it as "offset N". The
		// assertion builds the same string from openRawResourceFd.
		DataSource.setFileDescriptorTransform((fd, offset) -> "offset " + offset);
		startToMenu();
		MediaPlayer music = players.get(0);
		assertEquals(song(R.raw.twelvedaysxmas), shadowOf(music).getDataSource());
		// at the end of a song the next one of the theme's playlist plays
		idle(30);
		try (AssetFileDescriptor next = activity.getResources().openRawResourceFd(R.raw.wishyoumerryxmas)) {
			assertEquals(DataSource.toDataSource("offset " + next.getStartOffset()), shadowOf(music).getDataSource());
		}
		assertTrue(music.isPlaying());

		controller.pause();
		assertFalse(music.isPlaying());
		controller.resume();
		assertTrue(music.isPlaying());

		// screen off: music waits for the unlock
		controller.pause();
		activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle(0);
		controller.resume();
		assertFalse(music.isPlaying());
		activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		idle(0);
		assertTrue(music.isPlaying());

		// after Home the screen-off broadcast is ignored and music comes back with the app
		controller.userLeaving().pause();
		activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle(0);
		controller.resume();
		assertTrue(music.isPlaying());
	}

	@Test
	public void otherStoresShowTheirButtonsAndOpenTheirPages() {
		try {
			// Store's fields are static, so the finally block sets the store back for the other
			// tests.
			Store.CurrentStore = Store.AMAZON;
			startToMenu();
			assertEquals(0, items("cmensenasoftGamesUp.png").size());
			tapItem("facebook32.png");
			assertEquals("http://www.facebook.com/ExampleGames", startedPage());
			tapItem("twitter32.png");
			assertEquals("http://twitter.com/#!/examplegames", startedPage());

			// The launch is redone by hand rather than with restart, so that Store's fields can be
			// set before the menu is built.
			endApp();
			resetApp();
			Store.CurrentStore = Store.SYNAPSY;
			Store.btnFacebook = Store.btnTwitter = false;
			Store.btnMoreESGames = true;
			startToMenu();
			assertEquals(0, items("facebook32.png").size());
			tapItem("cmensenasoftGamesUp.png");
			assertEquals("market://search?q=ExampleGames&c=apps", startedPage());
		} finally {
			Store.CurrentStore = Store.GOOGLE;
		}
	}
}
