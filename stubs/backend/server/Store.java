package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The backend stand-in's data: companies with their brokers, the common dictionary and areas
 * (seeded from seed.json), and per-company tables of whatever the app saves. Everything lives in
 * memory for the life of the server.
 */
public class Store {
	public final JsonObject seed;
	public Date areaUpdateTime;
	public Date dictUpdateTime;
	private final Map<String, List<JsonObject>> tables = new HashMap<>();
	private int nextId = 1000;

	private Store(JsonObject seed) {
		this.seed = seed;
		this.areaUpdateTime = Backend.GSON.fromJson(seed.get("AreaUpdateTime"), Date.class);
		this.dictUpdateTime = Backend.GSON.fromJson(seed.get("DictUpdateTime"), Date.class);
		for (JsonElement c : seed.getAsJsonArray("Companies")) {
			JsonObject company = c.getAsJsonObject();
			JsonObject t = company.getAsJsonObject("Tables");
			if (t != null)
				for (String name : t.keySet())
					for (JsonElement row : t.getAsJsonArray(name))
						table(company, name).add(row.getAsJsonObject());
		}
	}

	/**
	 * seed.json (companies, brokers, dictionary, areas), then each seed-*.json: rows of the
	 * per-company tables, as {"Tables": {"<company id>": {"<table>": [rows]}}}.
	 */
	static Store seeded() throws IOException {
		Store store = new Store(JsonParser.parseString(read(DIR.resolve("seed.json"))).getAsJsonObject());
		try (java.util.stream.Stream<java.nio.file.Path> files = Files.list(DIR)) {
			for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) files.sorted()::iterator) {
				if (!f.getFileName().toString().matches("seed-.*\\.json"))
					continue;
				JsonObject t = JsonParser.parseString(read(f)).getAsJsonObject().getAsJsonObject("Tables");
				for (String companyId : t.keySet())
					for (String name : t.getAsJsonObject(companyId).keySet())
						for (JsonElement row : t.getAsJsonObject(companyId).getAsJsonArray(name))
							store.table(store.companyById(companyId), name).add(row.getAsJsonObject());
			}
		}
		return store;
	}

	private static final java.nio.file.Path DIR = Paths.get("stubs/backend/server");

	private static String read(java.nio.file.Path p) throws IOException {
		return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
	}

	/** Points each company's four server URLs at this server. */
	void setBaseUrl(String url) {
		for (JsonObject c : companies())
			for (String k : new String[] {"AppCommonUrl", "AppUrl", "DownloadUrl", "UploadUrl"})
				c.addProperty(k, url);
	}

	public List<JsonObject> companies() {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement c : seed.getAsJsonArray("Companies"))
			list.add(c.getAsJsonObject());
		return list;
	}

	public JsonObject companyByName(String name) {
		for (JsonObject c : companies())
			if (c.get("Name").getAsString().equals(name))
				return c;
		return null;
	}

	public JsonObject companyById(String id) {
		for (JsonObject c : companies())
			if (c.get("Id").getAsString().equals(id))
				return c;
		return null;
	}

	/** The company's table of that name (created empty on first use). */
	public List<JsonObject> table(JsonObject company, String name) {
		String key = (company == null ? "" : company.get("Id").getAsString()) + ":" + name;
		return tables.computeIfAbsent(key, k -> new ArrayList<>());
	}

	public String newId() {
		return String.valueOf(++nextId);
	}

	public String newGuid() {
		return UUID.randomUUID().toString();
	}

	public JsonObject byField(List<JsonObject> rows, String field, String value) {
		for (JsonObject r : rows)
			if (r.has(field) && !r.get(field).isJsonNull() && r.get(field).getAsString().equals(value))
				return r;
		return null;
	}

	/** The page the app asks for, in the app's list shape {Cp: total, Ic: page size, Pc: page, List}. */
	public static JsonObject page(List<JsonObject> rows, int pc, int ic) {
		JsonObject o = new JsonObject();
		o.addProperty("Cp", rows.size());
		o.addProperty("Ic", ic);
		o.addProperty("Pc", pc);
		JsonArray list = new JsonArray();
		int from = Math.max(0, (pc - 1) * ic);
		for (int i = from; i < rows.size() && i < from + ic; i++)
			list.add(rows.get(i));
		o.add("List", list);
		return o;
	}

	/** The page cp as most lists read it: Cp the page, Pc the page count. */
	public static JsonObject numberedPage(List<JsonObject> rows, int cp, int ic) {
		JsonObject o = page(rows, cp, ic);
		o.addProperty("Cp", cp);
		o.addProperty("Pc", (rows.size() + ic - 1) / ic);
		return o;
	}

	public static String str(JsonObject o, String field) {
		JsonElement e = o.get(field);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}
}
