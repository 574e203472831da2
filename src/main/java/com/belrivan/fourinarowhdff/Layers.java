/*
 * Ids 1 to 7 for the main menu, game, players, options, credits, exit and how-to-play screens.
 */
package com.belrivan.fourinarowhdff;

class Layers 
{
		public static final int MAIN_LAYER   = 1;
		public static final int GAME_LAYER   = 2;
		public static final int PLAYERS = 3;
		public static final int OPTIONS = 4;
		public static final int CREDITS = 5;
		public static final int EXIT = 6;
		public static final int HOWTOPLAY = 7;
}
