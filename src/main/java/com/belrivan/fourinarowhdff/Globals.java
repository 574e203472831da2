/*
 * Mutable static state shared across the package: per-difficulty game counters starting at zero, a
 * lock-screen flag, and the fixed adButtons switch.
 */
package com.belrivan.fourinarowhdff;

class Globals 
{
	public static final boolean adButtons = true;
	public static int GamesCounterEasy = 0;
	public static int GamesCounterMedium = 0;
	public static int GamesCounterHard = 0;
	public static int GamesCounterExpert = 0;
	public static boolean fromLockScreen = false;
}
