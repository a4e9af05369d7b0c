/*
 * Runs the widget's app picker end to end under Robolectric. Fake launcher apps are registered, a
 * face-one configure screen opens the loader, the loader loads on another thread behind a progress
 * dialog and then opens the list for result. The tapped row's result is handed back through list,
 * loader and configure screen, and saving stores the picked package and activity. A second test
 * recreates the loader mid-load to check that the shared loaded list holds no duplicates and that
 * only one list opens.
 */
package com.welvalix.smiley.free;

import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvalix.smiley.free.list.heplers.LuncherApplications;
import com.welvalix.smiley.free.preference.options.XMLWidgetSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppPickerTest {

	/**
	 * Registers an activity with a label and a MAIN/LAUNCHER filter in the shadow package manager,
	 * so a launcher query, such as LuncherApplications, finds it.
	 */
	private static void install(String label, String pack, String activity) {
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		ComponentName component = new ComponentName(pack, activity);
		pm.addActivityIfNotPresent(component).nonLocalizedLabel = label;
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(component, launcher);
	}

	@Test
	public void pickerListsLauncherAppsByNameAndHandsTheTappedOneBackToTheConfigureScreen() throws Exception {
		// The loader keeps its loaded list across openings (see the second opening below), so it
		// is cleared first to force a fresh load.
		AcApplicationsLoader.clearInstalledApplications();
		install("Zebra Notes", "com.example.zebra", "com.example.zebra.Main");
		install("Calendar", "com.example.calendar", "com.example.calendar.Month");
		install("Music", "com.example.music", "com.example.music.Player");
		Context context = RuntimeEnvironment.getApplication();
		int id = shadowOf(AppWidgetManager.getInstance(context)).createWidget(WidgetFace01Provider.class, R.layout.appwidget_face_01);
		AcConfigureFace01 screen = ConfigureWidgetTest.configure(AcConfigureFace01.class, id);

		// Drains the start-for-result requests queued while the screen was created; the empty body
		// is intended.
		while (shadowOf(screen).getNextStartedActivityForResult() != null) {
			// the first-use prompts are not part of this job
		}
		screen.findViewById(R.id.b_applications).performClick();
		// The request the applications button made, reused both to build the loader and to route
		// its result back.
		Intent toLoader = shadowOf(screen).getNextStartedActivityForResult().intent;
		AcApplicationsLoader loader = Robolectric.buildActivity(AcApplicationsLoader.class, toLoader).setup().get();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertNotNull(progress);
		ShadowActivity.IntentForResult toList = null;
		// Polls for up to 10 s, idling the main looper every 20 ms so work posted by the
		// background load runs, until the loader starts the list screen.
		for (long end = System.currentTimeMillis() + 10000; toList == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			toList = shadowOf(loader).getNextStartedActivityForResult();
		}
		// Request code 12 is the loader's request for the list; the list answers with result code
		// 13 below.
		assertEquals(12, toList.requestCode);
		assertFalse(progress.isShowing());

		AcApplicationsList list = Robolectric.buildActivity(AcApplicationsList.class, toList.intent).setup().get();
		ListView rows = list.getListView();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			// Each adapter row is a Map whose "NAME" entry holds the app label.
			names.add((String) ((Map<?, ?>) rows.getAdapter().getItem(i)).get("NAME"));
		}
		List<String> sorted = new ArrayList<String>(names);
		// Sorting a copy case-insensitively and comparing checks the adapter order; Calendar,
		// Music, Zebra Notes must appear in that order.
		Collections.sort(sorted, String.CASE_INSENSITIVE_ORDER);
		assertEquals(sorted, names);
		int music = names.indexOf("Music");
		assertTrue(names.indexOf("Calendar") < music && music < names.indexOf("Zebra Notes"));
		assertEquals("Music", ((TextView) rows.getAdapter().getView(music, null, rows).findViewById(R.id.tv_luncher_name)).getText().toString());
		assertNotNull(((ImageView) rows.getAdapter().getView(music, null, rows).findViewById(R.id.iv_luncher_icon)).getDrawable());

		// Idles first so anything the list posted after setup has run before the scroll is
		// simulated.
		shadowOf(Looper.getMainLooper()).idle();
		// Scrolling with Music as the first visible row shows its first letter, "M", in a popup
		// view, which is the newest view in the window manager.
		list.onScroll(rows, music, 1, names.size());
		List<android.view.View> popups = ((ShadowWindowManagerImpl) Shadow.extract(list.getSystemService(Context.WINDOW_SERVICE))).getViews();
		TextView letter = (TextView) popups.get(popups.size() - 1);
		assertEquals("M", letter.getText().toString());
		assertTrue(letter.isShown());

		shadowOf(rows).performItemClick(music);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Music"));
		assertTrue(list.isFinishing());
		assertEquals(13, shadowOf(list).getResultCode());
		// Passes each result one step back by hand, list to loader to configure screen, as the
		// framework would.
		shadowOf(loader).receiveResult(toList.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertEquals(13, shadowOf(loader).getResultCode());
		shadowOf(screen).receiveResult(toLoader, shadowOf(loader).getResultCode(), shadowOf(loader).getResultIntent());
		screen.findViewById(R.id.b_save).performClick();
		assertEquals("com.example.music", XMLWidgetSettings.loadPackagePref(context, id));
		assertEquals("com.example.music.Player", XMLWidgetSettings.loadActivityPref(context, id));

		// A second opening uses the list already loaded: no progress dialog, straight to the list.
		AcApplicationsLoader again = Robolectric.buildActivity(AcApplicationsLoader.class).setup().get();
		// With the list still loaded, the loader starts the list at once, and the latest dialog is
		// still the first one, so no new progress dialog was shown.
		assertEquals(AcApplicationsList.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertEquals(progress, ShadowDialog.getLatestDialog());
	}

	@Test
	public void aLoaderRecreatedWhileLoadingListsEachAppOnceAndOpensOneList() throws Exception {
		AcApplicationsLoader.clearInstalledApplications();
		// A thousand apps make the load long enough that the recreate below happens while it is
		// running.
		for (int i = 0; i < 1000; i++) {
			install("App " + i, "com.example.app" + i, "com.example.app" + i + ".Main");
		}
		// The expected count comes from the same launcher query, so it also includes any other
		// launcher activities on the test device.
		int launchers = LuncherApplications.getApplications(RuntimeEnvironment.getApplication()).size();
		ActivityController<AcApplicationsLoader> loader = Robolectric.buildActivity(AcApplicationsLoader.class).create();
		loader.recreate();
		Dialog progress = ShadowDialog.getLatestDialog();
		// Waits up to 20 s for the progress dialog to hide, idling the main looper so the load's
		// posted results are delivered.
		for (long end = System.currentTimeMillis() + 20000; progress.isShowing() && System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(launchers, AcApplicationsLoader.getAllItems().size());
		assertEquals(AcApplicationsList.class.getName(), shadowOf(loader.get()).getNextStartedActivity().getComponent().getClassName());
		// A second started activity would mean both the old and the recreated loader opened a
		// list.
		assertNull(shadowOf(loader.get()).getNextStartedActivity());
	}
}
