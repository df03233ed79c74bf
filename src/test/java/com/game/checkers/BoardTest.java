/*
 * Tests the rules in Board and Move and the computer search on hand-built positions. Settings are
 * static and shared, so rules() resets every flag before each test. board() empties the grid and
 * places pieces from x, y, type triples. Listener stands in for the game so Android can run on the
 * test thread.
 */
package com.game.checkers;

import static org.junit.Assert.*;

import com.board.draughtsgame.PieceType;
import com.board.draughtsgame.Settings;
import com.board.draughtsgame.Settings.Level;
import com.board.draughtsgame.Turn;
import com.game.checkers.interfaces.GameListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class BoardTest {

	private static final PieceType MAN_1 = PieceType.PLAYER_1_NORMAL, MAN_2 = PieceType.PLAYER_2_NORMAL;

	@Before
	public void rules() {
		Settings.forceJump = Settings.longMove = true;
		Settings.backwardMove = false;
		Settings.level = Level.BEGINNER;
		Settings.mode = Settings.Mode.STANDARD;
	}

	private static Board board(Object... placed) {
		Board board = new Board();
		for (PieceType[] column : board.pieces)
			Arrays.fill(column, PieceType.EMPTY_SQUARE);
		for (int i = 0; i < placed.length; i += 3)
			board.pieces[(Integer) placed[i]][(Integer) placed[i + 1]] = (PieceType) placed[i + 2];
		return board;
	}

	private static class Listener implements GameListener {
		boolean thinking = true;
		Move move;

		public boolean isThinking() {
			return thinking;
		}

		public void cpuMove(Move move) {
			this.move = move;
		}
	}

	@Test
	public void computerMakesItsWholeCaptureChainUnlessStopped() throws Exception {
		// PLAYER_2 on 5,5 must jump 4,4 to 3,3 and go on over 2,2 to 1,1, leaving only that man;
		// the second jump rides in listOfJump.
		Board board = board(5, 5, MAN_2, 4, 4, MAN_1, 2, 2, MAN_1);
		Listener listener = new Listener();
		new Android(listener, board).run();
		assertTrue(Arrays.deepEquals(board(1, 1, MAN_2).pieces, board.pieces));
		assertEquals(1, listener.move.listOfJump.size());

		board = board(5, 5, MAN_2, 4, 4, MAN_1);
		// With thinking off, the search must leave the board as it was and report no move.
		listener.thinking = false;
		listener.move = null;
		new Android(listener, board).run();
		assertTrue(Arrays.deepEquals(board(5, 5, MAN_2, 4, 4, MAN_1).pieces, board.pieces));
		assertNull(listener.move);

		AlfaBeta search = new AlfaBeta(board);
		assertNotNull(search.getMove(true));
		board.pieces[5][5] = PieceType.EMPTY_SQUARE;
		assertNull(search.getMove(true));
		// evaluate is private, so it is reached by reflection; the 12 pins its score for that
		// position.
		Method evaluate = AlfaBeta.class.getDeclaredMethod("evaluate", boolean.class);
		evaluate.setAccessible(true);
		assertEquals(12, evaluate.invoke(new AlfaBeta(board(0, 1, MAN_2, 1, 2, MAN_2)), true));
	}

	@Test
	public void forcedCaptureAndBackwardCapture() {
		Board board = board(2, 2, MAN_1, 3, 3, MAN_2, 1, 1, MAN_2);
		// The man on 2,2 can take 3,3 forward; taking 1,1 backward needs backwardMove, and the
		// step to 1,3 only counts once forceJump is off.
		assertEquals(1, board.getLegalMoves(Turn.PLAYER_1).size());
		Settings.backwardMove = true;
		assertEquals(2, board.getLegalMoves(Turn.PLAYER_1).size());
		Settings.forceJump = false;
		assertEquals(3, board.getLegalMoves(Turn.PLAYER_1).size());
	}

	@Test
	public void captureChainGoesOnOnlyWithLongMoveAndEndsOnCrowning() {
		Board board = board(0, 0, MAN_1, 1, 1, MAN_2, 3, 3, MAN_2);
		Move jump = board.getLegalMoves(Turn.PLAYER_1).get(0);
		jump.perform(board.pieces);
		// After going from 0,0 over 1,1 to 2,2, the man can go on over 3,3 to 4,4.
		assertEquals(1, board.getLegalJumpsFrom(Turn.PLAYER_1, jump).size());
		Settings.longMove = false;
		assertEquals(0, board.getLegalJumpsFrom(Turn.PLAYER_1, jump).size());

		Settings.longMove = true;
		board = board(1, 5, MAN_1, 2, 6, MAN_2, 4, 6, MAN_2);
		jump = board.getLegalMoves(Turn.PLAYER_1).get(0);
		jump.perform(board.pieces);
		assertEquals(PieceType.PLAYER_1_KING, board.pieces[3][7]);
		// Crowned on 3,7, the piece could take 4,6 as a king, yet crowning ends the chain.
		assertEquals(0, board.getLegalJumpsFrom(Turn.PLAYER_1, jump).size());
		jump.undo(board.pieces);
		assertTrue(Arrays.deepEquals(board(1, 5, MAN_1, 2, 6, MAN_2, 4, 6, MAN_2).pieces, board.pieces));
	}

	@Test
	public void kingsGoEveryWayAndGameEndsWithoutMoves() {
		// A king on 3,3 steps to all four diagonals, a PLAYER_2 man only down to 2,2 and 4,2.
		assertEquals(4, board(3, 3, PieceType.PLAYER_2_KING).getLegalMoves(Turn.PLAYER_2).size());
		assertEquals(2, board(3, 3, MAN_2).getLegalMoves(Turn.PLAYER_2).size());
		assertTrue(board(3, 3, MAN_2).isGameOver(false));
		Board blocked = board(0, 0, MAN_1, 1, 1, MAN_2, 2, 2, MAN_2);
		// PLAYER_1's man on 0,0 is blocked and can't jump, since 2,2 is taken, but PLAYER_2's man
		// on 1,1 can still step to 2,0.
		assertTrue(blocked.isGameOver(false));
		assertFalse(blocked.isGameOver(true));
		// Only the four men on row 2 can move at the start: 0,2 once and the other three twice
		// each.
		assertEquals(7, new Board().getLegalMoves(Turn.PLAYER_1).size());
	}

	@Test
	public void chainMadeAsOneTurnIsTakenBackWhole() {
		Board board = board(0, 0, MAN_1, 1, 1, MAN_2, 3, 3, MAN_2, 7, 7, MAN_2);
		Move jump = board.getLegalMoves(Turn.PLAYER_1).get(0);
		board.makeMove(jump, false);
		// The second move continues the first's turn, so both undo as one and history is empty
		// again.
		board.makeMove(board.getLegalJumpsFrom(Turn.PLAYER_1, jump).get(0), true);
		assertTrue(Arrays.deepEquals(board(4, 4, MAN_1, 7, 7, MAN_2).pieces, board.pieces));
		board.undoTurn();
		assertTrue(Arrays.deepEquals(board(0, 0, MAN_1, 1, 1, MAN_2, 3, 3, MAN_2, 7, 7, MAN_2).pieces, board.pieces));
		assertEquals(new ArrayList<>(), board.history);
	}
}
