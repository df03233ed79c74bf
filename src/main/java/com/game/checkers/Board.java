/*
 * Keeps the position as a PieceType grid indexed [x][y] and derives each side's legal steps and
 * jumps from it under the global Settings flags. The grid changes only through Move.perform and
 * Move.undo. makeMove files every move of one turn's capture chain as one history entry, and
 * undoTurn takes that entry back whole. getLegalJumpsFrom must come after the perform of the move
 * it continues from.
 */
package com.game.checkers;

import com.board.draughtsgame.PieceType;
import com.board.draughtsgame.Settings;
import com.board.draughtsgame.Turn;

import java.util.ArrayList;

/**
 * 8x8 board, pieces[x][y] with y up; PLAYER_1 starts on rows 0-2 and moves up, PLAYER_2 on rows
 * 5-7 and moves down. Dark squares are those where x + y is even.
 */
public class Board {

	public final int ROWS = 8;
	public final int COLS = 8;
	public PieceType[][] pieces = new PieceType[ROWS][COLS];

	/** Each turn made, as the moves of its chain in order. */
	final ArrayList<ArrayList<Move>> history = new ArrayList<ArrayList<Move>>();

	/**
	 * Men fill the dark squares off rows 3 and 4, twelve a side: 1,1 gets PLAYER_1_NORMAL, 1,5
	 * gets PLAYER_2_NORMAL, and 0,4 stays empty.
	 */
	public Board() {
		for (int x = 0; x < ROWS; x++)
			for (int y = 0; y < COLS; y++)
				pieces[x][y] = (x + y) % 2 != 0 || y == 3 || y == 4 ? PieceType.EMPTY_SQUARE
						: y < 3 ? PieceType.PLAYER_1_NORMAL : PieceType.PLAYER_2_NORMAL;
	}

	public Board copyBoard(Board board) {
		Board copy = new Board();
		for (int x = 0; x < ROWS; x++)
			copy.pieces[x] = board.pieces[x].clone();
		return copy;
	}

	static Turn owner(PieceType type) {
		if (type == PieceType.PLAYER_1_NORMAL || type == PieceType.PLAYER_1_KING)
			return Turn.PLAYER_1;
		if (type == PieceType.PLAYER_2_NORMAL || type == PieceType.PLAYER_2_KING)
			return Turn.PLAYER_2;
		return null;
	}

	static boolean isKing(PieceType type) {
		return type == PieceType.PLAYER_1_KING || type == PieceType.PLAYER_2_KING;
	}

	private boolean empty(int x, int y) {
		return x >= 0 && y >= 0 && x < ROWS && y < COLS && pieces[x][y] == PieceType.EMPTY_SQUARE;
	}

	/** Adds the steps and the jumps of the piece on x, y. */
	private void addMoves(int x, int y, ArrayList<Move> steps, ArrayList<Move> jumps) {
		Turn turn = owner(pieces[x][y]);
		boolean king = isKing(pieces[x][y]);
		int forward = turn == Turn.PLAYER_1 ? 1 : -1;
		for (int dx = -1; dx <= 1; dx += 2)
			for (int dy = -1; dy <= 1; dy += 2) {
				if ((king || dy == forward) && empty(x + dx, y + dy))
					steps.add(new Move(x, y, x + dx, y + dy, false));
				// empty checks the landing square's bounds first, so the middle square read after
				// it is always on the board. Men never step backward; backwardMove only opens
				// backward jumps.
				if ((king || dy == forward || Settings.backwardMove) && empty(x + 2 * dx, y + 2 * dy)
						&& owner(pieces[x + dx][y + dy]) == (turn == Turn.PLAYER_1 ? Turn.PLAYER_2 : Turn.PLAYER_1))
					jumps.add(new Move(x, y, x + 2 * dx, y + 2 * dy, true));
			}
	}

	/** A new list every call; only the jumps when one exists and Settings.forceJump is on. */
	public ArrayList<Move> getLegalMoves(Turn turn) {
		ArrayList<Move> steps = new ArrayList<Move>();
		ArrayList<Move> jumps = new ArrayList<Move>();
		for (int x = 0; x < ROWS; x++)
			for (int y = 0; y < COLS; y++)
				if (owner(pieces[x][y]) == turn)
					addMoves(x, y, steps, jumps);
		// Jumps lead the list and steps follow unless forceJump found a jump. A PLAYER_1 man on
		// 2,2 with opponents on 3,3 and 1,1 gets 1 move, 2 once backwardMove is on, and 3 when
		// forceJump is then off too.
		if (!Settings.forceJump || jumps.isEmpty())
			jumps.addAll(steps);
		return jumps;
	}

	/** The jumps that go on from where the performed move landed; none without Settings.longMove. */
	public ArrayList<Move> getLegalJumpsFrom(Turn turn, Move move) {
		ArrayList<Move> jumps = new ArrayList<Move>();
		// A crowning jump ends the chain, and steps from the landing square are thrown away.
		if (Settings.longMove && move.isJump && !move.crowned)
			addMoves(move.toX, move.toY, new ArrayList<Move>(), jumps);
		return jumps;
	}

	public boolean isGameOver(boolean isAndroid) {
		return getLegalMoves(isAndroid ? Turn.PLAYER_2 : Turn.PLAYER_1).isEmpty();
	}

	/** Performs the move and its listOfJump, as a new turn or as more of the last turn's chain. */
	public void makeMove(Move move, boolean isJumpContinue) {
		if (!isJumpContinue)
			history.add(new ArrayList<Move>());
		ArrayList<Move> turn = history.get(history.size() - 1);
		turn.add(move);
		turn.addAll(move.listOfJump);
		move.perform(pieces);
		for (Move jump : move.listOfJump)
			jump.perform(pieces);
	}

	/** Takes back the last turn, its chain newest first. */
	public void undoTurn() {
		// Newest first: undoing 2,2 to 4,4 puts the man back on 2,2 before undoing 0,0 to 2,2
		// returns it to 0,0 and refills 1,1.
		ArrayList<Move> turn = history.remove(history.size() - 1);
		for (int i = turn.size() - 1; i >= 0; i--)
			turn.get(i).undo(pieces);
	}
}
