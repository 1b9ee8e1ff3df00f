/*
 * Stand-in for Google Mobile Ads, which no registry reachable here serves: a request that no
 * ad ever answers.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public Builder addTestDevice(String device) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
