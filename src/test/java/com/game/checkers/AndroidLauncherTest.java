/*
 * Builds AndroidLauncher under Robolectric through create, start and resume. It checks the layout,
 * that lifecycle calls reach the banner and the rewarded video, the undo reward, and the
 * launcher's Intents and toasts. The ad classes here load at once and record pause, resume and
 * destroy in public flags that the tests read.
 */
package com.game.checkers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

	private ActivityController<AndroidLauncher> controller;
	private AndroidLauncher launcher;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		launcher = controller.get();
	}

	@After
	public void end() {
		// The first test destroys the launcher itself, so teardown then skips it rather than
		// destroying it twice.
		if (!launcher.isDestroyed()) {
			controller.pause();
			launcher.finish();
			controller.stop().destroy();
		}
	}

	/**
	 * Reads a private field by name, so renaming mRewardedVideoAd or game breaks these tests.
	 */
	private Object field(String name) throws Exception {
		Field field = AndroidLauncher.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(launcher);
	}

	@Test
	public void startsWithGameViewAndBannerAndHandsLifecycleToAds() throws Exception {
		ViewGroup layout = (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
		AdView banner = (AdView) layout.getChildAt(1);
		// The game view must take the space above, and the banner must start where the view ends.
		assertTrue(banner.getTop() > 0 && layout.getChildAt(0).getBottom() == banner.getTop());
		RewardedVideoAd video = (RewardedVideoAd) field("mRewardedVideoAd");
		assertTrue(launcher.isVideoAdsLoaded());
		controller.pause();
		assertTrue(banner.paused && video.paused);
		controller.resume();
		assertFalse(banner.paused || video.paused);
		end();
		assertTrue(banner.destroyed && video.destroyed);
	}

	@Test
	public void watchedVideoGrantsThreeUndosAndLoadsAnother() throws Exception {
		CheckersGame game = (CheckersGame) field("game");
		launcher.showVideoAds();
		assertEquals("You have earned 3 extra undo!", ShadowToast.getTextOfLatestToast());
		// undoCount starts at 3, so the reward of 3 makes 6; RewardedVideoAd here plays its show
		// synchronously, so the toast and the reward exist before showVideoAds returns.
		assertEquals(6, game.undoCount);
		// show left the video unloaded, so being loaded again means the launcher asked for another
		// one.
		assertTrue(launcher.isVideoAdsLoaded());
	}

	@Test
	public void opensLink() {
		launcher.openUri("https://example.com/checkers");
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("https://example.com/checkers"), intent.getData());
	}

	@Test
	public void showsMessage() {
		launcher.makeToast("Your move", Toast.LENGTH_LONG);
		assertEquals("Your move", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}
}
