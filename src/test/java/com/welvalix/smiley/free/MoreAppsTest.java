/*
 * Checks the "more apps" pager screen: the label of the shown page turns green while the others
 * stay white, store entries open their store link and close the screen, the "don't show" box is
 * stored and restored, and the header closes the screen.
 */
package com.welvalix.smiley.free;

import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welvalix.smiley.free.fragment.AppsValues;
import com.welvalix.smiley.free.preference.options.XMLSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

	private static AcMyAppsFragment open() {
		// idle after setup runs work the pager posted, such as attaching the first page's
		// fragment, before any check.
		AcMyAppsFragment screen = Robolectric.buildActivity(AcMyAppsFragment.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	/**
	 * Exactly one label must be green and the other two white, e.g. on page 2 tv_slide_3 is green.
	 */
	private static void assertGreenLabel(AcMyAppsFragment screen, int green) {
		int[] labels = { R.id.tv_slide_1, R.id.tv_slide_2, R.id.tv_slide_3 };
		for (int label : labels) {
			int color = screen.getResources().getColor(label == green ? R.color.Green : R.color.White);
			assertEquals(color, ((TextView) screen.findViewById(label)).getCurrentTextColor());
		}
	}

	private static void showPage(AcMyAppsFragment screen, int page) {
		((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(page);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pagesMarkTheirLabelAndEntriesOpenTheStore() {
		AcMyAppsFragment screen = open();
		assertGreenLabel(screen, R.id.tv_slide_1);
		// Jumps from page 0 to 2 and back to 1 to check that labels follow both forward and
		// backward moves.
		showPage(screen, 2);
		assertGreenLabel(screen, R.id.tv_slide_3);
		showPage(screen, 1);
		assertGreenLabel(screen, R.id.tv_slide_2);

		screen.findViewById(R.id.tv_fluffy_wdigets).performClick();
		assertEquals(Uri.parse(AppsValues.APP_FLUFFY_WIDGETS), shadowOf(screen).getNextStartedActivity().getData());
		// Opening a store entry also closes the screen, so a new screen is opened for the next
		// entry.
		assertTrue(screen.isFinishing());

		AcMyAppsFragment again = open();
		again.findViewById(R.id.tv_albert).performClick();
		assertEquals(Uri.parse(AppsValues.APP_ALBERT), shadowOf(again).getNextStartedActivity().getData());
	}

	@Test
	public void dontShowBoxIsStoredAndHeaderCloses() {
		AcMyAppsFragment screen = open();
		showPage(screen, 2);
		CheckBox box = (CheckBox) screen.findViewById(R.id.cb_dont_show);
		// Each click flips the box and the stored "EXTRA_DONT_SHOW" flag; three clicks leave it
		// true.
		box.performClick();
		assertTrue(XMLSettings.readPreferencesBool(screen, "EXTRA_DONT_SHOW"));
		box.performClick();
		assertFalse(XMLSettings.readPreferencesBool(screen, "EXTRA_DONT_SHOW"));
		box.performClick();

		AcMyAppsFragment again = open();
		showPage(again, 2);
		// A newly opened screen shows the stored flag on its last page.
		assertTrue(((CheckBox) again.findViewById(R.id.cb_dont_show)).isChecked());
		again.findViewById(R.id.tv_header_close).performClick();
		assertTrue(again.isFinishing());
	}
}
