/*
 * Stand-in for Google Mobile Ads, which no registry reachable here serves. It never serves an
 * ad, so no listener method is ever called by it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}

	public void onAdOpened() {
	}

	public void onAdLeftApplication() {
	}
}
