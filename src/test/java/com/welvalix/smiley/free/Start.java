/*
 * Launches one activity in Robolectric and prints the text it shows and every activity it starts;
 * it runs only when asked for by name. With no `activity` property it resolves the package's
 * launcher entry. With a name, it builds an explicit intent for that class in this package. A name
 * beginning `AcConfigureFace` also gets a widget registered with the shadow widget manager, and
 * that widget's id is passed with the configure action. `print` then walks the window's view tree
 * depth-first.
 */
package com.welvalix.smiley.free;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the home screen does and prints what the screen shows and what it starts next.
 * Not part of the plain test run: mvn -q test -Dtest=Start [-Dactivity=AcConfigureFace01]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// For example, `-Dactivity=AcConfigureFace01` gives face `01`, provider
		// `WidgetFace01Provider` and layout `appwidget_face_01`.
		String name = System.getProperty("activity");
		Intent intent;
		if (name == null || name.isEmpty()) {
			intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
			// `get(0)` throws when no launcher activity resolves, and it picks the first entry if
			// several do.
			ResolveInfo launcher = context.getPackageManager().queryIntentActivities(intent, 0).get(0);
			intent.setClassName(context, launcher.activityInfo.name);
		} else {
			intent = new Intent().setClassName(context, getClass().getPackage().getName() + "." + name);
		}
		// The null check is needed because the launcher branch also reaches here with no name.
		if (name != null && name.startsWith("AcConfigureFace")) {
			String face = name.substring("AcConfigureFace".length());
			Class<?> provider = Class.forName(getClass().getPackage().getName() + ".WidgetFace" + face + "Provider");
			// `getIdentifier` returns 0 when no layout of that name exists.
			int layout = context.getResources().getIdentifier("appwidget_face_" + face, "layout", context.getPackageName());
			// `asSubclass` throws if the provider class does not extend `AppWidgetProvider`.
			int id = shadowOf(AppWidgetManager.getInstance(context)).createWidget(provider.asSubclass(android.appwidget.AppWidgetProvider.class), layout);
			intent.setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
		}
		// The class is read back from the intent's component, so both branches end in the same
		// launch path.
		Activity activity = Robolectric.buildActivity(Activity.class.getClassLoader()
				.loadClass(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
		print(activity.getWindow().getDecorView());
		// Drains every recorded start; implicit intents have no component and print through
		// `Intent.toString()`.
		for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null;) {
			System.out.println("== starts next: " + (next.getComponent() != null ? next.getComponent().getShortClassName() : next));
		}
	}

	private static void print(View view) {
		// `isShown()` is false when the view or any ancestor is hidden, so text inside hidden
		// groups is skipped even though the recursion still visits them.
		if (view instanceof TextView && view.isShown()) {
			TextView text = (TextView) view;
			// Falls back to the hint when the text is empty, so empty input fields still show
			// their prompt.
			CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
			if (shown != null && shown.length() > 0) {
				System.out.println("  " + shown);
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
