package com.belrivan.fourinarowhdff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.view.KeyEvent;

import java.util.HashSet;
import java.util.Set;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/**
 * The game screen, played by taps from the app's start, and the caller API. Column c is tapped at
 * x = 100.6 + c * 95.3; its piece in row r rests at y = 158 + r * 96.
 */
public class GameScreenTest extends GameTestSupport {
	// the easy, medium, hard and expert buttons of the classic options panel, at y 380
	private static final float[] LEVEL_X = { 292, 428, 590, 723 };

	private static Theme t() {
		return FourInARow.currentTheme;
	}

	// Players panel: mode 0 one player, 1 two; first 0 player 1, 1 the other side; then Continue
	private void newGame(int mode, int first) {
		tapItem(t().playUp);
		idle(0.6);
		tap(mode == 0 ? 392 : 632, 517);
		tap(first == 0 ? 392 : 632, 290);
		tapItem(t().continueUp);
		idle(1.1);
		assertTrue(layer(CCNode.class) instanceof GameScreenLayer);
	}

	// A tap over the column, then the arrow's move and the piece's fall (longer with the sports ball)
	private void drop(int col) {
		tap(100.6f + col * 95.3f, 400);
		idle(t().themeStyle == 3 ? 1.9 : 1.4);
	}

	// The computer's real-time timer, then its arrow and drop
	private void computerMoves(long ms) {
		waitTimer(ms);
		idle(1.4);
	}

	private static boolean at(String image, int col, int row) {
		for (CCSprite s : sprites(image))
			if (Math.abs(s.getPosition().x - 100.6f - col * 95.3f) < 0.5f && Math.abs(s.getPosition().y - 158 - row * 96) < 0.5f)
				return true;
		return false;
	}

	// Sprites of the image the player can see: visible, not scaled away, not faded out
	private static int shown(String image) {
		int n = 0;
		for (CCSprite s : sprites(image))
			if (s.getVisible() && s.getScaleX() > 0.01f && s.getOpacity() > 0)
				n++;
		return n;
	}

	private static void assertTurn(String arrow, String prompt) {
		assertEquals(1, shown(arrow));
		assertEquals(1, shown(prompt));
	}

	// Player 1's counter (the upper one), then player 2's
	private static String counters() {
		String top = "", bottom = "";
		for (CCNode n : layer(CCNode.class).getChildren())
			if (n instanceof CCLabel) {
				if (n.getPosition().y > 400)
					top = ((CCLabel) n).getString();
				else
					bottom = ((CCLabel) n).getString();
			}
		return top + ":" + bottom;
	}

	// Play again and Quit have replaced Main menu and Help
	private static void assertEndButtons() {
		assertEquals(1, items(t().playAgainUp).size());
		assertEquals(1, items(t().QuitUp).size());
		assertEquals(0, items(t().mainMenuButtonUp).size());
		assertEquals(0, items(t().helpUp).size());
	}

	// DataModel's answers at the level to three pieces in column 6, found before the game resets C4
	private static int[] answers(int level) {
		DataModel model = new DataModel();
		model.init();
		int[] cols = new int[3];
		for (int n = 0; n < 3; n++) {
			model.pushTo(6, 0);
			cols[n] = level == 4 ? model.aiComputeExpert() : model.aiCompute();
			model.aiPushTo(cols[n]);
		}
		return cols;
	}

