/*
 * Sends a client's name and email, together with fixed account and app fields, as POST parameters
 * to a remote endpoint, then tells the user how it went. sendUserData builds a Handler tied to the
 * given activity and hands it to an HttpConnection. It adds all six parameters and then posts. The
 * handler reacts to status messages by logging or showing a toast.
 */
package com.welvalix.smiley.free.server;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.welvalix.smiley.free.R;

public class MyServer {
	public static final String TAG = "MyServer"; 
	private static final String HTTP_URL = "https://developer.example/em10gjb10tx.php"; 
	private static final String USERNAME			= "<USERNAME>";
	private static final String PASSWORD			= "<PASSWORD>";
	private static final String PARAMETER_USERNAME	= "username";
	private static final String PARAMETER_PASSWORD	= "password";
	private static final String PARAMETER_CLIENT_NAME	= "client_name";
	private static final String PARAMETER_CLIENT_EMAIL	= "client_email";
	private static final String PARAMETER_APP_NAME	= "app_name";
	private static final String PARAMETER_APP_PRICE	= "app_price";
	private static final String APP_NAME = "33";
	private static final String APP_PRICE = "0";

	public static void sendUserData(final Activity activity, final String clientName, final String clientEmail){
		// Built without a Looper argument, the Handler binds to the current thread's Looper, so
		// this method must run on a thread that has one, such as the UI thread, where the toasts
		// then appear.
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				// 0: connection started, 1: error, 2: success
				switch (message.what) {
				case 0:
					Log.d(TAG, "Starting Connection");
					break;
				case 2:
					Toast.makeText(activity, activity.getResources().getString(R.string.newspaper_message), Toast.LENGTH_LONG).show();
					break;
				case 1:
					// A status 1 message must carry an Exception in obj, or this cast throws; a
					// null obj passes and logs as "null".
					Exception e = (Exception) message.obj;
					Log.e(TAG, String.valueOf(e));
					Toast.makeText(activity, activity.getResources().getString(R.string.newspaper_message_error), Toast.LENGTH_LONG).show();
					break;
				}
			}
		};
		HttpConnection myConn = new HttpConnection(handler);
		myConn.addParameter(PARAMETER_USERNAME	, USERNAME);
		myConn.addParameter(PARAMETER_PASSWORD	, PASSWORD);
		myConn.addParameter(PARAMETER_CLIENT_NAME	, clientName);
		myConn.addParameter(PARAMETER_CLIENT_EMAIL	, clientEmail);
		myConn.addParameter(PARAMETER_APP_NAME	, APP_NAME);
		myConn.addParameter(PARAMETER_APP_PRICE	, APP_PRICE);
		myConn.post(HTTP_URL,"");
	}
}
