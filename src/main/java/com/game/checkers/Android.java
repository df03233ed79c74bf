/*
 * Runs the computer's search on its own thread against a copy of the board. If the listener still
 * reports thinking, it applies the move to the real board and passes the move to the listener.
 */
package com.game.checkers;

import com.game.checkers.interfaces.GameListener;

public class Android extends Thread{

	Board board;
	GameListener gameListener;

	public Android(GameListener gameListener,Board board){
		
		this.board = board;
		this.gameListener = gameListener;
		
	}
	
	@Override
	public void run() {
		Board clonedBoard= board.copyBoard(board);
		AlfaBeta alfa =new AlfaBeta(clonedBoard);
		
		Move m = alfa.getMove(true);
		if(m != null) {
			if(gameListener.isThinking()){
				this.board.makeMove(m, false);
				gameListener.cpuMove(m);
			}
		}
	
	}


}
