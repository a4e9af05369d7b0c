/*
 * Refreshes the widget through WidgetFace03Provider.updateAppWidget with the base class's id,
 * title, package, activity and icon.
 */
package com.welvalix.smiley.free;

import com.welvalix.smiley.free.interfaces.AbsConfigurationActivity;

public class AcConfigureFace03 extends AbsConfigurationActivity {

	@Override
	public void updateAPPWidget() {
		WidgetFace03Provider.updateAppWidget(this, mAppWidgetManager,
				mAppWidgetId, mTitle, mPackage, mActivity, mIcon);
	}
}