	// The computer at each level, set in the options panel; each game is left with the Back key
	@Test
	public void computerAnswersAtEachLevel_backKeyLeavesTheGame() {
		startToMenu();
		for (int level = 1; level <= 4; level++) {
			tapItem(t().optionsUp);
			idle(0.6);
			tap(LEVEL_X[level - 1], 380);
			tapItem(t().optionsUp);
			idle(0.6);
			int[] cols = answers(level);
			newGame(0, 0);
			assertTurn(t().player1Arrow, t().yourTurn);
			for (int n = 1; n <= 3; n++) {
				drop(6);
				assertTrue(at(t().player1Chess, 6, n - 1));
				assertTurn(t().player2Arrow, t().ComputerTurn);
				// a tap while the computer thinks is ignored
				drop(0);
				computerMoves(300);
				assertEquals(n, sprites(t().player1Chess).size());
				assertEquals(n, sprites(t().player2Chess).size());
				assertTurn(t().player1Arrow, t().yourTurn);
				// the arrow went over the computer's column
				assertEquals(100.6f + cols[n - 1] * 95.3f, sprites(t().player1Arrow).get(0).getPosition().x, 0.5f);
			}
			// every level blocks three in a column
			assertTrue("level " + level, at(t().player2Chess, 6, 3));

			assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			idle(1.1);
			assertTrue(layer(CCNode.class) instanceof MainMenuLayer);
			assertEquals(1, FourInARow.currentLayer);
			idle(1.6);
		}
	}

	// The computer opens and its four ends the game; Play again lets it open the next
	@Test
	public void computerOpensAndWins_playAgainLetsTheWinnerLead() throws ReflectiveOperationException {
		startToMenu();
		newGame(0, 1);
		// until the computer's first piece the board takes none
		drop(0);
		assertEquals(0, sprites(t().player1Chess).size());
		assertTurn(t().player2Arrow, t().ComputerTurn);
		computerMoves(1000);
		assertEquals(1, sprites(t().player2Chess).size());
		// the player stacks column 6 while the computer (medium, by default) builds column 3
		clearEffects();
		for (int n = 0; n < 3; n++) {
			drop(6);
			computerMoves(300);
		}
		assertTrue(effectPlayed(t().soundWin));
		assertEquals(4, sprites(t().player2ChessWon).size());
		for (int row = 0; row < 4; row++)
			assertTrue(at(t().player2ChessWon, 3, row));
		assertEquals("0:1", counters());
		assertEquals(0, shown(t().player2Arrow));
		assertEndButtons();
		// the four pulse; the big message comes, then the small one
		idle(0.3);
		for (CCSprite s : sprites(t().player2ChessWon))
			assertTrue(s.getScaleX() < 0.9f);
		idle(0.6);
		assertEquals(1, shown(t().computerWon));
		// Play again waits for the messages
		tapItem(t().playAgainUp);
		idle(3.6);
		assertEquals(0, shown(t().computerWon));
		assertEquals(1, shown(t().computerWonSmall));
		assertTrue(at(t().player2ChessWon, 3, 0));

		// a second tap while the pieces fall is ignored
		tapItem(t().playAgainUp);
		tapItem(t().playAgainUp);
		idle(1);
		for (String image : new String[] { t().player1Chess, t().player2ChessWon })
			for (CCSprite s : sprites(image))
				assertTrue(s.getPosition().y < 0);
		idle(0.1);
		assertEquals(0, sprites(t().player1Chess).size() + sprites(t().player2ChessWon).size());
		assertEquals(1, items(t().mainMenuButtonUp).size());
		assertEquals(1, items(t().helpUp).size());
		assertTurn(t().player2Arrow, t().ComputerTurn);
		computerMoves(500);
		assertEquals(1, sprites(t().player2Chess).size());
		assertTurn(t().player1Arrow, t().yourTurn);
		assertEquals("0:1", counters());
	}

	// A full board is a draw; a full column and a tap beside the board change nothing; Quit leaves
	@Test
	public void fullBoardIsDraw_mistakesChangeNothing_quitLeaves() {
		startToMenu();
		newGame(1, 0);
		String moves = "000000111111222222433333344444555555666666";
		for (int i = 0; i < moves.length(); i++) {
			drop(moves.charAt(i) - '0');
			if (i == 6) {
				// column 0 is full: the arrow stays over column 1 and player 2 is still to move
				drop(0);
				tap(760, 400);
				idle(1.4);
				assertEquals(4, sprites(t().player1Chess).size());
				assertEquals(3, sprites(t().player2Chess).size());
				assertTurn(t().player2Arrow, t().Player2Turn);
				assertEquals(100.6f + 95.3f, sprites(t().player2Arrow).get(0).getPosition().x, 0.5f);
			}
		}
		assertEquals(21, sprites(t().player1Chess).size());
		assertEquals(21, sprites(t().player2Chess).size());
		assertEquals("0:0", counters());
		assertEquals(0, shown(t().player1Arrow) + shown(t().player2Arrow));
		assertEndButtons();
		idle(0.9);
		assertEquals(1, shown(t().itsADraw));
		idle(3.6);
		assertEquals(0, shown(t().itsADraw));
		assertEquals(1, shown(t().itsADrawSmall));

		CCNode game = layer(CCNode.class);
		tapItem(t().QuitUp);
		idle(0.5);
		assertTrue(game.getPosition().y < -100);
		idle(0.6);
		assertTrue(layer(CCNode.class) instanceof MainMenuLayer);
	}

