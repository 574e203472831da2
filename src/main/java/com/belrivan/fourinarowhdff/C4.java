package com.belrivan.fourinarowhdff;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Four-in-a-row engine behind DataModel. Players are 0 and 1, the game is kept in a GameState,
 * and the computer searches with alpha-beta over every possible winning line (quad). The computer
 * moves on a timer thread, so the calls that touch the game are synchronized.
 */
public class C4 {
	// an empty cell, or no winner yet
	private static final int NONE = 2;
	// a win scores WIN less the plies it takes, far above any positional score
	private static final int WIN = 1 << 28;
	private static final int INF = WIN + 1;
	// quad directions: right, up, up-right, down-right
	private static final int[][] DIRS = { { 1, 0 }, { 0, 1 }, { 1, 1 }, { 1, -1 } };

	/** Column of the last successful c4_auto_move. */
	public static int returnColumn;

	private static int width, height, cells, connect, winValue, numQuads;
	// quads through each cell; a cell is col * height + row, row 0 at the bottom
	private static int[][] cellQuads;
	// columns from the middle out, so ties go to the centre
	private static int[] order;
	// the current game, null when there is none
	private static GameState cur;
	// search states, one per ply
	private static GameState[] stack;
	private static int bestColumn;

	public static synchronized void c4_new_game(int width, int height, int num_to_connect) {
		C4.width = width;
		C4.height = height;
		cells = width * height;
		connect = num_to_connect;
		winValue = 1 << connect;
		buildQuads();
		order = new int[width];
		for (int i = 0, c = width / 2, step = 1; i < width; step++) {
			if (c >= 0 && c < width)
				order[i++] = c;
			c += (step % 2 == 1) ? -step : step;
		}
		stack = null;
		// every quad starts open to both players, worth 2^0
		cur = newState();
		Arrays.fill(cur.board, NONE);
		for (int p = 0; p < 2; p++) {
			Arrays.fill(cur.score_array[p], 1);
			cur.score[p] = numQuads;
		}
		cur.num_of_pieces = 0;
		cur.winner = NONE;
	}

	public static synchronized boolean c4_make_move(int player, int column, int row) {
		// row would be an output; a Java int cannot be written back, and callers pass -1
		return cur != null && isPlayer(player) && drop(cur, player, column);
	}

	public static synchronized boolean c4_auto_move(int player, int level, int column, int row) {
		// column and row would be outputs; the column goes to returnColumn instead
		if (cur == null || !isPlayer(player) || cur.winner != NONE || cur.num_of_pieces == cells)
			return false;
		int depth = Math.max(level, 1);
		if (stack == null || stack.length <= depth) {
			stack = new GameState[depth + 1];
			for (int i = 0; i <= depth; i++)
				stack[i] = newState();
		}
		copy(cur, stack[0]);
		search(player, depth, 0, -INF, INF);
		drop(cur, player, bestColumn);
		returnColumn = bestColumn;
		return true;
	}

	public static synchronized boolean c4_is_winner(int player) {
		return cur != null && isPlayer(player) && cur.winner == player;
	}

	public static synchronized boolean c4_is_tie() {
		return cur != null && cur.winner == NONE && cur.num_of_pieces == cells;
	}

	public static synchronized boolean c4_win_coords(int x1, int y1, int x2, int y2) {
		// the coordinates would be outputs; only whether a line exists is reported
		return cur != null && cur.winner != NONE;
	}

	public static synchronized int c4_score_of_player(int player) {
		return (cur != null && isPlayer(player)) ? cur.score[player] : 0;
	}

	public static synchronized void c4_reset() {
		cur = null;
		stack = null;
		cellQuads = null;
		order = null;
	}

	public static synchronized void c4_end_game() {
		cur = null;
	}

	private static boolean isPlayer(int player) {
		return player == 0 || player == 1;
	}

	// lists every line of connect cells and the lines through each cell
	private static void buildQuads() {
		ArrayList<int[]> quads = new ArrayList<int[]>();
		int span = connect - 1;
		for (int[] d : DIRS) {
			for (int c = 0; c < width; c++) {
				for (int r = 0; r < height; r++) {
					int ec = c + d[0] * span, er = r + d[1] * span;
					if (ec >= width || er < 0 || er >= height)
						continue;
					int[] q = new int[connect];
					for (int i = 0; i < connect; i++)
						q[i] = (c + d[0] * i) * height + r + d[1] * i;
					quads.add(q);
				}
			}
		}
		numQuads = quads.size();
		int[] count = new int[cells];
		for (int[] q : quads)
			for (int cell : q)
				count[cell]++;
		cellQuads = new int[cells][];
		for (int i = 0; i < cells; i++)
			cellQuads[i] = new int[count[i]];
		Arrays.fill(count, 0);
		for (int n = 0; n < numQuads; n++)
			for (int cell : quads.get(n))
				cellQuads[cell][count[cell]++] = n;
	}

	private static GameState newState() {
		GameState s = new GameState();
		s.board = new int[cells];
		s.score_array[0] = new int[numQuads];
		s.score_array[1] = new int[numQuads];
		return s;
	}

	private static void copy(GameState from, GameState to) {
		System.arraycopy(from.board, 0, to.board, 0, cells);
		System.arraycopy(from.score_array[0], 0, to.score_array[0], 0, numQuads);
		System.arraycopy(from.score_array[1], 0, to.score_array[1], 0, numQuads);
		to.score[0] = from.score[0];
		to.score[1] = from.score[1];
		to.num_of_pieces = from.num_of_pieces;
		to.winner = from.winner;
	}

	// drops a piece and updates the quad scores; false if the move is not possible
	private static boolean drop(GameState s, int player, int column) {
		if (column < 0 || column >= width || s.winner != NONE)
			return false;
		int cell = column * height, top = cell + height;
		while (cell < top && s.board[cell] != NONE)
			cell++;
		if (cell == top)
			return false;
		s.board[cell] = player;
		s.num_of_pieces++;
		int other = 1 - player;
		int[] mine = s.score_array[player], theirs = s.score_array[other];
		for (int q : cellQuads[cell]) {
			// a quad doubles for its owner and closes for the other player
			s.score[player] += mine[q];
			mine[q] <<= 1;
			s.score[other] -= theirs[q];
			theirs[q] = 0;
			if (mine[q] == winValue)
				s.winner = player;
		}
		return true;
	}

	// negamax from stack[ply] with player to move; the best root column goes to bestColumn
	private static int search(int player, int depth, int ply, int alpha, int beta) {
		GameState s = stack[ply], child = stack[ply + 1];
		int other = 1 - player, best = -INF;
		for (int col : order) {
			copy(s, child);
			if (!drop(child, player, col))
				continue;
			int v;
			if (child.winner == player)
				v = WIN - ply;
			else if (depth == 1 || child.num_of_pieces == cells)
				v = child.score[player] - child.score[other];
			else
				v = -search(other, depth - 1, ply + 1, -beta, -alpha);
			if (v > best) {
				best = v;
				if (ply == 0)
					bestColumn = col;
				if (v > alpha)
					alpha = v;
				if (alpha >= beta)
					break;
			}
		}
		return best;
	}
}
