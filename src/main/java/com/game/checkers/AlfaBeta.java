/*
 * Chooses the computer's move with a negamax alpha-beta search on the board it is given. The
 * search mutates board.pieces directly. getMove resets the timer and the best move, then searches
 * to maxDepth. Each node makes a move and any chained jumps, recurses for the other side with a
 * negated window, and then undoes the jumps in reverse before undoing the move. Only the root
 * records bestMove and its jump chain. The search depth comes from Settings in the constructor.
 */
package com.game.checkers;

import com.board.draughtsgame.Algorithm;
import com.board.draughtsgame.PieceType;
import com.board.draughtsgame.Settings;
import com.board.draughtsgame.Settings.Level;
import com.board.draughtsgame.Settings.Mode;
import com.board.draughtsgame.Turn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class AlfaBeta implements Algorithm{

	Move bestMove;
	final int INFINITY = 100000;
	
	
	/**
	 * Each constructor branch overwrites this default.
	 */
	int maxDepth = 6;
	/**
	 * Time limit in milliseconds. Once it has passed, every further node returns its static
	 * evaluation, so the search unwinds with the best move found so far.
	 */
	final long MAX_TIME = 10000;
	
	long startTime = 0;
	
	Board board;
	
	public AlfaBeta(Board board){
		this.board = board;
		
		// Depth by level: BEGINNER 4, INTERMEDIATE 7 and EXPERT 8. The last two drop to 4 and 5
		// when forceJump and longMove are both off.
		if(Settings.level == Level.BEGINNER){
			maxDepth = 4;
		}else if(Settings.level == Level.INTERMEDIATE){
			maxDepth = 7;
			if(!Settings.forceJump && !Settings.longMove){
				maxDepth = 4;
			}
		}else{
			maxDepth = 8;
			if(!Settings.forceJump && !Settings.longMove){
				maxDepth = 5;
			}
		}
		
	}
	
	@Override
	public Move getMove(boolean isAndroid) {
		
		startTime = System.currentTimeMillis();
		bestMove = null;
		alfaBeta(isAndroid, -INFINITY, INFINITY, maxDepth);
	
		return bestMove;
	}
	
	private int alfaBeta(boolean isAndroid,int alfa,int beta,int depth){

		long time = System.currentTimeMillis() - startTime;

		// A node is a leaf at depth 0, when the game is over for this side, or after the time
		// limit.
		if(depth == 0 || board.isGameOver(isAndroid)
				|| time > MAX_TIME)
			return evaluate(isAndroid);

		Move m;
		int max = -INFINITY;
		int score;
		
		Turn turn;
		if(isAndroid){
			turn = Turn.PLAYER_2;
		}else
			turn = Turn.PLAYER_1;
		
		ArrayList<Move> moves = board.getLegalMoves(turn);
		
		// shuffle at the root so equal moves vary
		if(depth == maxDepth){
			Collections.shuffle(moves, new Random());
		}
		
		// If there is no move list, or the list is empty, the node scores -INFINITY.
		if(moves== null)
			return max;
		
		// Moves are consumed from the list. The loop stops early once max reaches beta, which is a
		// cutoff.
		while(moves.size() > 0 && max < beta){

			m = moves.remove(0);

			
			//make move
			m.perform(board.pieces);

			
			// make jump
			ArrayList<Move> jumpLists = new ArrayList<Move>();
			
			// The full jump chain is applied before recursing, so the opponent sees the position
			// after all captures.
			if(m.isJump){
					// jump list
					jumpLists = performJump(turn, m,jumpLists);
				
			}

			if(max > alfa){
				alfa = max;
			}
			// Negamax: the child's score is negated, and the window is negated and swapped. With
			// alfa 5 and beta 20, the child searches (-20, -5).
			score = -alfaBeta(!isAndroid, -beta, -alfa, depth - 1);
			
			// undo jump
			if(jumpLists.size() > 0){
				// At the root the chain is kept on the move so the caller can replay every hop.
				if(depth == maxDepth)
					m.listOfJump = jumpLists;
				undoJump(jumpLists);
			}
			
			//undo move
			m.undo(board.pieces);

			// Because the comparison is strict, the first of several equal scores wins, and the
			// root shuffle varies which move that is.
			if(score > max){
				if(depth == maxDepth)
					bestMove= m;
				max = score;
			}
		}


		return max;

	}
	
	private void undoJump(ArrayList<Move> jumpLists){
		
		for(int i=jumpLists.size()-1;i>=0;i--){
			jumpLists.get(i).undo(board.pieces);
		}
		
	}
	
	/**
	 * Extends a jump from where the previous move ended. A single candidate is taken as is. With
	 * several, random picks are drawn until one is a jump. Each chosen hop is performed, appended,
	 * and followed recursively.
	 */
	private ArrayList<Move> performJump(Turn pt,Move move,ArrayList<Move> jumpLists){

		Move jm;
		ArrayList<Move> mJumps =	board.getLegalJumpsFrom(pt, move);

		if(mJumps != null){

			if(mJumps.size() == 0)
				return jumpLists;

			if(mJumps.size() == 1)
				jm = mJumps.get(0);
			else{

				jm = null;
				while(mJumps.size() > 0){
					jm = mJumps.remove((int)(Math.random()*mJumps.size()));
					if(jm.isJump)
						break;
				}


			}
		
			jm.perform(board.pieces);
			
			jumpLists.add(jm);
			
			performJump(pt, jm,jumpLists);
		}
		
		return jumpLists;
	}
	
	/**
	 * Material scores: a normal piece is worth 5, or 7 on its side's marked column (COLS-2 for
	 * player 1, 1 for player 2), and a king is worth 10. One normal piece on COLS-2 plus a king
	 * scores 7 + 10 = 17.
	 */
	private int evaluate(boolean isAndroid){

		int banyakP1=0; // player 1
		int banyakP2=0; // player 2

		int normalWeight = 1;
		int kingValue = 10;
		int nilai= 0;

		for(int x=0;x<board.ROWS;x++)
			for(int y=0;y<board.COLS;y++)
			{


				PieceType type= board.pieces[x][y];
				if(type==null)
					continue;
				int point = 5;

				switch(type){
				case PLAYER_1_NORMAL:
					if(y == (board.COLS-2))
						point= 7;
					
					banyakP1+=normalWeight*point;
					break;
					
				case PLAYER_2_NORMAL:
					if(y == 1)
						point= 7;
					banyakP2+=normalWeight*point;
					break;
					
				case PLAYER_1_KING:
					banyakP1+=kingValue;
					break;
					
				case PLAYER_2_KING:
					banyakP2+=kingValue;
					break;
				}


			}

		int mobileP1 =0;
		int mobileP2 =0;
		// mobility only counts when neither forced nor long jumps are on
		if(!Settings.forceJump && !Settings.longMove){
			ArrayList<Move> moves = board.getLegalMoves(Turn.PLAYER_1);
			if(moves!= null)
				mobileP1 = moves.size();
			
			moves = board.getLegalMoves(Turn.PLAYER_2);
			if(moves!= null)
				mobileP2 = moves.size();
			
		}

		// The score is taken from the searching side's view. In any mode other than STANDARD the
		// sign flips, so having fewer pieces scores higher.
		if(isAndroid){
			if(Settings.mode == Mode.STANDARD){
				nilai= banyakP2 - banyakP1;
				nilai +=  (mobileP2 -mobileP1);
			}else{
				nilai = banyakP1-banyakP2;
				nilai +=  (mobileP1 -mobileP2);
			}
		}else{
			// player 
			if(Settings.mode == Mode.STANDARD){
				nilai= banyakP1 - banyakP2;
				nilai +=  (mobileP1 - mobileP2);
			}else{
				nilai = banyakP2 -banyakP1;
				nilai +=  (mobileP2 -mobileP1);
			}
		}

		return nilai;
	}

	

}
