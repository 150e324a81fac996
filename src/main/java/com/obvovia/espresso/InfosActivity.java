package com.obvovia.espresso;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.obvovia.espresso.server.params.ServerParametersHandler;

/**
 * Detail screen: shows one page per espresso title, with a banner ad and an optional interstitial
 * ad.
 */
public class InfosActivity extends ActionBarActivity {

	private AdView mAdView;
	private InterstitialAd mInterstitial;


	public void displayInterstitial() {
		if (mInterstitial != null && mInterstitial.isLoaded()) {
			mInterstitial.show();
			// The shown time is saved only when the show branch runs.
			ServerParametersHandler.setInterstitialAdShowedDate(null, System.currentTimeMillis(), this);
		}
	}


	@Override
	public void finish() {
		/** Show interstitial ads if it's the time **/
		displayInterstitial();

		// The interstitial step comes before super.finish(), so it runs while this activity is
		// still active.
		super.finish();
	}


	public void loadInterstitial() {
		// Build interstitial ad request.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.build();

		/** Load the interstitial request **/
		if (mInterstitial != null)
			mInterstitial.loadAd(adRequest);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_infos);

		/** Prepare and display the toolbar **/
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			// Elevation 0 removes the shadow between the toolbar and the content below it.
			getSupportActionBar().setElevation(0f);
		}

		/** Display banner ads **/
		// Load the ad
		mAdView = (AdView) findViewById(R.id.adView);

		// Build the ad request
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.build();

		mAdView.loadAd(adRequest);

		/** Display interstitial ads if it's the time **/
		if (ServerParametersHandler.showInterstitial(this)) {
			mInterstitial = new InterstitialAd(this);
			mInterstitial.setAdUnitId(getString(R.string.interstitial_show_ad_id));
			loadInterstitial();
		}

		/** ViewPager Adapter **/
		ViewPagerAdapter adapter =  new ViewPagerAdapter(this);

		ViewPager vpPager = (ViewPager) findViewById(R.id.view_pager);
		vpPager.setAdapter(adapter);

		// Jumps straight to the tapped entry without a scroll animation. With no extra, it opens
		// page 0.
		vpPager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
	}


	/** Called when leaving the activity **/
	@Override
	protected void onPause() {
		// The banner is handled before super.onPause(); onResume does the reverse, after
		// super.onResume().
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	/** Called when returning to the activity **/
	@Override
	protected void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}

	/** Called before the activity is destroyed **/
	@Override
	protected void onDestroy() {
		// The banner is handled before super.onDestroy(), while the activity is still valid.
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}

}
