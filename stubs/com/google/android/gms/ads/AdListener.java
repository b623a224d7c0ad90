// Stand-in for the Google Mobile Ads library's AdListener (the ad service is not reached here).
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
