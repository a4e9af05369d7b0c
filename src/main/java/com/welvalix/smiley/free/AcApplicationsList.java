/*
 * Shows the app rows from AcApplicationsLoader.getAllItems() as a list of icons and names, and
 * returns the tapped row's package and activity to the caller. While the list scrolls, a small
 * text view added straight to the WindowManager shows the first letter of the top visible row. It
 * hides 3 seconds after the last scroll event. The adapter, the scroll letter and the click
 * handler all index that same list, so row positions must stay in step with it.
 */
package com.welvalix.smiley.free;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.welvalix.smiley.free.interfaces.AbsConfigurationActivity;
import com.welvalix.smiley.free.interfaces.IComponentsInitialize;
import com.welvalix.smiley.free.interfaces.IListInitialize;
import com.welvalix.smiley.free.list.heplers.ListViewBinder;

/**
 * List of installed apps. Tapping a row returns that app's package and activity to the caller with
 * result code RESULT_APPLICATION, then closes.
 */
public class AcApplicationsList extends ListActivity implements
		AbsListView.OnScrollListener, IComponentsInitialize, IListInitialize, View.OnClickListener {

	/**
	 * True while the letter popup is visible; onScroll sets it and only removeWindow clears it.
	 */
	private boolean mShowing;
	/**
	 * Gates onScroll; set when the popup view is added and on resume, cleared on pause and
	 * destroy.
	 */
	private boolean mReady;

	private SimpleAdapter mAdapter;
	private TextView mDialogText;
	private TextView mTextHeader;
	private TextView mTextStatus;

	private WindowManager mWindowManager;
	private RemoveWindow mRemoveWindow = new RemoveWindow();
	private Handler mHandler = new Handler();
	/**
	 * Letter from the last scroll event; starting at MIN_VALUE makes the first letter differ from
	 * it, so the first scroll shows the popup.
	 */
	private char mPrevLetter = Character.MIN_VALUE;

	private StringBuilder mBuilderHeader = new StringBuilder();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

		setContentView(R.layout.application_lunchers);

		initComponents();

		initList();

		getListView().setOnScrollListener(this);

		// init popup
		mDialogText = (TextView) ((LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.list_position, null);

		mDialogText.setVisibility(View.INVISIBLE);

		// Adding the popup is posted, so it runs after onCreate returns. NOT_FOCUSABLE and
		// NOT_TOUCHABLE let input reach the list underneath, and RIGHT gravity puts the popup at
		// the right edge.
		mHandler.post(new Runnable() {
			public void run() {
				mReady = true;
				WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
						WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.TYPE_APPLICATION,
						WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
								| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
						PixelFormat.TRANSLUCENT);
				lp.gravity = Gravity.RIGHT;
				mWindowManager.addView(mDialogText, lp);
			}
		});
	}

	@Override
	public void initComponents() {
		mTextStatus = (TextView) findViewById(R.id.tv_status);
		// Appends to the shared builder, so calling this a second time would repeat the header
		// text.
		mTextStatus.setText(mBuilderHeader.append(getString(R.string.lunchers_header_default)));
	}

	@Override
	public void initList() {

		String[] from = { "ICON",
				"NAME" };

		// The from keys map to the view ids by position: ICON goes to the icon view and NAME to
		// the name view, with ListViewBinder doing the binding.
		mAdapter = new SimpleAdapter(this, AcApplicationsLoader.getAllItems(),
				R.layout.application_luncher_item, from, new int[] {
						R.id.iv_luncher_icon, R.id.tv_luncher_name });

		mAdapter.setViewBinder(new ListViewBinder());
		getListView().setAdapter(mAdapter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mReady = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only hides the popup; it stays attached to the window manager until onDestroy removes
		// it.
		removeWindow();
		mReady = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mWindowManager.removeView(mDialogText);
		mReady = false;
	}

	/**
	 * on scroll show the first letter of the top item in the popup
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		if (mReady) {
			// Needs a non-empty NAME at index firstVisibleItem of the same list the adapter shows.
			char firstLetter = ((String)
					AcApplicationsLoader.getAllItems().get(firstVisibleItem).get("NAME"))
					.charAt(0);
			
			// Visibility only turns on when the letter changes: once the popup hides on 'A', more
			// scrolling within 'A' updates the text but leaves it hidden until 'B' comes up.
			if (!mShowing && firstLetter != mPrevLetter) {
				mShowing = true;
				mDialogText.setVisibility(View.VISIBLE);
			}
			mDialogText.setText(String.valueOf(firstLetter));
			// The pending hide is replaced on every event, so the popup hides 3000 ms after the
			// last scroll event, not the first.
			mHandler.removeCallbacks(mRemoveWindow);
			mHandler.postDelayed(mRemoveWindow, 3000);
			mPrevLetter = firstLetter;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	private final class RemoveWindow implements Runnable {
		public void run() {
			removeWindow();
		}
	}

	private void removeWindow() {
		if (mShowing) {
			mShowing = false;
			mDialogText.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mTextHeader) {
			finish();
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// position indexes getAllItems() directly because the adapter was built on that list.
		String pack = (String) AcApplicationsLoader.getAllItems().get(position)
				.get("PACKAGE");

		String activity = (String) AcApplicationsLoader.getAllItems().get(position)
				.get("ACTIVITY");
		
		String name = (String) AcApplicationsLoader.getAllItems().get(position)
				.get("NAME");
				
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		
		// Only package and activity go into the result; the name is used just for the toast.
		bundle.putString("PACKAGE", pack);
		bundle.putString("ACTIVITY", activity);
		
		intent.putExtras(bundle);
		
		// The code AcApplicationsLoader checks for REQUEST_APPLICATION before forwarding these
		// extras.
		setResult(AbsConfigurationActivity.RESULT_APPLICATION, intent);
		Toast.makeText(this, this.getString(R.string.lunchers_app).concat(name).concat(this.getString(R.string.lunchers_app_set)), Toast.LENGTH_LONG).show();
		finish();
	}

}
