/*
 * Every test shares one game running on the headless app's thread. start builds it once and
 * captures the InputProcessor it registers, so taps can be fed in as screen touches. onRender runs
 * each touch or state change on that thread and waits for it. The GL mock answers shader status
 * queries with success so SpriteBatch can be built, and preferences go to a fresh file under
 * target.
 */
package com.game.checkers;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.board.draughtsgame.DialogType;
import com.board.draughtsgame.PieceType;
import com.board.draughtsgame.Settings;
import com.board.draughtsgame.Settings.GameType;
import com.board.draughtsgame.Settings.Level;
import com.board.draughtsgame.Settings.Mode;
import com.board.draughtsgame.Turn;
import com.board.draughtsgame.assets.Assets;
import com.game.checkers.interfaces.AndroidListener;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.stubbing.Answer;

/** Settings, Assets and the game on the headless backend, with a mock GL and a 720x1200 screen. */
public class CheckersGameTest {

	private static HeadlessApplication app;
	private static CheckersGame game;
	private static InputProcessor input;
	private static final AndroidListener android = mock(AndroidListener.class);

	@BeforeClass
	public static void start() throws Exception {
		GL20 gl = mock(GL20.class, withSettings().stubOnly());
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		Answer<Void> compiled = call -> {
			// Writes 1 into the status buffer, the third argument, so every shader and program
			// counts as compiled and linked.
			call.getArgument(2, IntBuffer.class).put(0, 1);
			return null;
		};
		doAnswer(compiled).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(compiled).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = Gdx.gl20 = gl;
		Graphics graphics = mock(Graphics.class);
		when(graphics.getWidth()).thenReturn(720);
		when(graphics.getHeight()).thenReturn(1200);
		Input touch = mock(Input.class);
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// Removing the saved file makes the first load start from the defaults.
		new File("target/prefs/settings").delete();
		// Headless preferences live relative to the user's home, so the path is made relative to
		// it to land in target/prefs.
		config.preferencesDirectory = Paths.get(System.getProperty("user.home"))
				.relativize(Paths.get("target/prefs").toAbsolutePath()).toString();
		CountDownLatch created = new CountDownLatch(1);
		game = new CheckersGame(android);
		app = new HeadlessApplication(new ApplicationAdapter() {
			@Override
			public void create() {
				// Swapped in on the app thread just before game.create, so the game sees the
				// 720x1200 screen and registers its processor on the mock.
				Gdx.graphics = graphics;
				Gdx.input = touch;
				game.create();
				created.countDown();
			}

			@Override
			public void render() {
				game.render();
			}
		}, config);
		// The headless loop runs create on its own thread, and the latch waits for it.
		assertTrue(created.await(30, SECONDS));
		ArgumentCaptor<InputProcessor> processor = ArgumentCaptor.forClass(InputProcessor.class);
		verify(touch).setInputProcessor(processor.capture());
		input = processor.getValue();
	}

	@AfterClass
	public static void stop() {
		app.exit();
	}

