/*
 * Stand-in for the game's SDK server (the LoctionEnum hosts): a plain HTTPS server on
 * 127.0.0.1:443 for tests and the example start, run in-process. Not the real server.
 * It answers each interface the jobs call from stub-data.json, following the wire format: a form
 * POST to /?act=index.<interface> answered by {retcode, retmsg, data, ...}. It keeps what it is
 * told: a claimed message (get_game_props) leaves later lists and the unread count, and feed_log
 * and set_propslog are recorded. An unknown interface, request id or friend answers retcode != 0.
 * The key store is made by the build (system properties stub.keystore and stub.pass); the build
 * points the hosts at this machine with jdk.net.hosts.file.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

	private static HttpsServer server;
	private static JsonObject data;
	/** Every request received: the interface name and its form fields. */
	public static final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());
	/** The feed ids that feed_log recorded. */
	public static final List<String> feedLog = Collections.synchronizedList(new ArrayList<>());

	/** Starts the server once per JVM and loads a fresh copy of the data. */
	public static synchronized void start() throws Exception {
		reset();
		if (server != null) {
			return;
		}
		char[] pass = System.getProperty("stub.pass").toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
			keyStore.load(in, pass);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, pass);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", StubServer::handle);
		server.start();
	}

	/** Reloads stub-data.json and forgets what the server was told. */
	public static synchronized void reset() throws Exception {
		try (InputStreamReader reader = new InputStreamReader(
				StubServer.class.getResourceAsStream("/stub-data.json"), StandardCharsets.UTF_8)) {
			data = JsonParser.parseReader(reader).getAsJsonObject();
		}
		requests.clear();
		feedLog.clear();
	}

	/** The live data, for a test that needs another answer (e.g. user_login's is_show_only_fb). */
	public static JsonObject data() {
		return data;
	}

	private static void handle(HttpExchange exchange) {
		try {
			byte[] body;
			int status = 200;
			if (!"/".equals(exchange.getRequestURI().getPath())) {
				status = 404;
				body = new byte[0];
			} else {
				Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
				Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				String act = query.getOrDefault("act", "").replaceFirst("^index\\.", "");
				form.put("act", act);
				form.put("host", exchange.getRequestHeaders().getFirst("Host"));
				JsonObject answer;
				synchronized (StubServer.class) {
					requests.add(form);
					answer = answer(act, query, form, "https://" + exchange.getRequestHeaders().getFirst("Host"));
				}
				body = answer.toString().getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			}
			exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			exchange.close();
		}
	}

	private static JsonObject answer(String act, Map<String, String> query, Map<String, String> form, String origin) {
		JsonObject answer = ok("");
		JsonArray messages = data.getAsJsonArray("messages");
		switch (act) {
		case "user_login":
			answer.add("data", data.get("user_login"));
			return answer;
		case "get_no_read":
			return ok(String.valueOf(messages.size()));
		case "get_msg_list": {
			int size = data.get("page_size").getAsInt();
			int page = Integer.parseInt(query.getOrDefault("page", "1"));
			JsonArray pageItems = new JsonArray();
			for (int i = (page - 1) * size; i < Math.min(page * size, messages.size()); i++) {
				pageItems.add(messages.get(i));
			}
			answer.add("data", pageItems);
			answer.addProperty("more_url", page * size < messages.size() ? origin + "/?act=index.get_msg_list&page=" + (page + 1) : "");
			answer.add("message_center_hint", data.get("message_center_hint"));
			answer.add("logo_url", data.get("logo_url"));
			return answer;
		}
		case "get_game_props":
			for (int i = 0; i < messages.size(); i++) {
				JsonObject message = messages.get(i).getAsJsonObject();
				if (message.get("beldelin_fb_requestid").getAsString().equals(form.get("requestid"))) {
					messages.remove(i);
					return ok("2".equals(form.get("actionid")) ? "Gift sent" : "Gift received: " + message.get("beldelin_fb_objectid").getAsString());
				}
			}
			return error(2, "Unknown request id: " + form.get("requestid"));
		case "get_feed_info":
			answer.add("data", data.get("feed"));
			return answer;
		case "feed_log":
			if (form.getOrDefault("feed_id", "").isEmpty()) {
				return error(3, "Missing feed id");
			}
			feedLog.add(form.get("feed_id"));
			return answer;
		case "get_all_friends":
			answer.add("data", data.get("friends"));
			answer.add("awards", data.get("awards"));
			return answer;
		case "get_app_friends":
		case "set_propslog": {
			JsonArray appFriends = new JsonArray();
			for (JsonElement friend : data.getAsJsonArray("friends")) {
				if (friend.getAsJsonObject().get("installed").getAsBoolean()) {
					appFriends.add(friend);
					if (friend.getAsJsonObject().get("id").getAsString().equals(form.get("friend_id"))) {
						return ok("Gift sent to " + friend.getAsJsonObject().get("name").getAsString());
					}
				}
			}
			if (act.equals("set_propslog")) {
				return error(4, "Unknown friend: " + form.get("friend_id"));
			}
			answer.add("data", appFriends);
			return answer;
		}
		default:
			return error(1, "Unknown interface: " + act);
		}
	}

	private static JsonObject ok(String retmsg) {
		return error(0, retmsg);
	}

	private static JsonObject error(int retcode, String retmsg) {
		JsonObject answer = new JsonObject();
		answer.addProperty("retcode", retcode);
		answer.addProperty("retmsg", retmsg);
		return answer;
	}

	private static Map<String, String> parse(String encoded) {
		Map<String, String> fields = new HashMap<>();
		if (encoded != null && !encoded.isEmpty()) {
			for (String pair : encoded.split("&")) {
				String[] keyValue = pair.split("=", 2);
				fields.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
						keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
			}
		}
		return fields;
	}
}
