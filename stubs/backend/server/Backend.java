package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the company server the app talks to (the real one can't be had): a small HTTP
 * server on this machine, in-memory data seeded from seed.json, answering every action the app's
 * jobs call with the app's envelope (StatusCode, Title, Content, Extend as JSON text,
 * AreaUpdateTime, DictUpdateTime). Actions are routed by the last two path segments
 * ("Controller/Action", case-insensitive), so the fixed hosts the app names (reached through the
 * http.proxyHost setting) and the company URLs it is given all land here.
 */
public class Backend {
	public static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").serializeNulls().create();

	/** One action of the server. */
	public interface Action {
		Object handle(Call call) throws Exception;
	}

	private final HttpServer server;
	private final Map<String, Action> actions = new ConcurrentHashMap<>();
	public Store store;
	private static Backend shared;
	/** session cookie value -> logged-in broker */
	private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();

	private Backend(Store store) throws IOException {
		this.store = store;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::serve);
		server.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
		Modules.registerAll(this);
	}

	/** Starts a server on a free port with the seed data. */
	public static Backend start() throws IOException {
		Backend b = new Backend(Store.seeded());
		b.server.start();
		b.store.setBaseUrl(b.url());
		return b;
	}

	/** The one server of this JVM (started and set as the proxy on first use), reseeded. */
	public static synchronized Backend shared() throws IOException {
		if (shared == null)
			shared = start().asProxy();
		shared.reset();
		return shared;
	}

	/** Back to the seed data, with no one logged in. */
	public synchronized void reset() throws IOException {
		store = Store.seeded();
		store.setBaseUrl(url());
		sessions.clear();
	}

	/** Points every HttpURLConnection of this JVM (the app's fixed hosts included) at this server. */
	public Backend asProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
		return this;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public String url() {
		return "http://127.0.0.1:" + port() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	public void on(String action, Action a) {
		actions.put(action.toLowerCase(Locale.ROOT), a);
	}

	/** The action registered under that name, or null. */
	public Action action(String action) {
		return actions.get(action.toLowerCase(Locale.ROOT));
	}

	JsonObject login(String token, JsonObject broker) {
		sessions.put(token, broker);
		return broker;
	}

	void logout(String token) {
		sessions.remove(token);
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String[] parts = path.split("/");
			String action = parts.length >= 2 ? parts[parts.length - 2] + "/" + parts[parts.length - 1] : path;
			Call call = new Call(this, ex, action);
			Action a = actions.get(action.toLowerCase(Locale.ROOT));
			if (Boolean.getBoolean("backend.log"))
				System.out.println("backend: " + ex.getRequestMethod() + " " + action + " " + call.params.keySet() + (a == null ? " (unknown)" : ""));
			Object result;
			if (a == null) {
				result = Reply.fail("未知的接口: " + action);
			} else {
				synchronized (this) {
					result = a.handle(call);
				}
			}
			if (result instanceof byte[]) {
				send(ex, 200, "image/png", (byte[]) result, call);
			} else {
				Reply reply = result instanceof Reply ? (Reply) result : Reply.ok(result);
				send(ex, 200, "application/json; charset=utf-8", reply.toJson(store).getBytes(StandardCharsets.UTF_8), call);
			}
		} catch (Exception e) {
			e.printStackTrace();
			byte[] body = Reply.fail("服务器错误: " + e).toJson(store).getBytes(StandardCharsets.UTF_8);
			send(ex, 500, "application/json; charset=utf-8", body, null);
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body, Call call) throws IOException {
		Headers h = ex.getResponseHeaders();
		h.set("Content-Type", type);
		h.set("Cache-Control", "no-cache");
		if (call != null && call.newToken != null)
			h.add("Set-Cookie", "EsfSession=" + call.newToken + "; Path=/");
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	/** One request: its parameters (query, form or multipart), files, session and company. */
	public static class Call {
		public final Backend backend;
		public final String action;
		public final String host;
		public final String method;
		public final Map<String, List<String>> params = new LinkedHashMap<>();
		public final Map<String, byte[]> files = new LinkedHashMap<>();
		private final String token;
		String newToken;

		Call(Backend backend, HttpExchange ex, String action) throws IOException {
			this.backend = backend;
			this.action = action;
			this.method = ex.getRequestMethod();
			String h = ex.getRequestHeaders().getFirst("Host");
			this.host = h == null ? "" : h;
			parseQuery(ex.getRequestURI().getRawQuery());
			byte[] body = readAll(ex.getRequestBody());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data")) {
				parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
			} else if (body.length > 0) {
				parseQuery(new String(body, StandardCharsets.UTF_8));
			}
			String cookie = ex.getRequestHeaders().getFirst("Cookie");
			String t = null;
			if (cookie != null) {
				for (String c : cookie.split(";")) {
					String[] kv = c.trim().split("=", 2);
					if (kv.length == 2 && kv[0].equals("EsfSession"))
						t = kv[1];
				}
			}
			token = t;
		}

		public String param(String name) {
			List<String> v = params.get(name);
			if (v == null) {
				for (Map.Entry<String, List<String>> e : params.entrySet())
					if (e.getKey().equalsIgnoreCase(name))
						v = e.getValue();
			}
			return v == null || v.isEmpty() ? null : v.get(v.size() - 1);
		}

		public List<String> params(String name) {
			List<String> v = params.get(name);
			return v == null ? new ArrayList<>() : v;
		}

		public String param(String name, String def) {
			String v = param(name);
			return v == null || v.isEmpty() ? def : v;
		}

		public int intParam(String name, int def) {
			String v = param(name);
			try {
				return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
			} catch (NumberFormatException e) {
				return def;
			}
		}

		public boolean boolParam(String name) {
			String v = param(name);
			return "true".equalsIgnoreCase(v) || "1".equals(v);
		}

		/** The company the request names (FlbCompanyName), or null. */
		public JsonObject company() {
			return backend.store.companyByName(param("FlbCompanyName"));
		}

		/** The logged-in broker of this session, or null. */
		public JsonObject broker() {
			return token == null ? null : backend.sessions.get(token);
		}

		public String brokerId() {
			JsonObject b = broker();
			return b == null ? null : b.get("BrokerId").getAsString();
		}

		/** Starts a session for the broker; the answer carries its cookie. */
		public void startSession(JsonObject broker) {
			newToken = UUID.randomUUID().toString();
			backend.login(newToken, broker);
		}

		/** This client's session id; a client without one gets one (with no broker) on this answer. */
		public String session() {
			if (token == null && newToken == null)
				newToken = UUID.randomUUID().toString();
			return token != null ? token : newToken;
		}

		public void endSession() {
			if (token != null)
				backend.logout(token);
		}

		private void parseQuery(String q) {
			if (q == null || q.isEmpty())
				return;
			for (String pair : q.split("&")) {
				if (pair.isEmpty())
					continue;
				String[] kv = pair.split("=", 2);
				String k = URLDecoder.decode(kv[0], StandardCharsets.UTF_8);
				String v = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
				params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
			}
		}

		private void parseMultipart(byte[] body, String boundary) {
			if (boundary.startsWith("\""))
				boundary = boundary.substring(1, boundary.length() - 1);
			String text = new String(body, StandardCharsets.ISO_8859_1);
			String delim = "--" + boundary;
			for (String part : text.split(java.util.regex.Pattern.quote(delim))) {
				int headEnd = part.indexOf("\r\n\r\n");
				if (headEnd < 0)
					continue;
				String head = part.substring(0, headEnd);
				String content = part.substring(headEnd + 4);
				if (content.endsWith("\r\n"))
					content = content.substring(0, content.length() - 2);
				java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
				if (!m.find())
					continue;
				String name = m.group(1);
				byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
				if (head.contains("filename=")) {
					files.put(name, bytes);
				} else {
					params.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(bytes, StandardCharsets.UTF_8));
				}
			}
		}

		private static byte[] readAll(InputStream in) throws IOException {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			return out.toByteArray();
		}
	}

	/** The app's envelope. */
	public static class Reply {
		int status;
		String title;
		String content;
		Object extend;
		Map<String, Object> more = new HashMap<>();

		public static Reply ok(Object extend) {
			Reply r = new Reply();
			r.status = 1;
			r.extend = extend;
			return r;
		}

		public static Reply fail(String title) {
			return status(0, title);
		}

		public static Reply status(int status, String title) {
			Reply r = new Reply();
			r.status = status;
			r.title = title;
			return r;
		}

		public Reply title(String t) {
			title = t;
			return this;
		}

		public Reply content(String c) {
			content = c;
			return this;
		}

		public Reply with(String key, Object value) {
			more.put(key, value);
			return this;
		}

		String toJson(Store store) {
			JsonObject o = new JsonObject();
			o.addProperty("StatusCode", status);
			o.addProperty("Title", title);
			o.addProperty("Content", content);
			String ext;
			if (extend == null)
				ext = "";
			else if (extend instanceof String)
				ext = (String) extend;
			else if (extend instanceof JsonElement)
				ext = extend.toString();
			else
				ext = GSON.toJson(extend);
			o.addProperty("Extend", ext);
			o.add("AreaUpdateTime", GSON.toJsonTree(store.areaUpdateTime));
			o.add("DictUpdateTime", GSON.toJsonTree(store.dictUpdateTime));
			for (Map.Entry<String, Object> e : more.entrySet())
				o.add(e.getKey(), GSON.toJsonTree(e.getValue()));
			return o.toString();
		}
	}

	static Date now() {
		return new Date();
	}
}