	private static void onRender(Runnable task) throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		app.postRunnable(() -> {
			task.run();
			done.countDown();
		});
		assertTrue(done.await(30, SECONDS));
	}

	/** Taps the world point x, y on the 720x1200 screen, whose y goes down. */
	private static void tap(float x, float y) throws Exception {
		// The screen is 1.5 times the 480x800 world: tap(240, 720) touches screen 360, 120, which
		// unprojects back onto the reset button.
		onRender(() -> input.touchDown((int) (x * 1.5f), (int) ((800 - y) * 1.5f), 0, 0));
	}

	private static void tapSquare(int x, int y) throws Exception {
		// Square centres: tapSquare(2, 2) taps 150, 310.
		tap(x * 60 + 30, y * 60 + 190);
	}

	private static void setAll(boolean on) {
		Settings.soundEnabled = Settings.forceJump = Settings.longMove = Settings.isPolishCheckers = Settings.playerFirst = on;
		Settings.backwardMove = !on;
		Settings.level = on ? Level.INTERMEDIATE : Level.EXPERT;
		Settings.mode = on ? Mode.STANDARD : Mode.GIVEAWAY;
		Settings.gameType = GameType.ONE_PLAYER;
	}

	private static String all() {
		return "" + Settings.soundEnabled + Settings.forceJump + Settings.longMove + Settings.isPolishCheckers
				+ Settings.playerFirst + Settings.backwardMove + Settings.level + Settings.mode;
	}

	@Test
	public void optionsComeBackUnderTheKeysSaved() {
		setAll(false);
		String saved = all();
		Settings.save();
		setAll(true);
		Settings.load();
		assertEquals(saved, all());
		Gdx.app.getPreferences("settings").clear();
		Settings.load();
		// With the keys cleared, load falls back on its defaults, which this string pins; the
		// cleared Preferences is the one load reads again.
		assertEquals("truetruetruetruetruefalseEXPERTGIVEAWAY", all());
	}

	@Test
	public void everyAssetLoads() throws Exception {
		onRender(() -> new Assets().loadAll());
		for (Field field : Assets.class.getFields())
			if (field.getType() == TextureRegion.class)
				assertNotNull(field.getName(), field.get(null));
		// These offsets pin the atlas layout that the code picks frames from, such as the piece
		// frames render chooses by index.
		assertEquals(64, Assets.mSoundOff.getRegionX() - Assets.mSoundOn.getRegionX());
		assertEquals(64, Assets.androidFirst.getRegionX() - Assets.playerFirst.getRegionX());
		assertEquals(Assets.getAtlas().findRegion("piece_green").getRegionX(), Assets.piece_green[0][0].getRegionX());
		assertEquals(48, Assets.piece_red[0][1].getRegionX() - Assets.piece_red[0][0].getRegionX());
		assertEquals(3, Assets.winEmoji.getKeyFrames().length);
		assertEquals(6, Assets.loseEmoji.getKeyFrames().length);
		assertEquals(1.5f, Assets.skin.getFont("default-font").getData().scaleX, 0);
		for (String sound : new String[] { "mfx/move.mp3", "mfx/click.mp3", "mfx/chat.wav" })
			assertTrue(sound, Gdx.files.internal(sound).exists());
	}

	@Test
	public void playerMovesComputerAnswersAndUndoTakesBothBack() throws Exception {
		setAll(true);
		Settings.level = Level.BEGINNER;
		// Tapping reset starts a game under these settings, with the player first.
		tap(240, 720);
		tapSquare(2, 2);
		tapSquare(3, 3);
		assertEquals(PieceType.PLAYER_1_NORMAL, game.board.pieces[3][3]);
		// The search runs on its own thread, and up to 30 s is allowed for it to finish.
		for (int i = 0; i < 3000 && game.isThinking(); i++)
			Thread.sleep(10);
		// isThinking turns false inside the posted task that also ends the turn, so an empty task
		// queued behind it makes sure that task has finished.
		onRender(() -> {
		});
		assertEquals(Turn.PLAYER_1, game.turn);
		assertEquals(2, game.board.history.size());
		tap(60, 720);
		// Undo took back the computer's reply and the player's move together, spending one of the
		// 3 undos.
		assertTrue(Arrays.deepEquals(new Board().pieces, game.board.pieces));
		assertEquals(2, game.undoCount);

		game.undoCount = 0;
		when(android.isVideoAdsLoaded()).thenReturn(true);
		tap(60, 720);
		verify(android).showVideoAds();
	}

	@Test
	public void sideLeftWithoutMoveLosesOrWinsInGiveaway() throws Exception {
		setAll(true);
		for (Mode mode : Mode.values()) {
			Settings.mode = mode;
			// Tapping while the last game's dialog is up also starts a new game.
			tap(240, 720);
			onRender(() -> {
				for (PieceType[] column : game.board.pieces)
					Arrays.fill(column, PieceType.EMPTY_SQUARE);
				game.board.pieces[2][2] = PieceType.PLAYER_1_NORMAL;
				game.board.pieces[3][3] = PieceType.PLAYER_2_NORMAL;
			});
			tapSquare(2, 2);
			// Jumping the only PLAYER_2 man leaves that side no move: a win in STANDARD, a loss in
			// GIVEAWAY.
			tapSquare(4, 4);
			assertEquals(mode == Mode.STANDARD ? DialogType.YOU_WIN : DialogType.YOU_LOSE, game.dialog);
		}
		// Any tap on a dialog starts a new game and clears it.
		tap(240, 400);
		assertEquals(DialogType.NULL, game.dialog);
	}
}
