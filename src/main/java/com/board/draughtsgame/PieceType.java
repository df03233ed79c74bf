/*
 * Square contents: empty, a normal piece or king per player, or NULL.
 */
package com.board.draughtsgame;

public enum PieceType {

	EMPTY_SQUARE,

	PLAYER_1_NORMAL,
	PLAYER_2_NORMAL,
	PLAYER_1_KING,
	PLAYER_2_KING,
	NULL;
	
	
	
}
