/*
 * Builds the app list for a picker by querying the package manager for launcher activities,
 * sorting them by label and copying each into an App with its label, package, activity class name
 * and icon.
 */
package com.welvalix.smiley.free.list.heplers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.welvalix.smiley.free.objects.App;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the activities that the device's launcher shows, sorted by their label.
 */
public class LuncherApplications {

	public static ArrayList<App> getApplications(Context context) {
		PackageManager pm = context.getPackageManager();
		Intent main = new Intent(Intent.ACTION_MAIN);
		main.addCategory(Intent.CATEGORY_LAUNCHER);

		// Flags 0 applies no extra filter; a device with no launcher activities yields an empty
		// list, and the method then returns an empty ArrayList.
		List<ResolveInfo> launchers = pm.queryIntentActivities(main, 0);
		// Sorts the package manager's list in place before copying, so the App list keeps the
		// label order.
		Collections.sort(launchers, new ResolveInfo.DisplayNameComparator(pm));

		ArrayList<App> apps = new ArrayList<App>();
		for (ResolveInfo info : launchers) {
			App app = new App();
			app.setName(info.loadLabel(pm).toString());
			app.setPackage(info.activityInfo.packageName);
			app.setActivity(info.activityInfo.name);
			// Label and icon are loaded for each entry here, so the cost grows with the number of
			// launcher activities.
			app.setIcon(info.loadIcon(pm));
			apps.add(app);
		}
		return apps;
	}
}
