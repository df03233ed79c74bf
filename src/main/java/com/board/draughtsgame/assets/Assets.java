/*
 * Loads and holds the game's graphics, fonts, animations, UI skin and sounds in static fields,
 * which screens read directly. loadAll clears the cached atlas and skin references first, so that
 * getAtlas and loadSkin rebuild them. It then loads images, atlas regions, fonts, animations, the
 * skin and sounds, in that order. Atlas regions are looked up through getAtlas, which creates the
 * atlas on first use.
 */
package com.board.draughtsgame.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.moribitotech.mtx.asset.AbstractAssets;
import com.moribitotech.mtx.interfaces.IAssets;
import com.moribitotech.mtx.settings.AppSettings;

public class Assets extends AbstractAssets implements IAssets {
	
	/**
	 * Builds a new Texture from an internal asset on every call; nothing is cached.
	 */
	public static Texture loadTexture (String file) {
		return new Texture(Gdx.files.internal(file));
	}
	
	static final String FILE_IMAGE_ATLAS = "gfx/atlas.pack";
	public static TextureAtlas  imageAtlas;
	private static final String FILE_UI_SKIN = "skin/uiskin.json";
	public static Skin skin;
	
	public static Sound moveFx;
	public static Sound clickFx;
	public static Sound chatFx;
	public static BitmapFont font;
	public static Animation winEmoji,loseEmoji;
	
	public static TextureRegion mMainmenu,mOptions,mGameboard_8;
	public static TextureRegion mOneplayer_button,mTwoplayer_button,
		mOptions_button,mFb_button,mTwitter_button,mMenu_button,mStart_button,mTipImage;
	
	public static TextureRegion mUndoCounterBack,mBack,mUndo,mReset,mSoundOff,mSoundOn;
	public static TextureRegion mCloseButton,mInfoButton;
	public static TextureRegion[][] player_back,players;
	public static TextureRegion[][] piece_green,piece_red;

	public static TextureRegion playerFirst,androidFirst;
	
	/**
	 * Creates the atlas only when the field is null. Later calls share it until relaseResources
	 * clears the field.
	 */
	public static TextureAtlas getAtlas(){
		if(imageAtlas == null){
			imageAtlas = new TextureAtlas(Gdx.files.internal(FILE_IMAGE_ATLAS));
			
		}
		
		return imageAtlas;
	}
	
	@Override
	public Skin getSkin() {
		if (skin == null) {
			FileHandle skinFile = Gdx.files.internal(FILE_UI_SKIN);
			skin = new Skin(skinFile);
		}
		return skin;
	}
	
	@Override
	public void loadAll() {
	
		// Nulling the skin here lets loadSkin's null check pass. A skin made earlier by getSkin
		// lacks loadSkin's font filtering and scaling and would otherwise be kept.
		relaseResources();
	
		loadImages();
		loadButtons();
		
		loadFonts();
		loadAnimations();
		loadSkin();

		loadSoundsAndMusics();
	
	}
	
	private static void relaseResources(){
		skin = null;
		imageAtlas = null;
	}

	@Override
	public void loadTextureAtlas() {
		
	}
	
	@Override
	public void loadImages() {
		// Each background takes a 480x800 region from the top-left of its texture.
		mMainmenu= new TextureRegion(loadTexture("gfx/main-menu.jpg"),0,0,480,800);
		mGameboard_8 = new TextureRegion(loadTexture("gfx/board-8.jpg"),0,0,480,800);
		mOptions= new TextureRegion(loadTexture("gfx/options.jpg"),0,0,480,800);

		// Linear filtering smooths these images when they are scaled to the screen.
		mMainmenu.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		mOptions.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		mGameboard_8.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}

