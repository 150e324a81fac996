/*
 * Checks InfosActivity on Robolectric: which page its ViewPager shows for a "position" extra, that
 * its banner AdView is laid out and survives pause, resume and destroy, and when finishing shows
 * an interstitial. The InterstitialAd shadow counts every requested ad as loaded until shown, so
 * the interstitial tests vary only the interval and last-shown date they store through
 * ServerParametersHandler. Every activity is opened through open, which runs the lifecycle and
 * drains the main looper.
 */
package com.obvovia.espresso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.obvovia.espresso.server.params.ServerParametersHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = InfosActivityTest.ShadowInterstitialAd.class)
public class InfosActivityTest {

	/** Stands in for the ad network, which serves no ad here: a requested interstitial is loaded. */
	@Implements(InterstitialAd.class)
	public static class ShadowInterstitialAd {
		/**
		 * Set by loadAd and cleared by show, so isLoaded is true only between a request and the
		 * next show.
		 */
		private boolean loaded;

		@Implementation
		protected void loadAd(AdRequest request) {
			loaded = true;
		}

		@Implementation
		protected boolean isLoaded() {
			return loaded;
		}

		@Implementation
		protected void show() {
			loaded = false;
		}
	}

	/**
	 * setup runs create, start, postCreate, resume and visible; idling the main looper afterwards
	 * runs work posted during those steps before a test reads any view.
	 */
	private static ActivityController<InfosActivity> open(Intent intent) {
		ActivityController<InfosActivity> controller = Robolectric.buildActivity(InfosActivity.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/**
	 * The page on screen is the child whose left edge equals the pager's scroll; with pages 480 px
	 * wide, item 22 sits at 22 × 480 = 10560. The search does not rely on child order.
	 */
	private static View currentPage(InfosActivity activity) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX())
				return pager.getChildAt(i);
		}
		throw new AssertionError("no page is on screen");
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void opensTheTappedEntrysPageOrPageZeroWithoutTheExtra() {
		Context context = RuntimeEnvironment.getApplication();
		// Position 22 is the 23rd entry, so its page carries the "23" texts.
		InfosActivity activity = open(new Intent(context, InfosActivity.class).putExtra("position", 22)).get();
		View page = currentPage(activity);
		assertEquals("Title 23", text(page, 2131361877));
		assertEquals("Subtitle 23", text(page, 2131361878));
		assertEquals("Synonyms 23", text(page, 2131361880));
		assertEquals("Description 23", text(page, 2131361882));

		// Without the extra the pager must start at item 0, the first entry.
		activity = open(new Intent(context, InfosActivity.class)).get();
		assertEquals(0, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
		assertEquals("Title 1", text(currentPage(activity), 2131361877));
	}

	@Test
	public void bannerIsRequestedAndShownThroughTheLifecycle() {
		ActivityController<InfosActivity> controller = open(new Intent());
		AdView banner = (AdView) controller.get().findViewById(R.id.adView);
		// A positive width and height show the banner was measured and laid out, not merely added.
		assertTrue(banner.isShown() && banner.getWidth() > 0 && banner.getHeight() > 0);
		// The ad request puts the ad's frame into the banner.
		assertEquals(1, banner.getChildCount());
		controller.pause().resume();
		assertTrue(banner.isShown());
		controller.pause().stop().destroy();
	}

	@Test
	public void interstitialIsShownOnFinishOnceItsIntervalHasPassed() {
		Context context = RuntimeEnvironment.getApplication();
		// The last showing is two minutes old and the interval is one minute, so it has passed;
		// finishing must then store a later showing date.
		long shownTwoMinutesAgo = System.currentTimeMillis() - 2 * 60 * 1000;
		ServerParametersHandler.setInterstitialAdInterval(null, 1, context);
		ServerParametersHandler.setInterstitialAdShowedDate(null, shownTwoMinutesAgo, context);

		open(new Intent()).get().finish();
		assertTrue(ServerParametersHandler.getInterstitialAdShowedDate(null, context) > shownTwoMinutesAgo);
	}

	@Test
	public void noInterstitialWhileTheIntervalWasNeverFetched() {
		Context context = RuntimeEnvironment.getApplication();
		// Nothing in this test sets an interval; finishing must leave the 1000 ms date untouched,
		// meaning no interstitial was shown.
		ServerParametersHandler.setInterstitialAdShowedDate(null, 1000, context);

		open(new Intent()).get().finish();
		assertEquals(1000, ServerParametersHandler.getInterstitialAdShowedDate(null, context));
	}

}
