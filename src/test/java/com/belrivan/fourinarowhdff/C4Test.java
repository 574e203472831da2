package com.belrivan.fourinarowhdff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * Tests C4 through DataModel, the way GameScreenLayer drives them.
 */
public class C4Test {
	private DataModel model;

	@Before
	public void setUp() {
		model = new DataModel();
		model.init();
	}

	// plays the columns with pushTo, roles alternating from 0; no move may end the game early
	private void play(String cols) {
		for (int i = 0; i < cols.length(); i++) {
			assertFalse(model.isGameOver());
			assertTrue(model.pushTo(cols.charAt(i) - '0', i % 2) >= 0);
		}
	}

	// the computer's searched move as GameScreenLayer makes it, at level 4 or 7
	private int aiMove(int level) {
		int col = level == 7 ? model.aiComputeExpert() : model.aiCompute();
		assertTrue(model.aiPushTo(col) >= 0);
		return col;
	}

	// the computer's random-column move as GameScreenLayer makes it
	private void randomMove(int col) {
		assertTrue(model.canAIPushTo(col) >= 0);
		model.aiPushTo(col);
	}

	@Test
	public void winsInRowColumnAndBothDiagonals() {
		// row and rising diagonal for 0, column and falling diagonal for 1
		String[] games = { "0011223", "04040414", "01123223633", "065543443033" };
		for (String g : games) {
			model.reSetGame();
			play(g);
			int winner = (g.length() - 1) % 2;
			assertTrue(model.isGameOver());
			assertEquals(winner, model.gameOver);
			assertTrue(C4.c4_win_coords(0, 0, 0, 0));
			// a finished game takes no more moves
			assertFalse(C4.c4_make_move(1 - winner, 6, -1));
			assertFalse(C4.c4_auto_move(1, 4, 0, -1));
		}
	}

	@Test
	public void fullBoardWithoutLineIsTie() {
		// columns alternate bottom up, starting with 0,0,1,1,0,0,1: no four anywhere
		int[] first = { 0, 0, 1, 1, 0, 0, 1 };
		for (int col = 0; col < 7; col++) {
			for (int row = 0; row < 6; row++) {
				assertFalse(model.isGameOver());
				model.pushTo(col, (first[col] + row) % 2);
			}
		}
		assertTrue(model.isGameOver());
		assertEquals(2, model.gameOver);
		assertTrue(C4.c4_is_tie());
		// no line is open to anyone any more
		assertEquals(0, model.userScore(0), 0);
		assertEquals(0, model.userScore(1), 0);
		assertFalse(C4.c4_auto_move(1, 4, 0, -1));
	}

	@Test
	public void fullColumnIsRefused() {
		play("555555");
		assertEquals(-1, model.pushTo(5, 0), 0);
		assertEquals(-1, model.canAIPushTo(5));
		assertFalse(C4.c4_make_move(0, 5, -1));
		assertFalse(C4.c4_make_move(0, 7, -1));
		assertTrue(C4.c4_make_move(0, 4, -1));
	}

	@Test
	public void autoMoveTakesWinOverBlocking() {
		for (int level : new int[] { 4, 7 }) {
			model.reSetGame();
			// 0 threatens column 6, 1 wins at column 3
			play("6061624");
			assertEquals(3, aiMove(level));
			assertTrue(model.isGameOver());
			assertEquals(1, model.gameOver);
		}
	}

	@Test
	public void autoMoveBlocksThreat() {
		for (int level : new int[] { 4, 7 }) {
			model.reSetGame();
			// 0 holds 1, 2, 3 on the bottom row; only column 4 is open
			play("10263");
			assertEquals(4, aiMove(level));
			assertFalse(model.isGameOver());
		}
	}

	@Test
	public void autoMoveLooksAheadToStopDoubleThreat() {
		for (int level : new int[] { 4, 7 }) {
			model.reSetGame();
			// 0 holds 2 and 3 on the bottom row; only 1 or 4 stops an open three
			play("332");
			int col = aiMove(level);
			assertTrue("column " + col, col == 1 || col == 4);
		}
	}

	@Test
	public void gridAndEngineStayInStep() {
		// mixes pushTo, random columns and searched moves; the engine must see the same heights
		model.pushTo(0, 0);
		randomMove(0);
		model.pushTo(1, 0);
		randomMove(1);
		model.pushTo(2, 0);
		assertEquals(3, aiMove(4));
		model.pushTo(6, 0);
		randomMove(2);
		model.pushTo(5, 0);
		assertFalse(model.isGameOver());
		// 1 now holds columns 0-2 of row 1, completed at column 3 above its block
		assertEquals(3, aiMove(4));
		assertEquals(2, model.canPushTo(3));
		assertTrue(model.isGameOver());
		assertEquals(1, model.gameOver);
	}

	@Test
	public void expertMoveIsFast() {
		play("323");
		long start = System.nanoTime();
		aiMove(7);
		long ms = (System.nanoTime() - start) / 1000000;
		assertTrue("took " + ms + " ms", ms < 1000);
	}
}
