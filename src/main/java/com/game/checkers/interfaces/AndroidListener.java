/*
 * Implemented on the Android side; CheckersGame calls only isVideoAdsLoaded and showVideoAds,
 * offering a video once its undos run out.
 */
package com.game.checkers.interfaces;

/**
 * What the game asks of the Android side: ads, links and messages.
 */
public interface AndroidListener {

	void showInterstitial(int type);

	void showVideoAds();

	boolean isVideoAdsLoaded();

	void openUri(String uri);

	void makeToast(String text, int lenght);

	void openFacebook();

	void openTwitter();

	boolean showMaybeInterstitial();
}
