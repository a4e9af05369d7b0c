/*
 * Turns drawables into bitmaps, falling back to a bundled placeholder icon when the drawable can't
 * be used directly.
 */
package com.welvalix.smiley.free.convertor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.welvalix.smiley.free.R;

public class PictureConvertor
{
    public static Bitmap drawableToBitmap(Context context, Drawable drawable)
    {
        Bitmap bitmap;

        // A null drawable (NullPointerException) or one that isn't a BitmapDrawable
        // (ClassCastException) ends in the catch and gets the placeholder.
        try
        {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        catch (Exception e)
        {
            bitmap = getResourceIcon(context, R.drawable.icon_menu_select_empty);
        }

        return bitmap;
    }

    public static Bitmap getResourceIcon(Context context, int iconResource)
    {
        return ((BitmapDrawable) context.getResources().getDrawable(iconResource)).getBitmap();
    }
}
