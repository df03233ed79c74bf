/*
 * Android activity that hosts the libGDX game above an adaptive banner ad and manages a rewarded
 * video ad. It implements the AndroidListener calls, which post toasts and ad display to the UI
 * thread. Lifecycle methods pause, resume and destroy both ads. A completed video grants the game
 * 3 extra undos and shows a toast.
 */
package com.game.checkers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.game.checkers.interfaces.AndroidListener;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AndroidLauncher extends AndroidApplication implements  AndroidListener,RewardedVideoAdListener 
{

	private static String ADMOB_BANNER = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private static String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
	/**
	 * Extras added to every ad request, built in onCreate. They carry the under-age consent tag
	 * and the maximum content rating.
	 */
	public static Bundle extras;
	
	private AdView adView = null;
	private RewardedVideoAd mRewardedVideoAd;
	
	/**
	 * Set or cleared by the rewarded-ad callbacks and reported by isVideoAdsLoaded.
	 */
	private boolean isLoaded;

	public String AGE_RATING_TAG = "G";

	private RelativeLayout layout;
	
	private CheckersGame game;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Initialize the Google Mobile Ads SDK
		MobileAds.initialize(this);
		// The listener is set before the first load so the load callbacks reach this activity.
		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

		extras = new Bundle();
		
		extras.putBoolean("tag_for_under_age_of_consent", true);
		extras.putString("max_ad_content_rating", AGE_RATING_TAG);
        
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// The game receives this activity, and onRewardedVideoCompleted later calls setExtraUndo
		// on it.
		game = new CheckersGame(this);
		View gameView = initializeForView(game, config);

		layout = new RelativeLayout(this);

		// Android requires window features to be requested before content is set, so this must
		// precede setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		gameView.setLayoutParams(new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT));

		// banner ads
		adView = new AdView(this);
		// The ad needs an id so the game view's ABOVE rule can reference it.
		adView.setId(View.generateViewId());
		adView.setAdUnitId(ADMOB_BANNER);

		AdSize adSize = getAdSize();
		adView.setAdSize(adSize);

		AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

		adView.loadAd(adRequest);

		// adView setting
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		adView.setLayoutParams(adParams);

		RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);

		// The game view fills the space above the bottom-aligned banner.
		lParams.addRule(RelativeLayout.ABOVE, adView.getId());
		gameView.setLayoutParams(lParams);

		layout.addView(gameView);
		layout.addView(adView);

		setContentView(layout);


		loadRewardedVideoAd();
	}

	/**
	 * The width is converted to density-independent pixels. For example, 1080 pixels at density
	 * 3.0 gives 360. The layout is not measured yet during onCreate, so the screen width fallback
	 * applies.
	 */
	private AdSize getAdSize() {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float density  = outMetrics.density;

		float adWidthPixels = layout.getWidth();

		// If the ad hasn't been laid out, default to the full screen width.
		if (adWidthPixels == 0) {
			adWidthPixels = outMetrics.widthPixels;
		}

		int adWidth = (int) (adWidthPixels / density);
		return  AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	private void loadRewardedVideoAd() {
		AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
		
		// A new load is skipped while an ad is still loaded.
		if (!mRewardedVideoAd.isLoaded()) {
			mRewardedVideoAd.loadAd(AD_UNIT_ID,
					adRequest);
		}
	}
		
	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		
		if (mRewardedVideoAd != null) {
			mRewardedVideoAd.destroy();
		}

		super.onDestroy();

	}

	@Override
	protected void onResume() {
		// Resume Admob
		super.onResume();

		if (adView != null) {
			adView.resume();
		}
		
		if (mRewardedVideoAd != null) {
			mRewardedVideoAd.resume();
		}
	}

	@Override
	protected void onPause() {
		//Pause Admob
		if (adView != null) {
			adView.pause();
		}
		
		if (mRewardedVideoAd != null) {
			mRewardedVideoAd.pause();
		}

		super.onPause();
	}

	
	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {

	}


	
	@Override
	public void showInterstitial(int type) {
		
	}

	
	@Override
	public void showVideoAds() {
		// The ad must be shown on the UI thread, so the call is posted there. Nothing happens if
		// no ad is loaded.
		runOnUiThread(new Runnable(){

			@Override
			public void run() {
				if(mRewardedVideoAd.isLoaded())
				mRewardedVideoAd.show();	
			}
			
		});

		
	}

	@Override
	public boolean isVideoAdsLoaded() {
		
		return isLoaded;
	}


	
	@Override
	public void openUri(String uri) {
		Uri u = Uri.parse(uri);
		startActivity(new Intent(Intent.ACTION_VIEW,u));
		
	}
	
	@Override
	public void makeToast(final String text, final int lenght) {
		// Toasts must be shown on the UI thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), text, lenght).show();

			}
		});
		

	}

	@Override
	public void onRewardedVideoAdLoaded() {
		isLoaded = true;
		
	}

	@Override
	public void onRewardedVideoAdOpened() {
		
	}

	@Override
	public void onRewardedVideoStarted() {
	
		
	}

	@Override
	public void onRewardedVideoAdClosed() {
		
		// Closing the video starts loading the next one, so one is ready for a later request.
		isLoaded = false;
		loadRewardedVideoAd();
	
	}

	@Override
	public void onRewarded(RewardItem reward) {
		isLoaded = false;
		
	}

	@Override
	public void onRewardedVideoAdLeftApplication() {
		isLoaded = false;
	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode) {
		isLoaded = false;
	}

	@Override
	public void onRewardedVideoCompleted() {
		
		// A completed video grants the game 3 extra undos and tells the player.
		isLoaded = false;
		
		game.setExtraUndo(3);
		makeToast("You have earned 3 extra undo!",Toast.LENGTH_SHORT);
	}

	@Override
	public void openFacebook() {
		
	}

	@Override
	public void openTwitter() {
		
	}



	@Override
	public boolean showMaybeInterstitial() {
		// Returns true without showing anything.
		return true;
}

}
