/*
 * The extras bundle is dropped here; the real builder adds it to the request.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

/** Stand-in for an ad request; the stand-in ads need nothing from it. */
public class AdRequest {

	public static class Builder {

		public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
