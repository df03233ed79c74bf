/*
 * Contract for a move chooser: getMove returns a move for one side.
 */
package com.board.draughtsgame;

import com.game.checkers.Move;

public interface Algorithm {

	
	Move getMove(boolean isAndroid);
	
}
