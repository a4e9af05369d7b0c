/*
 * Drives the widget configure screens as the home screen does. configure starts a screen with the
 * configure action and a widget id, and pickApp answers the app picker directly with package and
 * activity extras. The tests then check what saving stores per widget id, what the rendered widget
 * shows and launches, and the result handed back. They also cover saving without an app, a missing
 * id and the back confirmation.
 */
package com.welvalix.smiley.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welvalix.smiley.free.interfaces.AbsConfigurationActivity;
import com.welvalix.smiley.free.preference.options.XMLWidgetSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfigureWidgetTest {

	/**
	 * Both fields use the Robolectric application, whose shadow AppWidgetManager creates widget
	 * ids and renders their views.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));

	/** Starts a configure screen as the home screen does: for a freshly created widget id. */
	static <T extends Activity> T configure(Class<T> screen, int widgetId) {
		Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
				.setClass(RuntimeEnvironment.getApplication(), screen)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		// setup runs create, start and resume, so the returned screen is ready for clicks.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Hands the picker's answer back as AcApplicationsLoader does. */
	static void pickApp(Activity screen, String pack, String activity) {
		screen.findViewById(R.id.b_applications).performClick();
		Intent loader = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(AcApplicationsLoader.class.getName(), loader.getComponent().getClassName());
		// Skips the real picker: the screen receives RESULT_APPLICATION with the "PACKAGE" and
		// "ACTIVITY" extras, as the loader would send them.
		shadowOf(screen).receiveResult(loader, AbsConfigurationActivity.RESULT_APPLICATION,
				new Intent().putExtra("PACKAGE", pack).putExtra("ACTIVITY", activity));
	}

	@Test
	public void configureAndSaveDrawsAWidgetThatLaunchesThePickedApp() {
		int id = widgets.createWidget(WidgetFace01Provider.class, R.layout.appwidget_face_01);
		AcConfigureFace01 screen = configure(AcConfigureFace01.class, id);
		pickApp(screen, "com.example.mail", "com.example.mail.Inbox");
		// The settings button only opens AcSettings; the screen stays usable for the edits that
		// follow.
		screen.findViewById(R.id.b_settings).performClick();
		assertEquals(AcSettings.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		((EditText) screen.findViewById(R.id.appwidget_prefix)).setText("Mail");
		((RadioButton) screen.findViewById(R.id.radio_smiley_02)).setChecked(true);
		// The smiley radio buttons act as one group, so checking the second unchecks the first.
		assertFalse(((RadioButton) screen.findViewById(R.id.radio_smiley_01)).isChecked());
		screen.findViewById(R.id.b_save).performClick();

		assertEquals("Mail", XMLWidgetSettings.loadNamePref(context, id));
		assertEquals("com.example.mail", XMLWidgetSettings.loadPackagePref(context, id));
		assertEquals("com.example.mail.Inbox", XMLWidgetSettings.loadActivityPref(context, id));
		assertEquals(R.drawable.smiley_02, XMLWidgetSettings.loadIconPref(context, id));

		// Renders the views the widget provider last pushed for this id.
		View widget = widgets.getViewFor(id);
		assertEquals("Mail", ((TextView) widget.findViewById(R.id.appwidget_text)).getText().toString());
		assertEquals(R.drawable.smiley_02, shadowOf(((ImageView) widget.findViewById(R.id.appwidget_image)).getDrawable()).getCreatedFromResId());
		// Tapping the face fires the widget's click intent, which starts the picked component.
		widget.findViewById(R.id.appwidget_image).performClick();
		Intent launched = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.example.mail.Inbox", launched.getComponent().getClassName());
		assertEquals("com.example.mail", launched.getComponent().getPackageName());

		// RESULT_OK with the same widget id in the result intent is what the home screen needs to
		// keep the widget.
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals(id, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void faceThreeShowsTheFaceAlone() {
		int id = widgets.createWidget(WidgetFace03Provider.class, R.layout.appwidget_face_03);
		AcConfigureFace03 screen = configure(AcConfigureFace03.class, id);
		pickApp(screen, "com.example.clock", "com.example.clock.Main");
		((EditText) screen.findViewById(R.id.appwidget_prefix)).setText("Clock");
		((RadioButton) screen.findViewById(R.id.radio_smiley_03)).setChecked(true);
		// Face three is saved through iv_ok rather than b_save.
		screen.findViewById(R.id.iv_ok).performClick();

		View widget = widgets.getViewFor(id);
		// The face-three layout has no text view, so only the image is checked.
		assertNull(widget.findViewById(R.id.appwidget_text));
		assertEquals(R.drawable.smiley_03, shadowOf(((ImageView) widget.findViewById(R.id.appwidget_image)).getDrawable()).getCreatedFromResId());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
	}

	@Test
	public void saveWithoutAnAppShowsTheToastAndStoresNothing() {
		int id = widgets.createWidget(WidgetFace02Provider.class, R.layout.appwidget_face_02);
		AcConfigureFace02 screen = configure(AcConfigureFace02.class, id);
		screen.findViewById(R.id.b_save).performClick();

		assertEquals(screen.getString(R.string.message_please_select_application), ShadowToast.getTextOfLatestToast());
		// -1 is what loadIconPref returns here when nothing was saved for this id.
		assertEquals(-1, XMLWidgetSettings.loadIconPref(context, id));
		assertFalse(screen.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
	}

	@Test
	public void noValidWidgetIdClosesTheScreen() {
		// Without the widget id extra, the screen finishes during setup.
		AcConfigureFace01 screen = Robolectric.buildActivity(AcConfigureFace01.class).setup().get();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void backAsksBeforeItCloses() {
		AcConfigureFace01 screen = configure(AcConfigureFace01.class, widgets.createWidget(WidgetFace01Provider.class, R.layout.appwidget_face_01));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertFalse(screen.isFinishing());

		// The negative button only dismisses the dialog; idling lets its dismissal run before the
		// checks.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(screen.isFinishing());
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The positive button closes the screen, and the result stays RESULT_CANCELED, so the home
		// screen drops the widget.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
	}
}