	public void loadButtons() {

		mOneplayer_button = getAtlas().findRegion("one-player-button");
		mTwoplayer_button = getAtlas().findRegion("two-player-button");
		mOptions_button = getAtlas().findRegion("options-button");
		
		mFb_button =  getAtlas().findRegion("small-button-facebook");
		mTwitter_button =  getAtlas().findRegion("small-button-twitter");
		mStart_button =  getAtlas().findRegion("start-button");
		mMenu_button =  getAtlas().findRegion("menu-button");
		mTipImage =  getAtlas().findRegion("tip");
		mUndoCounterBack =  getAtlas().findRegion("count-back");
		mBack =  getAtlas().findRegion("misc-back");
		mUndo =  getAtlas().findRegion("misc-undo");
		mReset =  getAtlas().findRegion("misc-reset");
		
		// split cuts the region into 64-pixel tiles indexed [row][column]. A 128x64 region yields
		// sound[0][0] for on and sound[0][1] for off.
		TextureRegion[][] sound= getAtlas().findRegion("misc-sound").split(64, 64);
		mSoundOn = sound[0][0];
		mSoundOff = sound[0][1];
		
		// Piece sheets are cut into 48-pixel cells, so callers pick a piece image by row and
		// column.
		piece_green =  getAtlas().findRegion("piece_green").split(48, 48);
		piece_red = getAtlas().findRegion("piece_red").split(48, 48);
		
		TextureRegion[][] first = getAtlas().findRegion("who-first-two").split(64, 64);
		playerFirst = first[0][0];
		androidFirst = first[0][1];
		
		mInfoButton = getAtlas().findRegion("info-button");
		mCloseButton = getAtlas().findRegion("close");
		
		// The player backgrounds use 100-pixel cells, while the player icons use 64-pixel cells.
		player_back = getAtlas().findRegion("player-back").split(100, 100);
		players = getAtlas().findRegion("players").split(64, 64);
	}

	@Override
	public void loadFonts() {
		font = new BitmapFont(Gdx.files.internal("font/JackStory.fnt"), false);
		font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}

	@Override
	public void loadAnimations() {
		
		//win
		TextureRegion win= getAtlas().findRegion("win");

		TextureRegion[] wins= new TextureRegion[3];

		for(int i = 0; i < 3; i++){
			// The strip is split into three equal-width frames using integer division. A 300-pixel
			// region gives frames at x = 0, 100 and 200, each 100 wide. Any leftover pixels on the
			// right are dropped.
			wins[i] = new TextureRegion(win, win.getRegionWidth()/3*i, 0, win.getRegionWidth()/3, win.getRegionHeight());

		}
		// Each win frame shows for 0.4 seconds.
		winEmoji = new Animation(0.4f, wins);

		//lose
		TextureRegion lose= getAtlas().findRegion("lose");
		TextureRegion[] loses= new TextureRegion[6];

		for(int i = 0; i < 6; i++){
			// The lose strip is split into six frames the same way, each shown for 0.3 seconds.
			loses[i] = new TextureRegion(lose, lose.getRegionWidth()/6*i, 0, lose.getRegionWidth()/6, lose.getRegionHeight());
		}
		loseEmoji = new Animation(0.3f, loses);
	}

	@Override
	public void loadSkin() {
		
		// The skin is only built and font-adjusted if no skin exists yet, so this relies on
		// loadAll clearing it first.
		if(skin == null)
		{
			FileHandle skinFile = Gdx.files.internal(FILE_UI_SKIN);
			skin = new Skin(skinFile);
			skin.getFont("default-font").getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			// Scales the skin's default font by AppSettings' world size ratio so text matches the
			// scaled world.
			skin.getFont("default-font").getData().setScale(AppSettings.getWorldSizeRatio());
			
			
		}
		
	}

	@Override
	public void loadSoundsAndMusics() {
		// Gdx.audio.newSound loads each effect fully into memory for short, repeated playback.
		moveFx = Gdx.audio.newSound(Gdx.files.internal("mfx/move.mp3"));
		clickFx = Gdx.audio.newSound(Gdx.files.internal("mfx/click.mp3"));
		chatFx = Gdx.audio.newSound(Gdx.files.internal("mfx/chat.wav"));
		
		
	}

}
