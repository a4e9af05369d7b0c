/*
 * Contract for adding one settings entry with an icon and a name.
 */
package com.welvalix.smiley.free.interfaces;

import android.graphics.Bitmap;

public interface ISettingsItem {

	public void addItem(Bitmap itemIcon, String itemName);
}
