package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import server.Backend.Call;
import server.Backend.Reply;

/**
 * New homes (新房): the projects ("NewHouse": Id, Pn, Cs the city's value, Ce 1 when reports are
 * taken, Fx the share text when the project shares, Zc the ids of the brokers who verify its
 * reports), the brokers' reports of customers to a project ("NewHouseDemand": Nid the project,
 * Bid/Bn the reporter, Name, Tel, Re, Sta the verify status, Ver, Pid the photo ids, Log) and the
 * projects' news ("NewHouseFollow": Ti, Ct, Abs, Con). Follow-ups on a report are FollowModule's
 * (table Follow, DemandId = the report's id); its photos are FollowModule's RelatedPhoto.
 */
class NewHouseModule {
	static final int PAGE_SIZE = 10;

	static void register(Backend b) {
		b.on("Home/NewHouseList", NewHouseModule::projects);
		b.on("Home/NewHouseInfo", NewHouseModule::project);
		b.on("Home/AddNewHouseDemand", NewHouseModule::addReport);
		b.on("Home/NewHouseDemandList", c -> reports(c, false));
		b.on("Home/NewHouseDemandManagerList", c -> reports(c, true));
		b.on("Home/NewHouseDemandInfo", NewHouseModule::report);
		b.on("Home/EditNewHouseDemand", NewHouseModule::editReport);
		b.on("Home/NewHouseFollowList", NewHouseModule::news);
		b.on("Home/NewHouseFollowInfo", NewHouseModule::newsItem);
	}

	/** The projects, of the city Cs and with Q in the name when sent: [{Id, Pn}] by page. */
	static Object projects(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		String q = c.param("Q", "");
		String city = c.param("Cs");
		JsonArray list = new JsonArray();
		for (JsonObject p : table(c, "NewHouse"))
			if (Store.str(p, "Pn").contains(q) && (city == null || city.isEmpty() || city.equals(Store.str(p, "Cs")))) {
				JsonObject o = new JsonObject();
				o.add("Id", p.get("Id"));
				o.add("Pn", p.get("Pn"));
				list.add(o);
			}
		return page(c, list);
	}

	static Object project(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject p = byId(c, "NewHouse", c.param("Id"));
		if (p == null)
			return Reply.fail("该楼盘不存在");
		JsonObject o = new JsonObject();
		for (String k : new String[] {"Id", "Pn", "Ce", "Fx"})
			o.add(k, p.get(k));
		return o;
	}

	/** A customer (Name, Phone, Re) reported to the project Id; one report per customer and project. */
	static Object addReport(Call c) {
		JsonObject broker = c.broker();
		if (broker == null)
			return Modules.loggedOut();
		JsonObject p = byId(c, "NewHouse", c.param("Id"));
		if (p == null)
			return Reply.fail("该楼盘不存在");
		if (p.get("Ce").getAsInt() != 1)
			return Reply.fail("该楼盘暂不接受报备");
		String name = c.param("Name");
		String tel = c.param("Phone");
		for (JsonObject r : table(c, "NewHouseDemand"))
			if (p.get("Id").getAsString().equals(Store.str(r, "Nid")) && tel.equals(Store.str(r, "Tel")))
				return Reply.fail("该客户已报备过此楼盘");
		JsonObject r = new JsonObject();
		r.addProperty("Id", c.backend.store.newGuid());
		r.add("Nid", p.get("Id"));
		r.add("Bid", broker.get("BrokerId"));
		r.add("Bn", broker.get("Name"));
		r.addProperty("Name", name);
		r.addProperty("Tel", tel);
		r.addProperty("Re", c.param("Re"));
		r.addProperty("Sta", 0);
		r.addProperty("Ver", "1");
		r.addProperty("Pid", "");
		r.add("Log", new JsonArray());
		log(r, broker, "报备了客户" + name);
		table(c, "NewHouseDemand").add(0, r);
		return r.get("Id").getAsString();
	}

	/** The broker's own reports, or (manager) the reports to the projects he verifies, newest first. */
	static Object reports(Call c, boolean manager) {
		String me = c.brokerId();
		if (me == null)
			return Modules.loggedOut();
		JsonArray list = new JsonArray();
		for (JsonObject r : table(c, "NewHouseDemand"))
			if (manager ? verifies(c, r, me) : me.equals(Store.str(r, "Bid"))) {
				JsonObject o = new JsonObject();
				for (String k : new String[] {"Id", "Name", "Tel", "Sta"})
					o.add(k, r.get(k));
				list.add(o);
			}
		return page(c, list);
	}

