/*
 * Prompt with Download and Skip buttons, each sized to half the screen width. Both buttons save
 * news_show as true through XMLSettings. Download also sets RESULT_OK, opens the store page of
 * another app through ACTION_VIEW and closes. Skip sets RESULT_CANCELED and closes.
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

public class AcNews extends Activity implements IComponentsInitialize,
		View.OnClickListener {

	private Button mBtnDownload = null;
	private Button mBtnSkip = null;

	/**
	 * Same key string as AcNewsAngry, so either screen sets the same preference.
	 */
	public static final String KEY_NEWS = "news_show";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.news);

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

		// Each button is half the screen width minus 7 px; on a 480 px wide screen that is 240 - 7
		// = 233 px.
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

			// The flag is saved and RESULT_OK is set before startActivity, so both stay in place
			// if no app handles the market: URI; in that case the toast shows and the screen stays
			// open.
			try {
				// true in xml
				XMLSettings.savePreferences(AcNews.this, KEY_NEWS, true);

				setResult(Activity.RESULT_OK);
				Uri marketUri = Uri.parse("market://details?id=com.example.smiley.plus");
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
				startActivity(marketIntent);

				finish();

			} catch (Exception ex) {
				
				Toast.makeText(
						AcNews.this,
						this.getResources().getString(
								R.string.market_not_available),
						Toast.LENGTH_LONG).show();
			}
		}

		if (v == mBtnSkip) {

			// true in xml
			XMLSettings.savePreferences(AcNews.this, KEY_NEWS, true);

			setResult(Activity.RESULT_CANCELED);
			finish();
		}

	}
}
