package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the servers that the app calls, on 127.0.0.1 port 80 (stubs/hosts points the
 * app's host names here), answering by the request's Host:
 * - www.appmaker.example/now and timesource.example/now: the current date and time;
 * - api.appmaker.example: the app maker's table server over the tables of a JSON data file;
 * - any other host (the app's site, ad images, the update file): the files of the data's site folder.
 * The payment gateway (pay.example) is not answered: Robolectric's WebView loads no page.
 */
public class StandInServer {
	private static StandInServer running;

	private final HttpServer server;
	private final List<String> log = new ArrayList<String>();
	private JsonObject tables;
	private File site;

	/** Brings the server up once per JVM, then (re)loads the data file and its site folder. */
	public static synchronized StandInServer start(File data) throws IOException {
		if (running == null) {
			running = new StandInServer();
		}
		running.load(data);
		return running;
	}

	private StandInServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.setExecutor(Executors.newCachedThreadPool(runnable -> {
			Thread thread = new Thread(runnable, "stand-in");
			thread.setDaemon(true);
			return thread;
		}));
		server.createContext("/", this::answer);
		server.start();
	}

	/** Takes the server down, as when the machine can't be reached; start brings it up again. */
	public static synchronized void stop() {
		if (running != null) {
			running.server.stop(0);
			running = null;
		}
	}

	/** Data file: {"site": folder beside the file, "tables": {NAME: {"columns": [...], "records": [[...]]}}}. */
	public synchronized void load(File data) throws IOException {
		try (Reader reader = new FileReader(data, StandardCharsets.UTF_8)) {
			JsonObject root = new JsonParser().parse(reader).getAsJsonObject();
			tables = root.getAsJsonObject("tables");
			site = new File(data.getParentFile(), root.get("site").getAsString());
		}
		log.clear();
	}

	/** The requests answered since the last call, one line each: method, host, path and query, status. */
	public synchronized List<String> takeLog() {
		List<String> taken = new ArrayList<String>(log);
		log.clear();
		return taken;
	}

	/** The value of a column in the row whose first column is id, as text; null when there is none. */
	public synchronized String value(String table, String id, String column) {
		JsonObject t = tables.getAsJsonObject(table);
		int col = columns(t).indexOf(column);
		JsonArray row = row(t, id);
		return row == null || col < 0 ? null : text(row.get(col));
	}

	/** Sets a column of the row whose first column is id: a change of the data made by hand. */
	public synchronized void set(String table, String id, String column, Object value) {
		JsonObject t = tables.getAsJsonObject(table);
		row(t, id).set(columns(t).indexOf(column), value instanceof Number
				? new JsonPrimitive((Number) value) : new JsonPrimitive(String.valueOf(value)));
	}

	private void answer(HttpExchange exchange) throws IOException {
		String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
		String method = exchange.getRequestMethod();
		String path = exchange.getRequestURI().getRawPath();
		String query = exchange.getRequestURI().getRawQuery();
		byte[] body = readAll(exchange.getRequestBody());
		int status = 200;
		byte[] out;
		String type = "text/plain; charset=utf-8";
		synchronized (this) {
			if (path.equals("/now") && (host.equals("www.appmaker.example") || host.equals("timesource.example"))) {
				out = bytes(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
			} else if (host.equals("api.appmaker.example")) {
				Map<String, List<String>> params = params(query);
				boolean token = checkToken(first(params, "tokenkey"));
				if (method.equals("GET")) {
					type = "application/json; charset=utf-8";
					JsonObject t = token ? tables.getAsJsonObject(path.substring(1)) : null;
					out = bytes(t == null ? "{\"Status\":\"Error\"}" : select(path.substring(1), t, params).toString());
				} else {
					out = bytes(token ? put(path, new String(body, StandardCharsets.UTF_8)) : "Error");
				}
			} else {
				File file = new File(site, path.endsWith("/") ? path + "index.html" : path);
				if (!path.contains("..") && file.isFile()) {
					out = Files.readAllBytes(file.toPath());
					type = Files.probeContentType(file.toPath());
				} else {
					status = 404;
					out = bytes("Not found");
				}
			}
			log.add(method + " " + host + path + (query == null ? "" : "?" + query) + " -> " + status);
		}
		if (type != null) {
			exchange.getResponseHeaders().set("Content-Type", type);
		}
		boolean head = method.equals("HEAD");
		exchange.sendResponseHeaders(status, head || out.length == 0 ? -1 : out.length);
		try (OutputStream stream = exchange.getResponseBody()) {
			if (!head) {
				stream.write(out);
			}
		}
	}

	/** The rows that pass every filter (COL,eq,VALUE), with only the asked columns. */
	private JsonObject select(String name, JsonObject table, Map<String, List<String>> params) {
		List<String> names = columns(table);
		List<String> filters = new ArrayList<String>();
		filters.addAll(params.getOrDefault("filter", new ArrayList<String>()));
		filters.addAll(params.getOrDefault("filter[]", new ArrayList<String>()));
		List<String> wanted = params.containsKey("columns") ? List.of(first(params, "columns").split(",")) : names;
		JsonArray records = new JsonArray();
		for (JsonElement element : table.getAsJsonArray("records")) {
			JsonArray row = element.getAsJsonArray();
			boolean pass = true;
			for (String filter : filters) {
				String[] part = filter.split(",", 3);
				int col = names.indexOf(part[0]);
				pass &= part.length == 3 && part[1].equals("eq") && col >= 0 && part[2].equals(text(row.get(col)));
			}
			if (pass) {
				JsonArray picked = new JsonArray();
				for (String column : wanted) {
					int col = names.indexOf(column);
					picked.add(col < 0 ? null : row.get(col));
				}
				records.add(picked);
			}
		}
		JsonArray columns = new JsonArray();
		for (String column : wanted) {
			columns.add(new JsonPrimitive(column));
		}
		JsonObject result = new JsonObject();
		result.add("columns", columns);
		result.add("records", records);
		JsonObject answer = new JsonObject();
		answer.add(name, result);
		return answer;
	}

	/** PUT /TABLE/ID with a JSON or form body: sets those columns of the row and answers "1", or "Error". */
	private String put(String path, String body) {
		String[] part = path.split("/");
		JsonObject table = part.length == 3 ? tables.getAsJsonObject(part[1]) : null;
		JsonArray row = table == null ? null : row(table, part[2]);
		if (row == null) {
			return "Error";
		}
		Map<String, JsonElement> values = new LinkedHashMap<String, JsonElement>();
		if (body.trim().startsWith("{")) {
			for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
				values.put(entry.getKey(), entry.getValue());
			}
		} else {
			for (Map.Entry<String, List<String>> entry : params(body).entrySet()) {
				values.put(entry.getKey(), new JsonPrimitive(entry.getValue().get(0)));
			}
		}
		List<String> names = columns(table);
		if (values.isEmpty() || !names.containsAll(values.keySet())) {
			return "Error";
		}
		for (Map.Entry<String, JsonElement> entry : values.entrySet()) {
			row.set(names.indexOf(entry.getKey()), entry.getValue());
		}
		return "1";
	}

	/** G.createtoken's token for today: SHA-1 hex of r+"j"+yyyy.MM.dd+r+"j", then r (nine digits), then "j". */
	static boolean checkToken(String token) {
		if (token == null || !token.matches("[0-9a-f]{40}[0-9]{9}j")) {
			return false;
		}
		String r = token.substring(40, 49);
		String date = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy.MM.dd"));
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(bytes(r + "j" + date + r + "j"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b));
			}
			return token.startsWith(hex.toString());
		} catch (Exception e) {
			return false;
		}
	}

	private static List<String> columns(JsonObject table) {
		List<String> names = new ArrayList<String>();
		for (JsonElement column : table.getAsJsonArray("columns")) {
			names.add(column.getAsString());
		}
		return names;
	}

	private static JsonArray row(JsonObject table, String id) {
		for (JsonElement element : table.getAsJsonArray("records")) {
			if (id.equals(text(element.getAsJsonArray().get(0)))) {
				return element.getAsJsonArray();
			}
		}
		return null;
	}

	private static String text(JsonElement value) {
		return value == null || value.isJsonNull() ? "null" : value.getAsString();
	}

	private static Map<String, List<String>> params(String query) {
		Map<String, List<String>> params = new LinkedHashMap<String, List<String>>();
		if (query != null && !query.isEmpty()) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
				String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
				params.computeIfAbsent(key, k -> new ArrayList<String>()).add(value);
			}
		}
		return params;
	}

	private static String first(Map<String, List<String>> params, String key) {
		List<String> values = params.get(key);
		return values == null ? null : values.get(0);
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		in.transferTo(buffer);
		return buffer.toByteArray();
	}

	private static byte[] bytes(String text) {
		return text.getBytes(StandardCharsets.UTF_8);
	}
}
