/*
 * Integer codes 1 to 4 for the difficulty levels.
 */
package com.belrivan.fourinarowhdff;

class Difficulty
{
	/* Difficulty Levels */
	public static final int EASY = 1;
	public static final int MEDIUM = 2;
	public static final int HARD = 3;
	public static final int EXPERT = 4;
}
