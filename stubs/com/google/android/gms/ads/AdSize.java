/*
 * Only the width is kept; the real adaptive size also sets a height.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for a banner size: an adaptive banner as wide as asked. */
public class AdSize {

	public final int width;

	AdSize(int width) {
		this.width = width;
	}

	public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
		return new AdSize(width);
	}
}
