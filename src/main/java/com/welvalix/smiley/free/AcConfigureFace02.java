/*
 * Refreshes the widget through WidgetFace02Provider.updateAppWidget with the base class's id,
 * title, package, activity and icon.
 */
package com.welvalix.smiley.free;

import com.welvalix.smiley.free.interfaces.AbsConfigurationActivity;

public class AcConfigureFace02 extends AbsConfigurationActivity {
	
	@Override
	public void updateAPPWidget() {
		WidgetFace02Provider.updateAppWidget(this, mAppWidgetManager,
				mAppWidgetId, mTitle, mPackage, mActivity, mIcon);
	}
}
