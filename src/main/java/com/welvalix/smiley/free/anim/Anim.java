package com.welvalix.smiley.free.anim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.welvalix.smiley.free.R;

/**
 * Runs the fade animation on a tapped or shown view, optionally opening a screen and closing the
 * current one.
 */
public class Anim {

	public static void animate(Context context, View view) {
		view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade));
	}

	public static void animateAndFinish(Activity activity, View view) {
		animate(activity, view);
		activity.finish();
	}

	public static void animateOpenAndFinish(Activity activity, Intent intent, View view) {
		animate(activity, view);
		activity.startActivity(intent);
		activity.finish();
	}
}
