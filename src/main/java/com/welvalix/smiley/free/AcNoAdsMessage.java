/*
 * Screen whose header image and message depend on the boolean KEY_NO_ADS read through XMLSettings:
 * the enable versions when it is true, otherwise the disable ones. The text and both buttons are
 * animated on opening. Either button animates and closes the screen; neither writes the
 * preference.
 */
package com.welvalix.smiley.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvalix.smiley.free.anim.Anim;
import com.welvalix.smiley.free.interfaces.IComponentsInitialize;
import com.welvalix.smiley.free.preference.options.XMLSettings;

public class AcNoAdsMessage extends Activity implements IComponentsInitialize,
		View.OnClickListener {

	private ImageView mImageHeader;

	private TextView mTextInfo;

	private Button mButtonYes;
	private Button mButtonNo;
	
	/**
	 * Copy of KEY_NO_ADS taken in initComponents; it picks the header image and message.
	 */
	boolean mIsNoAd = false; 

	/**
	 * Init activity
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.no_ads);

		initComponents();
	}

	/**
	 * Init components
	 */
	@Override
	public void initComponents() {

		mImageHeader = (ImageView) findViewById(R.id.iv_no_ads_header);
		mTextInfo = (TextView) findViewById(R.id.tv_no_ads_info);
		mButtonYes = (Button) findViewById(R.id.b_no_ads_yes);
		mButtonNo = (Button) findViewById(R.id.b_no_ads_no);

		mButtonYes.setOnClickListener(this);
		mButtonNo.setOnClickListener(this);
		
		Anim.animate(this, mTextInfo);
		Anim.animate(this, mButtonYes);
		Anim.animate(this, mButtonNo);

		// Read once per creation, so a change made while the screen is open is not reflected.
		mIsNoAd = XMLSettings.readPreferencesBool(AcNoAdsMessage.this, "KEY_NO_ADS");
		
		// 'no ads' is 'enable'
		if(mIsNoAd) {
			mImageHeader.setImageResource(R.drawable.header_no_ads_enable);
			mTextInfo.setText(R.string.messages_no_ads_enable);
		} else {
			mImageHeader.setImageResource(R.drawable.header_no_ads_disable);
			mTextInfo.setText(R.string.messages_no_ads_disable);
		}
	}

	/**
	 * Click handler
	 */
	@Override
	public void onClick(View v) {

		// Yes and No take the same path: animate the tapped button, then finish.
		if(v == mButtonYes) {
			Anim.animate(this, mButtonYes);
			finish();
		}
		
		else if(v == mButtonNo) {
			Anim.animate(this, mButtonNo);
			finish();
		}
		
	}
}
