/*
 * Sends one form-encoded HTTPS or HTTP POST off the main thread and reports progress as Handler
 * messages. A caller adds parameters, then calls post, which stores the URL and extra data and
 * starts a new thread running run. run sends DID_START, writes the body, reads the whole reply as
 * UTF-8 and ends with exactly one DID_SUCCEED or DID_ERROR message. The handler's looper decides
 * which thread sees the messages.
 */
package com.welvalix.smiley.free.server;

import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts form-encoded parameters on a worker thread and reports to the handler: 0 started, 1 failed
 * (obj: the Exception), 2 succeeded (obj: the answer's body).
 */
public class HttpConnection implements Runnable {

	public static final int DID_START = 0;
	public static final int DID_ERROR = 1;
	public static final int DID_SUCCEED = 2;

	private final Handler mHandler;
	/**
	 * Accumulates already-encoded name=value pairs joined by '&'. Add every parameter before post,
	 * because run reads this builder on the worker thread.
	 */
	private final StringBuilder mParameters = new StringBuilder();
	private String mUrl;
	private String mData;

	public HttpConnection(Handler handler) {
		mHandler = handler;
	}

	/**
	 * URLEncoder turns a space into '+' and escapes reserved characters, e.g. addParameter("a b",
	 * "x&y") appends "a+b=x%26y". The exception branch cannot occur in practice because every Java
	 * platform must support UTF-8.
	 */
	public void addParameter(String name, String value) {
		try {
			if (mParameters.length() > 0) {
				mParameters.append('&');
			}
			mParameters.append(URLEncoder.encode(name, "UTF-8")).append('=')
					.append(URLEncoder.encode(value, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public void post(String url, String data) {
		mUrl = url;
		mData = data;
		new Thread(this).start();
	}

	@Override
	public void run() {
		// DID_START is sent before any network work, so the handler always sees it first, even
		// when the request then fails.
		mHandler.sendMessage(Message.obtain(mHandler, DID_START));
		try {
			// The data string is appended unencoded after the parameters; with parameter
			// "client_name=Ada" and empty data the body is just "client_name=Ada". A null data
			// string throws here and is reported as DID_ERROR by the catch below.
			String body = mData.length() == 0 ? mParameters.toString() : mParameters + "&" + mData;
			HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();

			int status = connection.getResponseCode();
			// Any status of 400 or more becomes an IOException carrying the status, e.g. "HTTP 400
			// from …", so it reaches the handler as DID_ERROR instead of a body.
			if (status >= 400) {
				throw new IOException("HTTP " + status + " from " + mUrl);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies the reply in chunks of up to 4096 bytes until read returns -1 at end of
			// stream.
			for (int n; (n = in.read(buffer)) != -1;) {
				answer.write(buffer, 0, n);
			}
			in.close();
			connection.disconnect();
			mHandler.sendMessage(Message.obtain(mHandler, DID_SUCCEED, answer.toString("UTF-8")));
		} catch (Exception e) {
			// Every failure, including I/O, bad URL and unchecked exceptions, ends as one
			// DID_ERROR message with the exception as obj.
			mHandler.sendMessage(Message.obtain(mHandler, DID_ERROR, e));
		}
	}
}
