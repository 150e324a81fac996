// Stand-in for the Google Mobile Ads SDK's ad request builder: ad services are not rebuilt here.
package com.google.android.gms.ads;

public class d_2 {

	/** Adds a test device; the stand-in serves no real ads, so it changes nothing. */
	public d_2 b(String testDevice) {
		return this;
	}

	/** Builds the request. */
	public b_2 a() {
		return new b_2();
	}

}
