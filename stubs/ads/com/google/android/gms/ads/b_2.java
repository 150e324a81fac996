// Stand-in for the Google Mobile Ads SDK's ad request: ad services are not rebuilt here.
package com.google.android.gms.ads;

public class b_2 {

	/** The emulator's test-device id. */
	public static final String a = "EMULATOR-TEST-DEVICE";

}
