package com.welvalix.smiley.free.list.heplers;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

/**
 * Puts a row's icon Bitmap into its ImageView; every other value is left to the SimpleAdapter.
 */
public class ListViewBinder implements SimpleAdapter.ViewBinder {

	@Override
	public boolean setViewValue(View view, Object data, String textRepresentation) {
		if (view instanceof ImageView && data instanceof Bitmap) {
			((ImageView) view).setImageBitmap((Bitmap) data);
			return true;
		}
		return false;
	}
}
