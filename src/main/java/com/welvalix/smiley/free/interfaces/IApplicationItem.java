/*
 * Contract for adding one application entry with its icon, name, package and activity.
 */
package com.welvalix.smiley.free.interfaces;

import android.graphics.Bitmap;

public interface IApplicationItem {

	public void addItem(Bitmap appIcon, String appName, String appPack, String appActivity);
	
}
