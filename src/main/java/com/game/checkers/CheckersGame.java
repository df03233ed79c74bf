/*
 * Runs the game on libGDX: touches become world points, and tap routes them to the buttons or to
 * select, which plays moves on the Board. endTurn and startTurn pass the turn on. They either end
 * the game with a dialog or, for PLAYER_2 in one-player games, start an Android search thread on
 * the same board, which answers through cpuMove on the render thread. While thinking is set, board
 * taps and undo are ignored, and chain holds a capture chain open within one turn.
 */
package com.game.checkers;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.board.draughtsgame.DialogType;
import com.board.draughtsgame.PieceType;
import com.board.draughtsgame.Settings;
import com.board.draughtsgame.Settings.GameType;
import com.board.draughtsgame.Settings.Mode;
import com.board.draughtsgame.Turn;
import com.board.draughtsgame.assets.Assets;
import com.game.checkers.interfaces.AndroidListener;
import com.game.checkers.interfaces.GameListener;

/**
 * The game libGDX runs: a 480x800 y-up world, the board on 60 px squares at y 160-640 and the
 * undo, reset and sound buttons above it.
 */
public class CheckersGame extends ApplicationAdapter implements GameListener {

	private final AndroidListener androidListener;
	private OrthographicCamera camera;
	private SpriteBatch batch;
	private final Rectangle undoButton = new Rectangle(20, 680, 80, 80);
	private final Rectangle resetButton = new Rectangle(200, 680, 80, 80);
	private final Rectangle soundButton = new Rectangle(388, 688, 64, 64);

	Board board;
	Turn turn;
	DialogType dialog;
	int undoCount = 3;
	/**
	 * Volatile because the search thread reads it through isThinking while the render thread sets
	 * and clears it.
	 */
	private volatile boolean thinking;
	private Thread cpu;
	/** The last jump of a capture chain that goes on, or null. */
	private Move chain;
	private int selectedX, selectedY;
	private float stateTime;

	public CheckersGame(AndroidListener androidListener) {
		this.androidListener = androidListener;
	}

