package com.moribitotech.mtx.settings;

import com.badlogic.gdx.Gdx;

/** Replacement for the mtx helper library's screen settings, for a 480 px wide world. */
public class AppSettings {

	public static float getWorldSizeRatio() {
		return Gdx.graphics.getWidth() / 480f;
	}
}
