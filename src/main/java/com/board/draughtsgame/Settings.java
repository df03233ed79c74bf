/*
 * Holds the game options in static fields that the whole app reads, starting from the defaults
 * given here. load replaces every option with its stored preference, keeping the current value
 * when a key is absent. save writes each option back under the same key. The level, forceJump and
 * longMove values set the AI's search depth and its evaluation.
 */
package com.board.draughtsgame;

import com.moribitotech.mtx.managers.SettingsManager;

public class Settings {

	
	public enum GameType{
		ONE_PLAYER,TWO_PLAYER
	};
	

	public enum Level{
		BEGINNER,INTERMEDIATE,EXPERT;
	}
	public enum Mode{
		STANDARD,GIVEAWAY;
	}
	public enum BoardSize{
		EIGHT;
	}
	
	public static GameType gameType = GameType.ONE_PLAYER;

	public static boolean soundEnabled = true;
	public static boolean forceJump = true;
	public static boolean longMove = true;
	public static boolean backwardMove = false;
	public static boolean isPolishCheckers = true;
	public static boolean playerFirst = true;
	
	public static Level level = Level.INTERMEDIATE;
	public static Mode mode = Mode.STANDARD;
	public static BoardSize boardSize = BoardSize.EIGHT;
	
	public static void load(){
		soundEnabled = SettingsManager.getBooleanPrefValue("soundenabled", true);
		forceJump = SettingsManager.getBooleanPrefValue("forcejump", true);
		longMove = SettingsManager.getBooleanPrefValue("longmove", true);
		// The key for backwardMove is "backwardjump". load and save must use the same key, or the
		// saved value is never read back.
		backwardMove = SettingsManager.getBooleanPrefValue("backwardjump", false);
		isPolishCheckers = SettingsManager.getBooleanPrefValue("polishcheckers", true);
		playerFirst = SettingsManager.getBooleanPrefValue("playerfirst", true);
		
		// valueOf throws IllegalArgumentException if the stored string is not a constant name.
		// Renaming a Level, Mode or BoardSize constant therefore breaks loading of older
		// preferences.
		level = Level.valueOf(SettingsManager.getStringPrefValue("level", level.toString()));
		mode = Mode.valueOf(SettingsManager.getStringPrefValue("mode", mode.toString()));
		boardSize = BoardSize.valueOf(SettingsManager.getStringPrefValue("boardsize", boardSize.toString()));
	}
	
	public static void save(){
		SettingsManager.setBooleanPrefValue("soundenabled", soundEnabled);
		SettingsManager.setBooleanPrefValue("forcejump", forceJump);
		SettingsManager.setBooleanPrefValue("longmove", longMove);
		SettingsManager.setBooleanPrefValue("backwardjump", backwardMove);
		SettingsManager.setBooleanPrefValue("polishcheckers", isPolishCheckers);
		SettingsManager.setBooleanPrefValue("playerfirst", playerFirst);

		// Enums are stored by toString, which for these enums is the constant name that load
		// parses with valueOf.
		SettingsManager.setStringPrefValue("level", level.toString());
		SettingsManager.setStringPrefValue("mode", mode.toString());
		SettingsManager.setStringPrefValue("boardsize", boardSize.toString());
		
	}
	
}
