/*
 * Shows a title-less screen with two buttons that ask the user to rate the app. Either button
 * saves the EXTRA_RATE_ME_DONT_SHOW preference as true and closes the screen. The rate button
 * first passes this package's store page URL to Values.applicationSearch.
 */
package com.welvalix.smiley.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.welvalix.smiley.free.anim.Anim;
import com.welvalix.smiley.free.interfaces.IComponentsInitialize;
import com.welvalix.smiley.free.preference.options.XMLSettings;
import com.welvalix.smiley.free.values.Values;

public class AcRateMeWith5Stars extends Activity
	implements IComponentsInitialize, View.OnClickListener {
	
	private Button mButtonRate;
    private Button mButtonDontShow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This has to come before setContentView, because Android rejects window feature requests
		// once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rate_me_5_stars);
		initComponents();
    }

	@Override
	public void initComponents() {
		// The lookups need the layout from onCreate, so initComponents must run after
		// setContentView.
		mButtonDontShow = (Button) findViewById(R.id.b_vote_dont_show);
		mButtonRate = (Button) findViewById(R.id.b_vote_rate);
		
		mButtonDontShow.setOnClickListener(this);
		mButtonRate.setOnClickListener(this);
		
		Anim.animate(this, mButtonRate);
		Anim.animate(this, mButtonDontShow);
	}
	
	// The back key is swallowed so the dialog can only be left through its buttons.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events of the back key are caught, and every other key goes on to the
        // default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
	            case KeyEvent.KEYCODE_BACK:
	            return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

	@Override
	public void onClick(View v) {
		// One listener serves both buttons, so the clicked view is matched by reference, and a
		// click from any other view does nothing.
		if (v == mButtonRate) {
			Anim.animate(this, mButtonRate);
            // Saving the flag before finish means the choice is kept even though the screen closes
            // right after.
            XMLSettings.savePreferences(this, "EXTRA_RATE_ME_DONT_SHOW", true);
            Values.applicationSearch(this,
                    "http://market.android.com/details?id=".concat(getPackageName()));
            finish();
		} else if(v == mButtonDontShow) {
			Anim.animate(this, mButtonDontShow);
            XMLSettings.savePreferences(this, "EXTRA_RATE_ME_DONT_SHOW", true);
			finish();
		}
	}
}
