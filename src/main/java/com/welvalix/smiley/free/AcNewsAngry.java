/*
 * Same prompt as AcNews but built on the news_angry layout, pointing Download at a different store
 * page. Both buttons save the shared news_show key as true. Download sets RESULT_OK, opens the
 * page through ACTION_VIEW and closes; if that throws, a toast is shown and the screen stays. Skip
 * sets RESULT_CANCELED and closes.
 */
package com.welvalix.smiley.free;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welvalix.smiley.free.interfaces.IComponentsInitialize;
import com.welvalix.smiley.free.preference.options.XMLSettings;

public class AcNewsAngry extends Activity implements IComponentsInitialize,
		View.OnClickListener {

	private Button mBtnDownload = null;
	private Button mBtnSkip = null;

	/**
	 * Same value as AcNews.KEY_NEWS, so a choice on either screen writes the same preference.
	 */
	public static final String KEY_NEWS = "news_show";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.news_angry);

		initComponents();
	}

	/**
	 * Initialization
	 */
	@Override
	public void initComponents() {
		mBtnDownload = (Button) findViewById(R.id.btn_news_download);
		mBtnSkip = (Button) findViewById(R.id.btn_news_skip);

		mBtnDownload.setOnClickListener(this);
		mBtnSkip.setOnClickListener(this);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		// Half the screen width minus 7 px each; a 720 px wide screen gives 353 px per button.
		mBtnDownload.setLayoutParams(new LinearLayout.LayoutParams(
				displaymetrics.widthPixels / 2 - 7,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		mBtnSkip.setLayoutParams(new LinearLayout.LayoutParams(
				displaymetrics.widthPixels / 2 - 7,
				LinearLayout.LayoutParams.WRAP_CONTENT));

	}

	/**
	 * Check click on views
	 */
	@Override
	public void onClick(View v) {

		if (v == mBtnDownload) {

			// Save and result happen before startActivity, so they already stand when the catch
			// shows the market-unavailable toast.
			try {
				// true in xml
				XMLSettings.savePreferences(AcNewsAngry.this, KEY_NEWS, true);

				setResult(Activity.RESULT_OK);
				Uri marketUri = Uri.parse("market://details?id=org.example.angry.plus");
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
				startActivity(marketIntent);

				finish();

			} catch (Exception ex) {
				
				Toast.makeText(
						AcNewsAngry.this,
						this.getResources().getString(
								R.string.market_not_available),
						Toast.LENGTH_LONG).show();
			}
		}

		if (v == mBtnSkip) {

			// true in xml
			XMLSettings.savePreferences(AcNewsAngry.this, KEY_NEWS, true);

			setResult(Activity.RESULT_CANCELED);
			finish();
		}

	}
}
