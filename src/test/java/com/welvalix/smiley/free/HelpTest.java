/*
 * Checks that the app's launcher entry is the help screen, that the help screen shows its header
 * and info texts, and that tapping the header closes it.
 */
package com.welvalix.smiley.free;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	@Test
	public void launcherOpensHelpAndItsHeaderClosesIt() {
		// setPackage limits the query to this app's own launcher activities.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The first launcher match must be AcHelp; an empty result would fail here with an index
		// error.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
		assertEquals(AcHelp.class.getName(), launcher.activityInfo.name);

		// Starts the screen with the same launcher intent, made explicit with the resolved class.
		AcHelp help = Robolectric.buildActivity(AcHelp.class, launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name)).setup().get();
		TextView header = (TextView) help.findViewById(R.id.tv_help_header);
		assertEquals(help.getString(R.string.header_instructions), header.getText().toString());
		assertEquals(help.getString(R.string.info_form_message), ((TextView) help.findViewById(R.id.tv_help_info)).getText().toString());
		assertFalse(help.isFinishing());

		// A tap on the header finishes the screen.
		header.performClick();
		assertTrue(help.isFinishing());
	}
}
