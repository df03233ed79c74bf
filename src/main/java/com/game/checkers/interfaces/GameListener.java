/*
 * CheckersGame implements it; the search checks isThinking and hands its move to cpuMove.
 */
package com.game.checkers.interfaces;

import com.game.checkers.Move;

/**
 * The game as the computer opponent sees it.
 */
public interface GameListener {

	boolean isThinking();

	void cpuMove(Move move);
}
