/*
 * Mode ids 0 and 1 that tell one-player games from two-player games.
 */
package com.belrivan.fourinarowhdff;

class PlayMode 
{
		public static final int ONE_PLAYER = 0;
		public static final int TWO_PLAYER = 1;
}
