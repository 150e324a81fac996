// Stand-in for the Google Mobile Ads SDK's interstitial ad: ad services are not rebuilt here. It
// keeps only whether an ad is loaded: after a load with an ad unit id set, until it is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class f {

	private String adUnitId;
	private boolean loaded;

	public f(Context context) {
	}

	/** Sets the ad unit id. */
	public void a(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/** Loads the ad. */
	public void a(b_2 request) {
		loaded = adUnitId != null;
	}

	/** Whether the ad is loaded and can be shown. */
	public boolean a() {
		return loaded;
	}

	/** Shows the ad, which is then no longer loaded. */
	public void b() {
		loaded = false;
	}

}
