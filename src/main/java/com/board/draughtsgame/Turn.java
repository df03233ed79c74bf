/*
 * Names the two sides; AlfaBeta maps the computer to PLAYER_2.
 */
package com.board.draughtsgame;

public enum Turn {

	PLAYER_1,
	PLAYER_2
	;
	
	
	
	
}
