// Stand-in for the ad server that com.meldedex.downloadTools.ConnectWS talks to (the real
// service is not part of this project): a small HTTP server on 127.0.0.1 that serves the ads
// of a JSON file (a JSON array of ads), the pictures beside that file, and records the device
// reports. Run: java stubs/adserver/AdServer.java <port> <ads.json>
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class AdServer {

	// what the app reported: POST /info and POST /packages, their form fields
	public final List<Map<String, String>> infos = new CopyOnWriteArrayList<>();
	public final List<Map<String, String>> packages = new CopyOnWriteArrayList<>();
	public final AtomicInteger fetches = new AtomicInteger();
	// the answer of GET /advs: lastUpdate[:]intentNew[:]<the ads file>
	public volatile String lastUpdate = LocalDate.now().toString();
	public volatile int intentNew = 0;
	boolean log = false;

	private final Path ads;
	private final HttpServer server;

	public AdServer(int port, Path ads) throws IOException {
		this.ads = ads.toAbsolutePath();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = "ok".getBytes(StandardCharsets.UTF_8);
		int code = 200;
		if (path.equals("/advs")) {
			fetches.incrementAndGet();
			body = (lastUpdate + "[:]" + intentNew + "[:]" + Files.readString(ads))
					.getBytes(StandardCharsets.UTF_8);
		} else if (path.equals("/info") || path.equals("/packages")) {
			Map<String, String> form = form(exchange);
			(path.equals("/info") ? infos : packages).add(form);
			if (log)
				System.out.println(path + " " + form);
		} else if (path.startsWith("/pic/") && path.indexOf('/', 5) < 0
				&& Files.isRegularFile(ads.resolveSibling(path.substring(5)))) {
			body = Files.readAllBytes(ads.resolveSibling(path.substring(5)));
		} else {
			code = 404;
			body = new byte[0];
		}
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return form;
	}

	public static void main(String[] args) throws IOException {
		AdServer server = new AdServer(Integer.parseInt(args[0]), Path.of(args[1]));
		server.log = true;
		System.out.println("ad server on http://127.0.0.1:" + server.port() + "/ serving " + args[1]);
	}
}
