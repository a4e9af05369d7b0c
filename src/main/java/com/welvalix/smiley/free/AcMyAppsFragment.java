/*
 * Hosts a ViewPager of fragments supplied by FragmentAdapter and keeps the screen on while shown.
 * Three slide labels act as a page indicator: on each page change the label of the selected page
 * turns green and the other two turn white. Tapping the close header hands the view to
 * Anim.animateAndFinish, which ends the screen.
 */
package com.welvalix.smiley.free;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.welvalix.smiley.free.anim.Anim;
import com.welvalix.smiley.free.fragment.FragmentAdapter;

public class AcMyAppsFragment extends FragmentActivity implements View.OnClickListener {

	private FragmentAdapter mAdapter;
	private ViewPager mPager;

	TextView mTextHeaderClose;

	TextView mTextSlide1;
	TextView mTextSlide2;
	TextView mTextSlide3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Keeps the display awake only while this window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setContentView(R.layout.fragment_pager);

		initComponents();
	}

	private void initComponents() {

		mAdapter = new FragmentAdapter(getSupportFragmentManager());
		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);
		
		mTextHeaderClose = (TextView) findViewById(R.id.tv_header_close);
		
		mTextSlide1 = (TextView) findViewById(R.id.tv_slide_1);
		mTextSlide2 = (TextView) findViewById(R.id.tv_slide_2);
		mTextSlide3 = (TextView) findViewById(R.id.tv_slide_3);

		mTextHeaderClose.setOnClickListener(this);
		// mPageListener is a field initializer, so it is already built when onCreate reaches this
		// line.
		mPager.setOnPageChangeListener(mPageListener);

	}

	private ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener(){

		@Override
		public void onPageScrollStateChanged(int state) {	
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {	
		}

		@Override
		public void onPageSelected(int position) {

			// Only positions 0, 1 and 2 are mapped; any other position leaves the label colours as
			// they were.
			if(position == 0) {
				mTextSlide1.setTextColor(getResources().getColor(R.color.Green));
				mTextSlide2.setTextColor(getResources().getColor(R.color.White));
				mTextSlide3.setTextColor(getResources().getColor(R.color.White));
			}

			if(position == 1) {
				mTextSlide1.setTextColor(getResources().getColor(R.color.White));
				mTextSlide2.setTextColor(getResources().getColor(R.color.Green));
				mTextSlide3.setTextColor(getResources().getColor(R.color.White));
			}

			if(position == 2) {
				mTextSlide1.setTextColor(getResources().getColor(R.color.White));
				mTextSlide2.setTextColor(getResources().getColor(R.color.White));
				mTextSlide3.setTextColor(getResources().getColor(R.color.Green));
			}
		}
	};

	@Override
	public void onClick(View v) {
		if (v == mTextHeaderClose) {
			Anim.animateAndFinish(this, mTextHeaderClose);
		}
	}

}
