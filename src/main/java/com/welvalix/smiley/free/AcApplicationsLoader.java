package com.welvalix.smiley.free;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.welvalix.smiley.free.convertor.PictureConvertor;
import com.welvalix.smiley.free.fast.Fast;
import com.welvalix.smiley.free.interfaces.AbsConfigurationActivity;
import com.welvalix.smiley.free.interfaces.IApplicationItem;
import com.welvalix.smiley.free.interfaces.IListInitialize;
import com.welvalix.smiley.free.list.heplers.LuncherApplications;
import com.welvalix.smiley.free.objects.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the app list on a worker thread when no cached list exists. It then opens
 * AcApplicationsList and relays its result.
 */
public class AcApplicationsLoader extends Activity implements IApplicationItem, IListInitialize, Runnable {

	private ProgressDialog mProgressDialog;

	/**
	 * Static, so the list outlives this activity. AcApplicationsList reads it through getAllItems,
	 * and Fast receives it after loading.
	 */
	public static List<Map<String, Object>> mListItems = new ArrayList<Map<String, Object>>();

	/**
	 * Created on the main thread, so handleMessage runs there and can dismiss the dialog and start
	 * an activity. An instance destroyed meanwhile (e.g. by a rotation) has dismissed its dialog
	 * and leaves the list to the new one.
	 */
	private Handler mHandlerApplications = new Handler() {

		public void handleMessage(Message msg) {
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
				nextActivity();
			}
		};
	};

	/**
	 * initialization
	 */

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initList();
	}

	@Override
	protected void onDestroy() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Init list
	 */
	@Override
	public void initList() {

		// A non-empty Fast list means apps were loaded before, so the scan is skipped.
		if (Fast.getInstance().getListFastItems().isEmpty()) {

			loadingAppsList();

		} else {
			nextActivity();
		}
	}

	/**
	 * Add item in list
	 */
	@Override
	public void addItem(Bitmap icon, String name, String pack, String activity) {
		Map<String, Object> current = new HashMap<String, Object>();
		current.put("ICON", icon);
		current.put("NAME", name);
		current.put("PACKAGE", pack);
		current.put("ACTIVITY", activity);
		mListItems.add(current);
	}

	/**
	 * Get all items
	 */
	public static List<Map<String, Object>> getAllItems() {
		// Prefers the cached Fast list and falls back to mListItems while that list is empty.
		return Fast.getInstance().getListFastItems().size() > 0 ? Fast.getInstance().getListFastItems() : mListItems;
	}

	/**
	 * clear installed applications collection
	 */
	public static void clearInstalledApplications() {
		mListItems.clear();
		Fast.getInstance().getListFastItems().clear();
	}

	/**
	 * Start list activity
	 */
	private void nextActivity() {

		Intent intent = new Intent(this, AcApplicationsList.class);
		startActivityForResult(intent, AbsConfigurationActivity.REQUEST_APPLICATION);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {

		case AbsConfigurationActivity.REQUEST_APPLICATION:

			// Only a pick (RESULT_APPLICATION) with extras is forwarded. Otherwise no result is set, so the
			// caller gets the default RESULT_CANCELED.
			if (resultCode == AbsConfigurationActivity.RESULT_APPLICATION) {

				Bundle bundle = data.getExtras();

				if (bundle != null) {
					Intent intent = new Intent();
					intent.putExtras(bundle);
					setResult(AbsConfigurationActivity.RESULT_APPLICATION, intent);
				}
			}
			break;
		default:
			break;
		}
		// Finishes for every request code, including when the list was closed with back.
		finish();
	}

	/**
	 * Loading applications info
	 */
	private void loadingAppsList() {

		// Cleared first so a repeated load does not duplicate rows; under the list's lock, so that
		// a worker of an earlier instance (e.g. before a rotation) finishes first.
		synchronized (mListItems) {
			mListItems.clear();
		}

		// Indeterminate and not cancelable; it stays until the worker's message is handled or this
		// activity is destroyed.
		mProgressDialog = ProgressDialog.show(AcApplicationsLoader.this,
				this.getString(R.string.loading_header), this.getString(R.string.loading_text), true, false);
		new Thread(this).start();
	}

	@Override
	public void run() {

		synchronized (mListItems) {
			if (Fast.getInstance().getListFastItems().size() <= 0) {

				ArrayList<App> applications = LuncherApplications
						.getApplications(this);

				for (int i = 0; i < applications.size(); i++) {

					Drawable icon = applications.get(i).getIcon();
					String name = applications.get(i).getName();
					String pack = applications.get(i).getPackage();
					String activity = applications.get(i).getActivity();

					// Icons become bitmaps here, on the worker thread, so the conversion happens
					// before the list opens.
					addItem(PictureConvertor.drawableToBitmap(
							AcApplicationsLoader.this, icon), name, pack, activity);
				}
				Fast.getInstance().setListFastItems(mListItems);
				// send message
				mHandlerApplications.sendEmptyMessage(0);
			}
		}
	}
}
