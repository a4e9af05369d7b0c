/*
 * Stand-in for the newsletter server that MyServer posts to, whose host can't be had here.
 * JDK only: java stubs/server/newsletter/NewsletterServer.java [port]   (default 8099)
 * The app reaches it through the JVM's http.proxyHost / http.proxyPort settings.
 * It takes the form post at the newsletter path, refuses one without client_name or client_email
 * with 400, keeps each subscriber (name, e-mail, app) and answers 200.
 */
package newsletter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsletterServer {

	public static final String PATH = "/em10gjb10tx.php";

	/** Each subscriber kept: { name, e-mail, app }. */
	public final List<String[]> subscribers = new ArrayList<String[]>();
	private final HttpServer server;

	public NewsletterServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(PATH, this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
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
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			bytes.write(buffer, 0, n);
		}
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

	public static void main(String[] args) throws IOException {
		NewsletterServer stub = new NewsletterServer(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
		System.out.println("newsletter stand-in listening on 127.0.0.1:" + stub.port() + PATH);
	}
}
