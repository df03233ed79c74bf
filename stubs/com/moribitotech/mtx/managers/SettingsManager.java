package com.moribitotech.mtx.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/** Replacement for the mtx helper library's settings: values kept in libGDX Preferences. */
public class SettingsManager {

	private static Preferences prefs() {
		return Gdx.app.getPreferences("settings");
	}

	public static boolean getBooleanPrefValue(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	public static String getStringPrefValue(String key, String defValue) {
		return prefs().getString(key, defValue);
	}

	public static void setBooleanPrefValue(String key, boolean value) {
		prefs().putBoolean(key, value).flush();
	}

	public static void setStringPrefValue(String key, String value) {
		prefs().putString(key, value).flush();
	}
}
