// Stand-in for the parameters server that the app asks for its interstitial ad interval; the real
// one can't be had here. It serves POST /ws/getServerParameters.php on the JDK's HTTP server,
// checks the Basic credentials that it is given, and answers {"interstitial_ad_interval": N} for
// the form field package_name, N (minutes) coming from a properties file of package=minutes.
// Run: java stubs/params-server/paramsserver/ParamsServer.java PORT FILE USERNAME PASSWORD
package paramsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Properties;

public class ParamsServer {

	public static HttpServer start(int port, Path intervalsFile, String username, String password) throws IOException {
		Properties intervals = new Properties();
		try (Reader reader = Files.newBufferedReader(intervalsFile)) {
			intervals.load(reader);
		}
		String expectedAuth = "Basic " + Base64.getEncoder()
				.encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8));

		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/ws/getServerParameters.php", exchange -> {
			if (!exchange.getRequestURI().getPath().equals("/ws/getServerParameters.php")) {
				answer(exchange, 404, "");
			} else if (!exchange.getRequestMethod().equals("POST")) {
				answer(exchange, 405, "");
			} else if (!expectedAuth.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
				answer(exchange, 401, "");
			} else {
				String interval = intervals.getProperty(packageName(exchange));
				if (interval == null)
					answer(exchange, 404, "");
				else
					answer(exchange, 200, "{\"interstitial_ad_interval\": " + Integer.parseInt(interval.trim()) + "}");
			}
		});
		server.start();
		return server;
	}

	private static String packageName(HttpExchange exchange) throws IOException {
		String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : form.split("&")) {
			String[] keyValue = pair.split("=", 2);
			if (keyValue.length == 2 && URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8).equals("package_name"))
				return URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8);
		}
		return "";
	}

	private static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]), args[2], args[3]);
		System.out.println("Parameters server on http://127.0.0.1:" + server.getAddress().getPort()
				+ "/ws/getServerParameters.php");
	}

}
