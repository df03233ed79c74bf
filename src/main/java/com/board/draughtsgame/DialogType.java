/*
 * Enumerates dialog kinds: results, new game, abandoning, leaving, disconnects.
 */
package com.board.draughtsgame;

public enum DialogType {

	YOU_WIN,
	YOU_LOSE,
	PLAYER1_WIN,
	PLAYER2_WIN,
	NEW_GAME,
	ABANDON,
	LEFT,
	DISCONNECT,NULL
	
	
	
}
