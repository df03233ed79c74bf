/*
 * Applies one step or jump to a grid and takes it back. perform records the moved piece, the
 * seized piece and whether the move crowned, and undo relies on those records. Each undo must
 * therefore follow its own perform on the same grid, in reverse order across moves.
 */
package com.game.checkers;

import com.board.draughtsgame.PieceType;

import java.util.ArrayList;

/**
 * One step or jump of a piece; perform and undo also seize, restore, crown and uncrown.
 */
public class Move {

	public final int fromX, fromY, toX, toY;
	public final boolean isJump;
	/** The rest of a capture chain, performed after this move. */
	public ArrayList<Move> listOfJump = new ArrayList<Move>();

	PieceType piece, seized;
	boolean crowned;

	public Move(int fromX, int fromY, int toX, int toY, boolean isJump) {
		this.fromX = fromX;
		this.fromY = fromY;
		this.toX = toX;
		this.toY = toY;
		this.isJump = isJump;
	}

	public void perform(PieceType[][] pieces) {
		piece = pieces[fromX][fromY];
		pieces[fromX][fromY] = PieceType.EMPTY_SQUARE;
		if (isJump) {
			// The seized square is the midpoint: 2,2 to 4,4 clears 3,3.
			seized = pieces[(fromX + toX) / 2][(fromY + toY) / 2];
			pieces[(fromX + toX) / 2][(fromY + toY) / 2] = PieceType.EMPTY_SQUARE;
		}
		crowned = piece == PieceType.PLAYER_1_NORMAL && toY == 7 || piece == PieceType.PLAYER_2_NORMAL && toY == 0;
		pieces[toX][toY] = !crowned ? piece
				: piece == PieceType.PLAYER_1_NORMAL ? PieceType.PLAYER_1_KING : PieceType.PLAYER_2_KING;
	}

	public void undo(PieceType[][] pieces) {
		pieces[toX][toY] = PieceType.EMPTY_SQUARE;
		if (isJump)
			pieces[(fromX + toX) / 2][(fromY + toY) / 2] = seized;
		// The recorded piece is the one from before crowning, so this also uncrowns.
		pieces[fromX][fromY] = piece;
	}
}
