/*
 * Keeps a 7-column by 6-row grid of taken cells and forwards moves, AI searches and win or tie
 * checks to the C4 engine. ball is a flat array indexed col * 6 + row, with row 5 at the bottom; a
 * cell holds 0 when free, 1 when filled by pushTo and 2 when filled by aiPushTo. init must run
 * before any grid method, since it allocates the array and starts the C4 game. gameOver stays -1
 * until isGameOver sets 0 or 1 for the winning player, or 2 for a tie.
 */
package com.belrivan.fourinarowhdff;

public class DataModel {
  private int ball[];
  public int gameOver;

  public void init() {
    // alloc
    try {
      ball = new int[6 * 7];
      // clear
      for (int col = 0; col < 7; col++) {
        for (int row = 0; row < 6; row++) {
          ball[col * 6 + row] = 0;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    gameOver = -1;
    // The first two values match the grid's 7 columns and 6 rows.
    C4.c4_new_game(7, 6, 4);
  }

  public void reSetGame() {
    // clear
    for (int col = 0; col < 7; col++) {
      for (int row = 0; row < 6; row++) {
        ball[col * 6 + row] = 0;
      }
    }

    gameOver = -1;
    C4.c4_reset();
    C4.c4_new_game(7, 6, 4);
  }

  /**
   * Scans up from the bottom for the first free cell and returns its height: an empty column
   * returns 0, and one holding two pieces fills row 3 and returns 2. A full column returns -1 and
   * sends no move to C4. The cell is marked 1 whatever role is.
   */
  public double pushTo(int col, int role) {
    double ret = -1;
    // find the lowest free cell in the column
    for (int row = 5; row >= 0; row--) {
      if (ball[col * 6 + row] == 0) {
        ball[col * 6 + row] = 1;
        C4.c4_make_move(role, col, -1);
        ret = 5 - row;
        break;
      }
    }
    return ret;
  }

  public int aiCompute() {
    // This and aiComputeExpert differ only in the second value passed (4 here, 7 there); the
    // chosen column is read from C4.returnColumn after the call.
    C4.c4_auto_move(1, 4, 0, -1);
    return C4.returnColumn;
  }

  public int aiComputeExpert() {
    C4.c4_auto_move(1, 7, 0, -1);
    return C4.returnColumn;
  }

  /**
   * Sends a player-1 move to C4 without marking the grid, while aiPushTo marks the grid with 2
   * without calling C4.
   */
  public int canAIPushTo(int col) {
    int ret = -1;
    // find the lowest free cell in the column
    for (int row = 5; row >= 0; row--) {
      if (ball[col * 6 + row] == 0) {
        C4.c4_make_move(1, col, -1);
        ret = 5 - row;
        break;
      }
    }
    return ret;
  }

  public int canPushTo(int col) {
    int ret = -1;
    // find the lowest free cell in the column
    for (int row = 5; row >= 0; row--) {
      if (ball[col * 6 + row] == 0) {
        ret = 5 - row;
        break;
      }
    }
    return ret;
  }

  public int aiPushTo(int col) {
    int ret = -1;
    // find the lowest free cell in the column
    for (int row = 5; row >= 0; row--) {
      if (ball[col * 6 + row] == 0) {
        ball[col * 6 + row] = 2;
        ret = 5 - row;
        break;
      }
    }
    return ret;
  }

  /**
   * Player 0 is checked before player 1, and a tie only after both.
   */
  public boolean isGameOver() {
    if (C4.c4_is_winner(0)) {
      gameOver = 0;
      return true;
    }
    if (C4.c4_is_winner(1)) {
      gameOver = 1;
      return true;
    }
    if (C4.c4_is_tie()) {
      gameOver = 2;
      return true;
    }

    return false;
  }

  public void beginToEnd(int beginX, int beginY, int endX, int endY) {
    C4.c4_win_coords(beginX, beginY, endX, endY);
  }

  public double userScore(int role) {
    return C4.c4_score_of_player(role);
  }

  public void dealloc() {
    C4.c4_end_game();
  }
}
