/*
 * Help screen with no title bar that shows the help layout, animates its info text and icon on
 * opening, and loads ads. Tapping the header starts its animation and closes the screen.
 */
package com.welvalix.smiley.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvalix.smiley.free.adloader.Ad;
import com.welvalix.smiley.free.anim.Anim;
import com.welvalix.smiley.free.interfaces.IComponentsInitialize;

public class AcHelp extends Activity implements IComponentsInitialize, View.OnClickListener {

	private TextView mTextHeader;
	private TextView mTextInfo;
	
	private ImageView mImage;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, since Android throws if a window feature is requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help);
		initComponents();
		
		Ad ad = new Ad();
		ad.loadAds(this);
	}

	@Override
	public void initComponents() {
		mTextHeader = (TextView) findViewById(R.id.tv_help_header);
		mTextInfo = (TextView) findViewById(R.id.tv_help_info);
		mImage = (ImageView) findViewById(R.id.iv_help_icon);

		mTextHeader.setOnClickListener(this);
		
		Anim.animate(this, mTextInfo);
		Anim.animate(this, mImage);
		

	}

	@Override
	public void onClick(View v) {
		if (v == mTextHeader) {
			Anim.animate(this, mTextHeader);
			finish();
		}

	}

}
