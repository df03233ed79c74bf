/*
 * Lists the kinds of move action: MOVE, UNDO, SEIZED and NULL.
 */
package com.board.draughtsgame;

public enum MoveAction {

	MOVE,UNDO,SEIZED,NULL
	
}