	// Two players: turns alternate with their arrows and prompts; player 2 wins, then player 1
	@Test
	public void twoPlayersAlternate_eitherCanWin() {
		startToMenu();
		newGame(1, 0);
		String moves = "60615253";
		for (int i = 0; i < moves.length(); i++) {
			boolean one = i % 2 == 0;
			assertTurn(one ? t().player1Arrow : t().player2Arrow, one ? t().Player1Turn : t().Player2Turn);
			drop(moves.charAt(i) - '0');
			if (i < 7) {
				assertEquals(i / 2 + 1, sprites(t().player1Chess).size());
				assertEquals((i + 1) / 2, sprites(t().player2Chess).size());
			}
		}
		for (int col = 0; col < 4; col++)
			assertTrue(at(t().player2ChessWon, col, 0));
		assertEquals("0:1", counters());
		idle(0.9);
		assertEquals(1, shown(t().player2Won));
		idle(3.6);
		assertEquals(1, shown(t().player2WonSmall));
		tapItem(t().playAgainUp);
		idle(1.1);
		assertTurn(t().player2Arrow, t().Player2Turn);

		for (char c : "01020364".toCharArray())
			drop(c - '0');
		for (int col = 1; col < 5; col++)
			assertTrue(at(t().player1ChessWon, col, 0));
		assertEquals("1:1", counters());
		idle(0.9);
		assertEquals(1, shown(t().player1Won));
	}

	// Help and its Continue
	@Test
	public void helpOverlayBlocksTheBoardUntilContinue() {
		startToMenu();
		newGame(1, 0);
		tapItem(t().helpUp);
		idle(0.6);
		assertEquals(1, shown("alphaBack.png"));
		assertEquals(1, shown(t().howToPlayScreen));
		assertEquals(1, shown(t().howToPlayScreenText));
		drop(3);
		tapItem(t().mainMenuButtonUp);
		idle(0.6);
		assertEquals(0, sprites(t().player1Chess).size());
		assertEquals(0, sprites(t().exitAlert).size());

		tapItem(t().continueUp);
		idle(0.6);
		assertEquals(0, sprites(t().howToPlayScreen).size());
		assertEquals(0, sprites("alphaBack.png").size());
		drop(3);
		assertTrue(at(t().player1Chess, 3, 0));
	}

	// The main menu button's exit alert
	@Test
	public void mainMenuButtonAsksFirst() {
		startToMenu();
		newGame(1, 0);
		drop(3);
		tapItem(t().mainMenuButtonUp);
		idle(0.6);
		assertEquals(1, shown(t().exitAlert));
		assertEquals(1, shown(t().exitAlertText));
		drop(4);
		tapItem(t().helpUp);
		idle(0.6);
		assertEquals(0, sprites(t().player2Chess).size());
		assertEquals(0, sprites(t().howToPlayScreen).size());

		tapItem(t().keepPlayUp);
		idle(0.6);
		assertEquals(0, sprites(t().exitAlert).size());
		drop(4);
		assertTrue(at(t().player2Chess, 4, 0));

		tapItem(t().mainMenuButtonUp);
		idle(0.6);
		CCNode game = scene();
		tapItem(t().letMeOutUp);
		idle(0.5);
		assertTrue(game.getPosition().y < -100);
		idle(0.6);
		assertTrue(layer(CCNode.class) instanceof MainMenuLayer);
	}