	@Override
	public void create() {
		Settings.load();
		new Assets().loadAll();
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 480, 800);
		batch = new SpriteBatch();
		Gdx.input.setInputProcessor(new InputAdapter() {
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {
				Vector3 touch = camera.unproject(new Vector3(screenX, screenY, 0));
				tap(touch.x, touch.y);
				return true;
			}
		});
		newGame();
	}

	private void newGame() {
		board = new Board();
		turn = Settings.playerFirst ? Turn.PLAYER_1 : Turn.PLAYER_2;
		dialog = DialogType.NULL;
		thinking = false;
		chain = null;
		selectedX = -1;
		startTurn();
	}

	/** Ends the game when the side to move has no move, or lets the computer search its move. */
	private void startTurn() {
		if (board.isGameOver(turn == Turn.PLAYER_2)) {
			// The side to move has no move and loses, and GIVEAWAY reverses that: PLAYER_2 stuck
			// in STANDARD gives player1Wins true, in GIVEAWAY false.
			boolean player1Wins = (turn == Turn.PLAYER_2) != (Settings.mode == Mode.GIVEAWAY);
			if (Settings.gameType == GameType.TWO_PLAYER)
				dialog = player1Wins ? DialogType.PLAYER1_WIN : DialogType.PLAYER2_WIN;
			else
				dialog = player1Wins ? DialogType.YOU_WIN : DialogType.YOU_LOSE;
		} else if (turn == Turn.PLAYER_2 && Settings.gameType == GameType.ONE_PLAYER) {
			thinking = true;
			// The search gets the live board, not a copy; cpuMove itself never touches the board
			// and only passes the turn.
			cpu = new Android(this, board);
			cpu.start();
		}
	}

	private void endTurn() {
		turn = turn == Turn.PLAYER_1 ? Turn.PLAYER_2 : Turn.PLAYER_1;
		startTurn();
	}

	@Override
	public boolean isThinking() {
		return thinking;
	}

	@Override
	public void cpuMove(Move move) {
		final Thread from = Thread.currentThread();
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				// A search of a game since reset is dropped.
				if (from != cpu || !thinking)
					return;
				thinking = false;
				playMoveFx();
				endTurn();
			}
		});
	}

	public void setExtraUndo(int count) {
		undoCount += count;
	}

	/**
	 * A dialog is checked first, so while one is up any tap starts a new game and undo or board
	 * taps never reach a finished game. World point 150, 310 selects square 2, 2, since 150 / 60
	 * and (310 - 160) / 60 both truncate to 2.
	 */
	void tap(float x, float y) {
		if (dialog != DialogType.NULL || resetButton.contains(x, y))
			newGame();
		else if (undoButton.contains(x, y))
			undo();
		else if (soundButton.contains(x, y)) {
			Settings.soundEnabled = !Settings.soundEnabled;
			Settings.save();
		} else if (!thinking && y >= 160 && y < 640)
			select((int) (x / 60), (int) ((y - 160) / 60));
	}

	/** Makes the selected piece's legal move to x, y, or selects the piece on x, y. */
	private void select(int x, int y) {
		// Mid-chain only the onward jumps from the chain's last jump count, and a move must start
		// on the selected square and end on the tapped one.
		for (Move move : chain == null ? board.getLegalMoves(turn) : board.getLegalJumpsFrom(turn, chain))
			if (move.fromX == selectedX && move.fromY == selectedY && move.toX == x && move.toY == y) {
				board.makeMove(move, chain != null);
				playMoveFx();
				// Asked after makeMove, since getLegalJumpsFrom reads the landed piece and the
				// crowned flag; the selection follows the piece so the next tap can continue the
				// chain.
				chain = board.getLegalJumpsFrom(turn, move).isEmpty() ? null : move;
				selectedX = x;
				selectedY = y;
				if (chain == null)
					endTurn();
				return;
			}
		// Mid-chain, taps elsewhere are ignored and the jumping piece stays selected; otherwise
		// any square, even an empty one, becomes the selection.
		if (chain == null) {
			selectedX = x;
			selectedY = y;
		}
	}

	/** Takes back the opponent's reply and the player's turn, or offers a video for more undos. */
	private void undo() {
		// A mid-chain turn is still open in history, and the search works on this same board.
		if (thinking || chain != null)
			return;
		if (undoCount == 0) {
			if (androidListener.isVideoAdsLoaded())
				androidListener.showVideoAds();
		} else if (board.history.size() >= 2) {
			// Two turns go back, the opponent's reply and the player's own, so the same side moves
			// again; with fewer than two, nothing happens and no undo is spent.
			board.undoTurn();
			board.undoTurn();
			undoCount--;
		}
	}

	private void playMoveFx() {
		if (Settings.soundEnabled)
			Assets.moveFx.play();
	}

	@Override
	public void render() {
		stateTime += Gdx.graphics.getDeltaTime();
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.draw(Assets.mGameboard_8, 0, 0);
		for (int x = 0; x < board.ROWS; x++)
			for (int y = 0; y < board.COLS; y++) {
				PieceType type = board.pieces[x][y];
				// Pieces sit 6 px inside their 60 px square; kings use frame [0][1], men [0][0].
				if (type != PieceType.EMPTY_SQUARE)
					batch.draw((Board.owner(type) == Turn.PLAYER_1 ? Assets.piece_green : Assets.piece_red)[0][
							Board.isKing(type) ? 1 : 0], x * 60 + 6, y * 60 + 166);
			}
		batch.draw(Assets.mUndo, undoButton.x, undoButton.y);
		batch.draw(Assets.mUndoCounterBack, 84, 730);
		Assets.font.draw(batch, String.valueOf(undoCount), 98, 756);
		batch.draw(Assets.mReset, resetButton.x, resetButton.y);
		batch.draw(Settings.soundEnabled ? Assets.mSoundOn : Assets.mSoundOff, soundButton.x, soundButton.y);
		if (dialog != DialogType.NULL) {
			// Only YOU_LOSE gets the lose animation; every win dialog loops the win frames by
			// stateTime.
			Animation emoji = dialog == DialogType.YOU_LOSE ? Assets.loseEmoji : Assets.winEmoji;
			batch.draw((TextureRegion) emoji.getKeyFrame(stateTime, true), 180, 400);
			Assets.font.draw(batch, dialog.toString().replace('_', ' '), 190, 390);
		}
		batch.end();
	}

	@Override
	public void dispose() {
		batch.dispose();
	}
}
