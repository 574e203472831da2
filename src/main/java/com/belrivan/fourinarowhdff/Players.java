/*
 * Player indices 0 and 1, fitting two-element arrays such as GameState.score.
 */
package com.belrivan.fourinarowhdff;

class Players 
{
	public static final int PLAYER1 = 0;
	public static final int PLAYER2 = 1;
}