	// A game to its end in the xmas theme, then in sports with its ball animation
	@Test
	public void gamesEndInXmasAndSportsThemes() {
		startToMenu();
		// the xmas icon in the classic options layout, then sports in the xmas one
		float[][] icon = { { 512, 245 }, { 640, 273 } };
		for (int i = 0; i < 2; i++) {
			tapItem(t().optionsUp);
			idle(0.6);
			tap(icon[i][0], icon[i][1]);
			assertEquals(i + 2, t().themeStyle);
			tapItem(t().optionsUp);
			idle(0.6);
			newGame(1, 0);
			assertEquals(1, sprites(t().holder).size());

			Set<CCTexture2D> seen = new HashSet<CCTexture2D>();
			tap(100.6f, 400);
			for (int k = 0; k < 38; k++) {
				idle(0.05);
				for (CCNode n : layer(CCNode.class).getChildren())
					if (n instanceof CCSprite)
						seen.add(((CCSprite) n).getTexture());
			}
			assertTrue(at(t().player1Chess, 0, 0));
			if (t().themeStyle == 3)
				for (String frame : new String[] { t().player1ChessBlurEffect, t().p1ChessAnim1, t().p1ChessAnim2,
						t().p1ChessAnim3, t().p1ChessAnim4, t().p1ChessAnim5 })
					assertTrue(frame, seen.contains(CCTextureCache.sharedTextureCache().addImage(frame)));

			// player 1 fills column 0 while player 2 plays column 1
			for (char c : "101010".toCharArray())
				drop(c - '0');
			for (int row = 0; row < 4; row++)
				assertTrue(at(t().player1ChessWon, 0, row));
			assertEquals("1:0", counters());
			idle(0.9);
			assertEquals(1, shown(t().player1Won));
			idle(3.6);
			assertEquals(1, shown(t().player1WonSmall));
			tapItem(t().QuitUp);
			idle(1.1);
			assertTrue(layer(CCNode.class) instanceof MainMenuLayer);
			idle(1.6);
		}
	}

	// DataModel's calls beside C4Test's, ESMusicEngine, MessageToast and Devices
	@Test
	public void callerApi() {
		DataModel model = new DataModel();
		model.init();
		// every line is open to both; a piece at the bottom of column 3 lies on 7 of them
		assertEquals(69, model.userScore(0), 0);
		model.pushTo(3, 0);
		assertEquals(76, model.userScore(0), 0);
		assertEquals(62, model.userScore(1), 0);
		// player 0 completes the bottom row 3-6 above which player 1 plays
		for (int col = 3; col < 6; col++) {
			model.pushTo(col, 1);
			model.pushTo(col + 1, 0);
		}
		assertTrue(model.isGameOver());
		model.beginToEnd(0, 0, 0, 0);
		// the engine's game is gone
		model.dealloc();
		assertFalse(model.isGameOver());
		assertEquals(0, model.userScore(0), 0);

		start();
		FourInARow.currentTheme = new XmasTheme();
		new ESMusicEngine();
		ESMusicEngine.playMusic();
		FourInARow.currentTheme = new ClassicTheme();
		assertEquals(1, players.size());
		assertTrue(players.get(0).isPlaying());
		assertEquals(R.raw.twelvedaysxmas, shadowOf(players.get(0)).getSourceResId());

		ApplicationInfo info = activity.getApplicationInfo();
		info.flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
		MessageToast.Show("release");
		idle(0);
		assertEquals(0, ShadowToast.shownToastCount());
		info.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		MessageToast.Show("debug");
		idle(0);
		assertEquals("debug", ShadowToast.getTextOfLatestToast());

		ShadowBuild.setModel("Kindle Fire");
		Devices.isKindleFire();
		idle(0);
		assertEquals(Devices.KINDLE_FIRE, Devices.CurrentDevice);
		ShadowBuild.setModel("Pixel 8");
		Devices.isKindleFire();
		idle(0);
		assertEquals(Devices.OTHER_DEVICE, Devices.CurrentDevice);
	}
}
