/*
 * Keeps home-screen widgets of this provider showing a stored icon that launches a stored activity
 * when tapped. On each update broadcast, onUpdate reads the per-widget values from
 * XMLWidgetSettings by widget id and passes them to updateAppWidget, which builds RemoteViews and
 * pushes them through AppWidgetManager. onDeleted removes the stored values of each removed widget
 * id.
 */
package com.welvalix.smiley.free;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import com.welvalix.smiley.free.preference.options.XMLWidgetSettings;

public class WidgetFace03Provider extends AppWidgetProvider
{
    private static final String TAG = "WidgetFace03Provider";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
    {
        Log.d(TAG, "onUpdate");

        /* Read preferences and update the widgets */

        final int N = appWidgetIds.length;

        // An empty id array skips the loop, so the broadcast then changes nothing.
        for (int i = 0; i < N; i++)
        {
            int appWidgetId = appWidgetIds[i];

            String title = XMLWidgetSettings.loadNamePref(context, appWidgetId);
            int icon = XMLWidgetSettings.loadIconPref(context, appWidgetId);
            String pack = XMLWidgetSettings.loadPackagePref(context, appWidgetId);
            String activity = XMLWidgetSettings.loadActivityPref(context, appWidgetId);

            updateAppWidget(context, appWidgetManager, appWidgetId, title, pack, activity, icon);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds)
    {
        Log.d(TAG, "onDeleted");

        final int N = appWidgetIds.length;

        for (int i = 0; i < N; i++)
        {
            XMLWidgetSettings.deleteWidgetPref(context, appWidgetIds[i]);
        }
    }

    /**
     * Static and package-visible, so one widget can be refreshed without a provider instance.
     */
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, String title, String pack, String activity, int icon)
    {
        Log.d(TAG, "updateAppWidget appWidgetId=" + appWidgetId + " title=" + title);

        // Icon, package and class are read again from the stored preferences for this id rather
        // than taken from the icon, pack and activity arguments; title reaches only the log line.
        int widgetIcon = XMLWidgetSettings.loadIconPref(context, appWidgetId);
        CharSequence widgetPackage = XMLWidgetSettings.loadPackagePref(context, appWidgetId);
        CharSequence widgetClass = XMLWidgetSettings.loadActivityPref(context, appWidgetId);

        /* The AppWidget uses a pending intent to launch the selected application. */

        Intent iApplication = new Intent();
        iApplication.setAction(Intent.ACTION_MAIN);
        iApplication.addCategory(Intent.CATEGORY_LAUNCHER);
        // Both stored strings must be non-null because toString is called on them; the explicit
        // component makes the intent start exactly that activity.
        iApplication.setClassName(widgetPackage.toString(), widgetClass.toString());
        iApplication.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Request code and flags are 0 for every widget, but intents that differ in component
        // still yield distinct PendingIntents, so widgets aimed at different activities keep
        // separate targets.
        PendingIntent piApplication = PendingIntent.getActivity(context, 0, iApplication, 0);

        /* Construct the RemoteViews object. */

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.appwidget_face_03);
        views.setImageViewResource(R.id.appwidget_image, widgetIcon);
        views.setOnClickPendingIntent(R.id.appwidget_image, piApplication);

        /* Tell the AppWidgetManager to perform an update on the current app widget. */

        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}
