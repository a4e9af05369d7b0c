/*
 * Tests the newsletter form against a local HTTPS server. Before each test, HTTPS requests are
 * routed through a proxy at that server's port and TLS trusts its key store; after each test, both
 * JVM-wide settings are undone. The tests cover a valid subscription, rejected input, no listener,
 * an HTTP error status seen through HttpConnection's messages, and cancel.
 */
package com.welvalix.smiley.free;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import com.welvalix.smiley.free.preference.options.XMLSettings;
import com.welvalix.smiley.free.server.HttpConnection;
import com.welvalix.smiley.free.values.Validator;

import newsletter.NewsletterServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewspaperTest {

	private NewsletterServer server;
	/**
	 * Holds the previous default socket factory so stop can restore it.
	 */
	private SSLSocketFactory systemTrust;

	@Before
	public void startTheStandIn() throws Exception {
		// Port 0 lets the server take any free port; its real port is read back with port().
		server = new NewsletterServer(0);
		proxyTo(server.port());
		// Trusting the server's key store lets the TLS handshake with the local server succeed;
		// the factory is set for every HttpsURLConnection in the JVM.
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trust.init(NewsletterServer.keyStore());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(null, trust.getTrustManagers(), null);
		systemTrust = HttpsURLConnection.getDefaultSSLSocketFactory();
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
	}

	@After
	public void stop() throws Exception {
		// System properties and the default socket factory are JVM-wide, so they are reset here to
		// keep them out of later tests.
		server.stop();
		HttpsURLConnection.setDefaultSSLSocketFactory(systemTrust);
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
	}

	private static void proxyTo(int port) {
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(port));
	}

	private static AcNewspaper send(String name, String email) {
		AcNewspaper form = Robolectric.buildActivity(AcNewspaper.class).setup().get();
		((EditText) form.findViewById(R.id.et_name)).setText(name);
		((EditText) form.findViewById(R.id.et_email)).setText(email);
		// The click validates the fields on the main thread; any request then runs on
		// HttpConnection's worker thread.
		form.findViewById(R.id.b_send).performClick();
		return form;
	}

	private static String awaitToast(String expected) throws InterruptedException {
		// Polls for up to 10 s, idling the main looper every 20 ms so the worker's handler
		// messages run. The latest toast is returned even on timeout, so the caller's assertion
		// shows the actual text.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (expected.equals(ShadowToast.getTextOfLatestToast())) {
				break;
			}
		}
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void validNameAndEmailReachTheNewsletterServer() throws Exception {
		AcNewspaper form = send("Ada", "ada@example.org");
		// The form finishes and stores "KEY_NEWSPAPER" right after the click; the thanks toast
		// only appears once the reply arrives.
		assertTrue(form.isFinishing());
		assertTrue(XMLSettings.readPreferencesBool(form, "KEY_NEWSPAPER"));
		String thanks = form.getString(R.string.newspaper_message);
		assertEquals(thanks, awaitToast(thanks));
		assertEquals(1, server.subscribers.size());
		// The server records exactly one subscriber with the three fields shown.
		assertArrayEquals(new String[] { "Ada", "ada@example.org", "33" }, server.subscribers.get(0));
	}

	@Test
	public void emptyNameOrBadEmailKeepTheFormOpenAndSendNothing() throws Exception {
		// A name of only spaces fails validation, and an address without a dotted domain fails the
		// email pattern; neither closes the form.
		AcNewspaper noName = send("  ", "ada@example.org");
		assertEquals(noName.getString(R.string.newspaper_message_name), ShadowToast.getTextOfLatestToast());
		assertFalse(noName.isFinishing());
		AcNewspaper badEmail = send("Ada", "ada@example");
		assertEquals(badEmail.getString(R.string.newspaper_message_email), ShadowToast.getTextOfLatestToast());
		assertFalse(badEmail.isFinishing());
		assertFalse(XMLSettings.readPreferencesBool(badEmail, "KEY_NEWSPAPER"));
		// Waits 200 ms so any request that was started would have reached the server before its
		// list is checked.
		Thread.sleep(200);
		assertTrue(server.subscribers.isEmpty());

		// Plus tags and multi-part domains pass; a missing "@" or an empty domain fails.
		assertTrue(Validator.validateEmail("first.last+news@mail.example.co.uk"));
		assertFalse(Validator.validateEmail("ada.example.org"));
		assertFalse(Validator.validateEmail("ada@"));
	}

	@Test
	public void nothingListeningShowsTheErrorToast() throws Exception {
		// Takes a free port and closes it again, so the proxy points at a port where nothing
		// listens and the connection fails.
		ServerSocket free = new ServerSocket(0);
		proxyTo(free.getLocalPort());
		free.close();
		AcNewspaper form = send("Ada", "ada@example.org");
		String error = form.getString(R.string.newspaper_message_error);
		assertEquals(error, awaitToast(error));
	}

	@Test
	public void anHttpErrorStatusIsAFailure() throws Exception {
		final List<Message> got = new ArrayList<Message>();
		HttpConnection connection = new HttpConnection(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message message) {
				// Message.obtain(message) copies the message, because the original is recycled
				// after handleMessage returns.
				got.add(Message.obtain(message));
			}
		});
		connection.addParameter("client_name", "Ada");
		// Goes through the proxy to the local server, which answers this request with an HTTP 400
		// status.
		connection.post("https://developer.example/em10gjb10tx.php", "");
		for (long end = System.currentTimeMillis() + 10000; got.size() < 2 && System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		// DID_START must come first, then DID_ERROR whose exception message carries the 400
		// status.
		assertEquals(0, got.get(0).what);
		assertEquals(1, got.get(1).what);
		assertTrue(((Exception) got.get(1).obj).getMessage().contains("400"));
	}

	@Test
	public void cancelStoresTheFlagAndCloses() {
		AcNewspaper form = Robolectric.buildActivity(AcNewspaper.class).setup().get();
		form.findViewById(R.id.b_cancel).performClick();
		// Cancel stores the same flag as a successful send, so the newsletter prompt does not open
		// again.
		assertTrue(XMLSettings.readPreferencesBool(form, "KEY_NEWSPAPER"));
		assertTrue(form.isFinishing());
	}
}