	/** A report, for its reporter or a broker who verifies it (Iszc 1), with its follow count and photos. */
	static Object report(Call c) {
		String me = c.brokerId();
		if (me == null)
			return Modules.loggedOut();
		JsonObject r = byId(c, "NewHouseDemand", c.param("Id"));
		if (r == null || !(me.equals(Store.str(r, "Bid")) || verifies(c, r, me)))
			return Reply.fail("该报备不存在");
		JsonObject o = new JsonObject();
		for (String k : new String[] {"Id", "Name", "Tel", "Sta", "Re", "Ver", "Log"})
			o.add(k, r.get(k));
		o.addProperty("Iszc", verifies(c, r, me) ? 1 : 0);
		o.addProperty("Fc", FollowModule.follows(c, r.get("Id").getAsString(), null).size());
		JsonArray pics = new JsonArray();
		for (String id : Store.str(r, "Pid").split(","))
			if (!id.isEmpty()) {
				JsonObject pic = new JsonObject();
				pic.addProperty("Id", id);
				pic.add("Pic", FollowModule.photoUrls(c, id).get(0));
				pics.add(pic);
			}
		o.add("Pic", pics);
		return o;
	}

	/** The verifier's save: status Sid, the kept and new photo ids (Pid, "null" for none), the note Re; Ver must be current. */
	static Object editReport(Call c) {
		JsonObject broker = c.broker();
		if (broker == null)
			return Modules.loggedOut();
		JsonObject r = byId(c, "NewHouseDemand", c.param("Id"));
		if (r == null || !verifies(c, r, c.brokerId()))
			return Reply.fail("您不能审核这个报备");
		if (!Store.str(r, "Ver").equals(c.param("Ver")))
			return Reply.fail("报备已被修改，请刷新后重试");
		List<String> pids = new ArrayList<>(c.params("Pid"));
		pids.remove("null");
		r.addProperty("Pid", String.join(",", pids));
		r.addProperty("Sta", c.intParam("Sid", r.get("Sta").getAsInt()));
		if (c.param("Re") != null)
			r.addProperty("Re", c.param("Re"));
		r.addProperty("Ver", String.valueOf(Integer.parseInt(Store.str(r, "Ver")) + 1));
		log(r, broker, "审核了报备");
		return null;
	}

	/** The news of the projects, newest first. */
	static Object news(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonArray list = new JsonArray();
		for (JsonObject n : table(c, "NewHouseFollow"))
			list.add(n);
		return page(c, list);
	}

	static Object newsItem(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject n = byId(c, "NewHouseFollow", c.param("Id"));
		return n == null ? Reply.fail("该动态不存在") : n;
	}

	/** Whether the broker verifies the reports of the report's project. */
	static boolean verifies(Call c, JsonObject report, String brokerId) {
		JsonObject p = byId(c, "NewHouse", Store.str(report, "Nid"));
		if (p != null && p.has("Zc"))
			for (JsonElement id : p.getAsJsonArray("Zc"))
				if (id.getAsString().equals(brokerId))
					return true;
		return false;
	}

	static void log(JsonObject report, JsonObject broker, String what) {
		report.getAsJsonArray("Log").add(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()) + " "
				+ broker.get("Name").getAsString() + what);
	}

	static List<JsonObject> table(Call c, String name) {
		return c.backend.store.table(c.company(), name);
	}

	static JsonObject byId(Call c, String table, String id) {
		return c.backend.store.byField(table(c, table), "Id", id);
	}

	/** The page Cp of the rows: {Cp page, Pc page count, List}. */
	static JsonObject page(Call c, JsonArray rows) {
		int cp = c.intParam("Cp", 1);
		JsonArray list = new JsonArray();
		for (int i = (cp - 1) * PAGE_SIZE; i >= 0 && i < rows.size() && i < cp * PAGE_SIZE; i++)
			list.add(rows.get(i));
		return FollowModule.pages(list, cp, rows.size(), PAGE_SIZE);
	}
}
