package com.moribitotech.mtx.interfaces;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/** Replacement for the mtx helper library's asset loader interface. */
public interface IAssets {

	Skin getSkin();

	void loadAll();

	void loadTextureAtlas();

	void loadImages();

	void loadFonts();

	void loadAnimations();

	void loadSkin();

	void loadSoundsAndMusics();
}
