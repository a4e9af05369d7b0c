/*
 * Registers two face-02 widgets with the shadow widget manager and saves different settings for
 * each. It then calls the provider's update and checks that each widget's text view shows its own
 * saved name. Deleting the first widget must reset its saved name, package and icon to the empty
 * defaults, while the second widget keeps its settings.
 */
package com.welvalix.smiley.free;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.TextView;

import com.welvalix.smiley.free.preference.options.XMLWidgetSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetProviderTest {

	@Test
	public void updateRedrawsEachWidgetFromItsSettingsAndDeleteDropsThem() {
		Context context = RuntimeEnvironment.getApplication();
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		ShadowAppWidgetManager widgets = shadowOf(manager);
		// Both widgets share provider and layout, so only the id can tell their settings apart
		// during the update.
		int first = widgets.createWidget(WidgetFace02Provider.class, R.layout.appwidget_face_02);
		int second = widgets.createWidget(WidgetFace02Provider.class, R.layout.appwidget_face_02);
		XMLWidgetSettings.saveWidgetPref(context, first, "Music", "com.example.music", "com.example.music.Play", R.drawable.smiley_01);
		XMLWidgetSettings.saveWidgetPref(context, second, "Maps", "com.example.maps", "com.example.maps.Map", R.drawable.smiley_03);

		WidgetFace02Provider provider = new WidgetFace02Provider();
		// Called directly rather than through a broadcast, so the test checks only the provider's
		// own drawing.
		provider.onUpdate(context, manager, new int[] { first, second });
		assertEquals("Music", ((TextView) widgets.getViewFor(first).findViewById(R.id.appwidget_text)).getText().toString());
		assertEquals("Maps", ((TextView) widgets.getViewFor(second).findViewById(R.id.appwidget_text)).getText().toString());

		provider.onDeleted(context, new int[] { first });
		// After deletion the loaders answer "" for text and -1 for the icon, which are their
		// values for an id with nothing saved.
		assertEquals("", XMLWidgetSettings.loadNamePref(context, first));
		assertEquals("", XMLWidgetSettings.loadPackagePref(context, first));
		assertEquals(-1, XMLWidgetSettings.loadIconPref(context, first));
		// Shows that deletion drops only the listed ids.
		assertEquals("Maps", XMLWidgetSettings.loadNamePref(context, second));
	}
}
