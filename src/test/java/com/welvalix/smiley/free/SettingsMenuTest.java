/*
 * Builds the settings activity with Robolectric, clicks its buttons and checks the intent each
 * click starts. `tap` clicks one view and takes the next recorded start from the activity's
 * shadow, so each assertion uses up one start. A button that starts two intents leaves its second
 * start to be read without another click. The share test checks that the chooser wraps a send
 * intent pointing at a JPEG in external storage. It then turns on strict activity resolution so
 * the same click must end in the error toast.
 */
package com.welvalix.smiley.free;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.welvalix.smiley.free.values.Values;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {

	/**
	 * JUnit makes a new instance for each test method, so every test gets a fresh activity, and
	 * `setup()` runs it through create, start and resume so its views can be found.
	 */
	private final AcSettings menu = Robolectric.buildActivity(AcSettings.class).setup().get();

	/**
	 * Returns null when the click started nothing, so a button that opens nothing fails at the
	 * caller's `getData()` or `screen()`.
	 */
	private Intent tap(int button) {
		menu.findViewById(button).performClick();
		return shadowOf(menu).getNextStartedActivity();
	}

	/**
	 * Only for explicit intents; a URL view intent has no component, so `getComponent()` would be
	 * null here.
	 */
	private static String screen(Intent intent) {
		return intent.getComponent().getClassName();
	}

	@Test
	public void eachButtonOpensItsPageOrScreen() {
		assertEquals(Uri.parse("http://m.facebook.com/developer.page"), tap(R.id.b_facebook).getData());
		assertEquals(Uri.parse(Values.WEB_PAGE_URL), tap(R.id.ib_square_web).getData());
		assertEquals(Uri.parse(Values.EULA), tap(R.id.ib_square_license).getData());
		assertEquals(AcNews.class.getName(), screen(tap(R.id.ib_square_plus)));
		assertEquals(AcNewsAngry.class.getName(), screen(tap(R.id.ib_square_angry)));
		assertEquals(AcNewspaper.class.getName(), screen(tap(R.id.ib_square_news)));
		assertEquals(AcNoAdsMessage.class.getName(), screen(tap(R.id.ib_no_ads)));
		// the store search first, then the pager; the last started comes out first
		assertEquals(AcMyAppsFragment.class.getName(), screen(tap(R.id.ib_square_apps)));
		// Read straight from the shadow because calling `tap` again would click the apps button a
		// second time.
		assertEquals(Uri.parse(Values.MORE_APPS), shadowOf(menu).getNextStartedActivity().getData());
	}

	@Test
	public void shareWritesThePromoAsJpegAndOffersIt() throws Exception {
		Intent chooser = tap(R.id.ib_square_share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The expected path is fixed under the external storage root, so a change to the folder or
		// file name in the app must be mirrored here.
		File file = new File(Environment.getExternalStorageDirectory(), "DeveloperShare/smiling_widgets_free.jpg");
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
		FileInputStream in = new FileInputStream(file);
		// 0xFF then 0xD8 is the JPEG start-of-image marker, which shows the promo was written as
		// JPEG rather than PNG.
		assertEquals(0xFF, in.read());
		assertEquals(0xD8, in.read());
		in.close();

		// With checks on, starting an intent that no activity resolves fails, so the second click
		// must end in the `share_err` toast instead of a start.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		menu.findViewById(R.id.ib_square_share).performClick();
		assertEquals(menu.getString(R.string.share_err), ShadowToast.getTextOfLatestToast());
	}
}
