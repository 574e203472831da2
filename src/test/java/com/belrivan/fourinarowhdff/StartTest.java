package com.belrivan.fourinarowhdff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The app's start, from the splash to the main menu with its music. README names it as the
 * command that starts the game: mvn -q test -Dtest=StartTest
 */
public class StartTest extends GameTestSupport {
	@Test
	public void splashThenMainMenuWithMusic() {
		start();
		assertTrue(scene().getChildren().get(0) instanceof SplashLayer);
		assertEquals(1, sprites("cmsplashscreen.png").size());

		startMenuAfterSplash();
		assertTrue(scene().getChildren().get(0) instanceof MainMenuLayer);
		assertEquals(1, FourInARow.currentLayer);
		assertEquals(1, items("cmplayup.png").size());
		assertEquals(1, items("cmoptionsup.png").size());
		assertEquals(1, items("cmcreditsup.png").size());
		// the buttons have slid into their row
		assertEquals(110, items("cmplayup.png").get(0).getPosition().y, 0.5);
		assertTrue(players.get(0).isPlaying());
	}

	private void startMenuAfterSplash() {
		waitTimer(3000);
		idle(2.6);
	}
}
