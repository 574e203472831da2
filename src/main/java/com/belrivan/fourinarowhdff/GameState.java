/*
 * Public-field record of one game: a 42-slot board, per-player scores, piece count and winner;
 * score_array's two rows start null.
 */
package com.belrivan.fourinarowhdff;

public class GameState 
{
    public int [] board = new int[42];
	public int [][] score_array = new int[2][];
	public int [] score = new int[2];
	public int num_of_pieces;
	public int winner;
	
	public GameState () {} // an empty constructor
}
