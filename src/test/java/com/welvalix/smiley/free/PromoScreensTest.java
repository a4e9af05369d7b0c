/*
 * Checks the promo screens: news screens open their store link or skip, and both set "KEY_NEWS". A
 * missing store shows a toast instead. The rating screen ignores back and stores its "don't show"
 * flag on either button. The no-ads screen shows the variant that matches "KEY_NO_ADS". Flags are
 * read from app-wide preferences and reset between steps so each button's effect is seen on its
 * own.
 */
package com.welvalix.smiley.free;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvalix.smiley.free.preference.options.XMLSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PromoScreensTest {

	private static boolean flag(String key) {
		return XMLSettings.readPreferencesBool(RuntimeEnvironment.getApplication(), key);
	}

	/**
	 * Shared by both news screens. Download must open the given store URI, set KEY_NEWS and
	 * finish. After the flag is reset, skip must set it too, finish and start nothing.
	 */
	private static void newsDownloadOpensTheStoreAndSkipCloses(Class<? extends Activity> screen, String store) {
		Activity news = Robolectric.buildActivity(screen).setup().get();
		news.findViewById(R.id.btn_news_download).performClick();
		assertEquals(Uri.parse(store), shadowOf(news).getNextStartedActivity().getData());
		assertTrue(flag(AcNews.KEY_NEWS));
		assertTrue(news.isFinishing());

		// Resets KEY_NEWS so the skip step shows its own effect on the flag.
		XMLSettings.savePreferences(news, AcNews.KEY_NEWS, false);
		Activity skipped = Robolectric.buildActivity(screen).setup().get();
		skipped.findViewById(R.id.btn_news_skip).performClick();
		assertTrue(flag(AcNews.KEY_NEWS));
		assertTrue(skipped.isFinishing());
		assertNull(shadowOf(skipped).getNextStartedActivity());
	}

	@Test
	public void newsPromos() {
		newsDownloadOpensTheStoreAndSkipCloses(AcNews.class, "market://details?id=com.example.smiley.plus");
		newsDownloadOpensTheStoreAndSkipCloses(AcNewsAngry.class, "market://details?id=org.example.angry.plus");
	}

	@Test
	public void newsDownloadWithNoStoreShowsTheToastAndStaysOpen() {
		// With activity checking on, starting an intent that no activity handles fails as on a
		// device without a store; the screen then shows the toast and stays open.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		AcNews news = Robolectric.buildActivity(AcNews.class).setup().get();
		news.findViewById(R.id.btn_news_download).performClick();
		assertEquals(news.getString(R.string.market_not_available), ShadowToast.getTextOfLatestToast());
		assertFalse(news.isFinishing());
	}

	@Test
	public void rateMe() {
		AcRateMeWith5Stars rate = Robolectric.buildActivity(AcRateMeWith5Stars.class).setup().get();
		// A full back press leaves the rating screen open.
		rate.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		rate.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(rate.isFinishing());

		// Rating opens the app's store page, stores "EXTRA_RATE_ME_DONT_SHOW" and closes.
		rate.findViewById(R.id.b_vote_rate).performClick();
		Intent store = shadowOf(rate).getNextStartedActivity();
		assertEquals(Uri.parse("http://market.android.com/details?id=com.welvalix.smiley.free"), store.getData());
		assertTrue(flag("EXTRA_RATE_ME_DONT_SHOW"));
		assertTrue(rate.isFinishing());

		// Resets the flag so the "don't show" button is seen setting it on its own.
		XMLSettings.savePreferences(rate, "EXTRA_RATE_ME_DONT_SHOW", false);
		AcRateMeWith5Stars dontShow = Robolectric.buildActivity(AcRateMeWith5Stars.class).setup().get();
		dontShow.findViewById(R.id.b_vote_dont_show).performClick();
		assertTrue(flag("EXTRA_RATE_ME_DONT_SHOW"));
		assertTrue(dontShow.isFinishing());
	}

	/**
	 * Opens the no-ads screen and checks its header image and text for the current state; the yes
	 * button closes it.
	 */
	private static void noAdsShows(int header, int text) {
		AcNoAdsMessage noAds = Robolectric.buildActivity(AcNoAdsMessage.class).setup().get();
		ImageView image = (ImageView) noAds.findViewById(R.id.iv_no_ads_header);
		assertEquals(header, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals(noAds.getString(text), ((TextView) noAds.findViewById(R.id.tv_no_ads_info)).getText().toString());
		noAds.findViewById(R.id.b_no_ads_yes).performClick();
		assertTrue(noAds.isFinishing());
	}

	@Test
	public void noAdsShowsTheStateStoredUnderKeyNoAds() {
		// With "KEY_NO_ADS" unset, the disable variant shows; after it is stored as true, the
		// enable variant shows.
		noAdsShows(R.drawable.header_no_ads_disable, R.string.messages_no_ads_disable);
		XMLSettings.savePreferences(RuntimeEnvironment.getApplication(), "KEY_NO_ADS", true);
		noAdsShows(R.drawable.header_no_ads_enable, R.string.messages_no_ads_enable);

		AcNoAdsMessage noAds = Robolectric.buildActivity(AcNoAdsMessage.class).setup().get();
		// The no button also closes the screen.
		noAds.findViewById(R.id.b_no_ads_no).performClick();
		assertTrue(noAds.isFinishing());
	}
}
