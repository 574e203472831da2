/*
 * Robolectric tests drive the app by taps and timed waits, using the GameTestSupport helpers, and
 * check the consent form, the Consent and Privacy Policy menu links, and the interstitial ad after
 * a finished game. A dialog's button is clicked, then ConsentInformation shows which choice was
 * stored. The latest ShadowAlertDialog shows whether a form or an ad appeared.
 */
package com.belrivan.fourinarowhdff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Consent and ads (Store GOOGLE): consent form, privacy and consent links, the interstitial ad
 * after a game.
 */
public class ConsentTest extends GameTestSupport {
	/**
	 * Looks two levels down the main menu layer for a label item whose text matches exactly; if
	 * none matches it throws, so a missing link fails the test instead of giving null.
	 */
	private static CCMenuItemLabel link(String text) {
		for (CCNode menu : layer(MainMenuLayer.class).getChildren())
			for (CCNode item : menu.getChildren())
				if (item instanceof CCMenuItemLabel && ((CCMenuItemLabel) item).getLabel().getString().equals(text))
					return (CCMenuItemLabel) item;
		throw new AssertionError(text);
	}

	// the menu's fade-in starts the links' 3 s timer
	private void waitForLinks() {
		waitTimer(3000);
	}

	@Test
	@Config(qualifiers = "de-rDE-w1024dp-h768dp-land")
	public void inTheEeaTheFormAsksOnceAndTheConsentLinkAsksAgain() {
		start();
		waitTimer(3000);
		idle(0.9);
		// The form has not appeared yet at this point in the start-up.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// after the menu's transition
		idle(0.2);
		AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(form.isShowing());
		// The negative button is the non-personalised choice, as the next assertion checks.
		form.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(activity).getConsentStatus());

		waitForLinks();
		assertTrue(link("Consent").getVisible() && link("Privacy Policy").getVisible());
		// With both links shown, Consent sits at x 572 and Privacy Policy at 452; alone, Privacy
		// Policy is centred at 512.
		assertEquals(572, link("Consent").getPosition().x, 0);
		assertEquals(452, link("Privacy Policy").getPosition().x, 0);
		tap(572, 20);
		idle(0);
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		// A different dialog object shows the link built and loaded a new form rather than showing
		// the old one again.
		assertTrue(again != form && again.isShowing());
		again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(activity).getConsentStatus());

		// the choice is kept: the next start does not ask
		restart();
		// The latest dialog is unchanged, so no form appeared: the status is no longer UNKNOWN.
		assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void outsideTheEeaOnlyThePrivacyLinkShowsAndOpensThePolicy() {
		startToMenu();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// The links stay hidden until the 3 s timer has run.
		assertFalse(link("Privacy Policy").getVisible());
		waitForLinks();
		assertTrue(link("Privacy Policy").getVisible());
		assertFalse(link("Consent").getVisible());
		assertEquals(512, link("Privacy Policy").getPosition().x, 0);

		// a theme change keeps the link in the menu, and still no More games
		tapItem("cmoptionsup.png");
		idle(0.6);
		// The xmas icon in the classic options layout.
		tap(512, 245);
		tapItem(FourInARow.currentTheme.optionsUp);
		idle(0.6);
		assertEquals(0, items("cmensenasoftGamesUp.png").size());
		tap(512, 20);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.examplegames.example/privacy", intent.getDataString());
	}

	@Test
	public void anAdShowsAfterAFinishedGame() {
		startToMenu();
		tapItem("cmplayup.png");
		idle(0.6);
		tapItem("cc2playersbtn.png");
		tapItem("cmcontinueup.png");
		idle(1.1);
		// player 1 fills column 0, player 2 column 1
		for (int move = 0; move < 7; move++) {
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			// the arrow moves for 0.3 s, then the piece falls for 1 s
			tap(100.6f + (move % 2) * 95.3f, 400);
			idle(1.4);
		}
		AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(ad);
		assertTrue(ad.isShowing());
		ad.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertFalse(ad.isShowing());
	}
}
