/*
 * Unlike the real ad, nothing here is asynchronous: every callback runs before loadAd or show
 * returns.
 */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for a rewarded video: loads at once on loadAd, and show() plays the whole video
 * through its listener (opened, started, completed, rewarded, closed).
 */
public class RewardedVideoAd {

	private RewardedVideoAdListener listener;
	private boolean loaded;
	public boolean paused, destroyed;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void loadAd(String adUnitId, AdRequest request) {
		loaded = true;
		listener.onRewardedVideoAdLoaded();
	}

	public void show() {
		loaded = false;
		listener.onRewardedVideoAdOpened();
		listener.onRewardedVideoStarted();
		listener.onRewardedVideoCompleted();
		listener.onRewarded(new RewardItem() {
		});
		listener.onRewardedVideoAdClosed();
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public void destroy() {
		destroyed = true;
	}
}
