/*
 * Draws each home-screen widget that uses face layout 02 and keeps its stored settings in step
 * with the widget's life. On every update broadcast, each widget id's name, icon resource, package
 * and activity are read from XMLWidgetSettings and passed to updateAppWidget. That method builds
 * RemoteViews showing the name and icon, and makes both views launch the chosen activity. When
 * widgets are removed, their stored settings are deleted by id.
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

/**
 * The widget's AppWidgetProvider.
 */
public class WidgetFace01Provider extends AppWidgetProvider {
    // log tag
    private static final String TAG = "WidgetFace01Provider";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    	Log.d(TAG, "onUpdate");
        final int N = appWidgetIds.length;
        // Every id is handled on its own; an empty array leaves all widgets untouched.
        for (int i = 0; i < N; i++) {
            int appWidgetId = appWidgetIds[i];
            String title = XMLWidgetSettings.loadNamePref(context, appWidgetId);
            int icon = XMLWidgetSettings.loadIconPref(context, appWidgetId);
            String pack=XMLWidgetSettings.loadPackagePref(context, appWidgetId);
            String activity=XMLWidgetSettings.loadActivityPref(context, appWidgetId);
            updateAppWidget(context, appWidgetManager, appWidgetId, title, pack, activity, icon);
        }
    }
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
    	Log.d(TAG, "onDeleted");
        final int N = appWidgetIds.length;
        for (int i = 0; i < N; i++) {
            // Dropping the settings here leaves no entries behind for ids the host has already
            // discarded.
            XMLWidgetSettings.deleteWidgetPref(context, appWidgetIds[i]);   
        }
    }
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, 
            int appWidgetId, String title, String pack, String activity, int icon) {
    	Log.d(TAG, "updateAppWidget appWidgetId=" + appWidgetId + " title=" + title);
        // Text, icon and launch target are read afresh from the stored settings for appWidgetId.
        CharSequence widgetText = XMLWidgetSettings.loadNamePref(context, appWidgetId);
       
        int widgetIcon=XMLWidgetSettings.loadIconPref(context, appWidgetId);
        CharSequence widgetPackage = XMLWidgetSettings.loadPackagePref(context, appWidgetId);
        CharSequence widgetClass = XMLWidgetSettings.loadActivityPref(context, appWidgetId);
     
      
        // When the user clicks on the widget, launch to the selected application
        Intent iApplication = new Intent();
        iApplication.setAction(Intent.ACTION_MAIN);
        iApplication.addCategory(Intent.CATEGORY_LAUNCHER);
        // Both the package and activity settings must be non-null, because toString is called on
        // them to name the explicit target component.
        iApplication.setClassName(widgetPackage.toString(), widgetClass.toString());
        // If the target activity is already on top of its task, it receives the intent instead of
        // being started again.
        iApplication.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 is shared by all widgets, so two widgets aiming at the same activity get
        // the same PendingIntent.
        PendingIntent piApplication = PendingIntent.getActivity(context, 0, iApplication, 0);  
        
        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.appwidget_face_01);
        views.setTextViewText(R.id.appwidget_text, widgetText);
        views.setImageViewResource(R.id.appwidget_image, widgetIcon);
        // Text and image share one PendingIntent, so tapping either launches the same activity.
        views.setOnClickPendingIntent(R.id.appwidget_text, piApplication);
        views.setOnClickPendingIntent(R.id.appwidget_image, piApplication);
        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

}
