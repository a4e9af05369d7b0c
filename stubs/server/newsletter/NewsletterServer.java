/*
 * Stand-in for the newsletter server that MyServer posts to, whose host can't be had here.
 * JDK only, run from the project's root: java stubs/server/newsletter/NewsletterServer.java [port]
 * (default 8099). It serves HTTPS with its own certificate for developer.example (newsletter.p12
 * beside it, password "newsletter") behind a CONNECT proxy on the port, which the app reaches
 * through the JVM's https.proxyHost / https.proxyPort settings.
 * It takes the form post at the newsletter path, refuses one without client_name or client_email
 * with 400, keeps each subscriber (name, e-mail, app) and answers 200.
 */
package newsletter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class NewsletterServer {

	public static final String PATH = "/em10gjb10tx.php";
	public static final String KEY_STORE = "stubs/server/newsletter/newsletter.p12";
	public static final char[] KEY_STORE_PASSWORD = "newsletter".toCharArray();

	/** Each subscriber kept: { name, e-mail, app }. */
	public final List<String[]> subscribers = new ArrayList<String[]>();
	private final HttpsServer server;
	private final ServerSocket proxy;

	public NewsletterServer(int port) throws IOException, GeneralSecurityException {
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(keyStore(), KEY_STORE_PASSWORD);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keys.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext(PATH, this::handle);
		server.start();
		proxy = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread accept = new Thread(this::accept);
		accept.setDaemon(true);
		accept.start();
	}

	public static KeyStore keyStore() throws IOException, GeneralSecurityException {
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(KEY_STORE)) {
			store.load(in, KEY_STORE_PASSWORD);
		}
		return store;
	}

	/** The proxy's port, which the app's https.proxyPort names. */
	public int port() {
		return proxy.getLocalPort();
	}

	public void stop() throws IOException {
		proxy.close();
		server.stop(0);
	}

	private void accept() {
		while (!proxy.isClosed()) {
			try {
				Socket client = proxy.accept();
				new Thread(() -> tunnel(client)).start();
			} catch (IOException e) {
				return;
			}
		}
	}

	/** Answers the client's CONNECT, then carries the TLS session to and from the HTTPS server. */
	private void tunnel(Socket client) {
		try (Socket c = client; Socket upstream = new Socket("127.0.0.1", server.getAddress().getPort())) {
			InputStream in = c.getInputStream();
			// The request head ends with an empty line; the client sends nothing more until answered.
			for (int seen = 0, b; seen < 4 && (b = in.read()) != -1;) {
				seen = b == (seen % 2 == 0 ? '\r' : '\n') ? seen + 1 : (b == '\r' ? 1 : 0);
			}
			c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("US-ASCII"));
			Thread back = new Thread(() -> relay(upstream, c));
			back.start();
			relay(c, upstream);
			back.join();
		} catch (IOException | InterruptedException e) {
			// the client or the server closed the tunnel
		}
	}

	private static void relay(Socket from, Socket to) {
		try {
			copy(from.getInputStream(), to.getOutputStream());
			to.shutdownOutput();
		} catch (IOException e) {
			// the other side closed
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
			out.flush();
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = parse(readAll(exchange.getRequestBody()));
		String name = form.get("client_name");
		String email = form.get("client_email");
		int status;
		String answer;
		if (!"POST".equals(exchange.getRequestMethod()) || empty(name) || empty(email)) {
			status = 400;
			answer = "missing client_name or client_email";
		} else {
			synchronized (subscribers) {
				subscribers.add(new String[] { name, email, form.get("app_name") });
			}
			System.out.println("subscribed: " + name + " <" + email + "> app " + form.get("app_name"));
			status = 200;
			answer = "OK";
		}
		byte[] bytes = answer.getBytes("UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static boolean empty(String value) {
		return value == null || value.trim().isEmpty();
	}

	private static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		copy(in, bytes);
		return bytes.toString("UTF-8");
	}

	private static Map<String, String> parse(String body) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	public static void main(String[] args) throws IOException, GeneralSecurityException {
		NewsletterServer stub = new NewsletterServer(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
		System.out.println("newsletter stand-in: https://developer.example" + PATH + " through the proxy at 127.0.0.1:" + stub.port());
	}
}
