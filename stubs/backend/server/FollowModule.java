package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import server.Backend.Call;
import server.Backend.Reply;

/**
 * Follow-ups, viewing applications, broadcasts and daily reports: the related photos they carry,
 * the work groups a broadcast goes to, and the demand search the composer relates a demand with
 * (the follow and history lists of a demand are DemandModule's). Tables: Follow, GuangBo, DailyWorkReport,
 * RelatedPhoto, WorkGroup; demands are read from Demand (Id, Category 0-23, Pn, Tt, Lat, Lon).
 */
class FollowModule {
	/** A follow with a fix farther than this (metres) from the listing asks for confirmation. */
	static final double NEAR_METRES = 1000;

	static void register(Backend b) {
		b.on("Upload/AppUploadRelatedPhoto", FollowModule::uploadPhoto);
		b.on("Upload/RelatedPhoto", FollowModule::photo);
		b.on("Home/AddFollow", c -> addFollow(c, c.intParam("St", 0)));
		b.on("Home/AddDaiKan", c -> addFollow(c, 2));
		b.on("Home/GetFollowInfo", FollowModule::followInfo);
		b.on("Home/GetWorkGroupList", FollowModule::workGroupList);
		b.on("Home/AddGuangBo", FollowModule::addGuangBo);
		b.on("Home/GetGuangBoList", FollowModule::guangBoList);
		b.on("Home/GetGuangBoInfo", FollowModule::guangBoInfo);
		b.on("Home/AddDailyWorkReport", FollowModule::addDailyReport);
		b.on("Home/GetDemandByIndent", FollowModule::demandByIndent);
	}

	/** Stores each uploaded file (file_1..n) under a new id; the answer is the ids in order. */
	static Object uploadPhoto(Call c) {
		JsonObject broker = c.broker();
		if (broker == null)
			return Modules.loggedOut();
		if (!broker.get("FileToken").getAsString().equals(c.param("Token")))
			return Reply.fail("上传凭证无效");
		if (c.files.isEmpty())
			return Reply.fail("没有要上传的照片");
		List<String> ids = new ArrayList<>();
		for (byte[] bytes : c.files.values()) {
			JsonObject row = new JsonObject();
			row.addProperty("Id", c.backend.store.newGuid());
			row.addProperty("Bid", c.brokerId());
			row.addProperty("Data", Base64.getEncoder().encodeToString(bytes));
			c.backend.store.table(c.company(), "RelatedPhoto").add(row);
			ids.add(row.get("Id").getAsString());
		}
		return ids;
	}

	/** The bytes of an uploaded photo, at the address the lists hand out. */
	static Object photo(Call c) {
		JsonObject row = c.backend.store.byField(c.backend.store.table(c.company(), "RelatedPhoto"), "Id", c.param("Id"));
		return row == null ? Reply.fail("照片不存在") : Base64.getDecoder().decode(row.get("Data").getAsString());
	}

	/**
	 * A follow-up (or, with type 2 from Home/AddDaiKan, a viewing application) on a stored demand.
	 * A fix far from the listing is refused with Extend "OutOfLocation" until IsConfirm is sent.
	 */
	static Object addFollow(Call c, int type) {
		JsonObject broker = c.broker();
		if (broker == null)
			return Modules.loggedOut();
		JsonObject demand = demand(c, c.param("Id"));
		if (demand == null) // a new-home report (报备) takes follow-ups too
			demand = c.backend.store.byField(c.backend.store.table(c.company(), "NewHouseDemand"), "Id", c.param("Id"));
		if (demand == null)
			return Reply.fail("该需求不存在");
		if (c.param("Cn", "").trim().isEmpty())
			return Reply.fail("跟进内容不能为空");
		if (!c.boolParam("IsConfirm") && farFrom(demand, c.param("Lat"), c.param("Lon"))) {
			Reply r = Reply.fail("您当前的位置离该房源较远，确定要继续发布吗？");
			r.extend = "OutOfLocation";
			return r;
		}
		JsonObject row = new JsonObject();
		row.addProperty("Id", c.backend.store.newGuid());
		row.addProperty("DemandId", demand.get("Id").getAsString());
		row.addProperty("St", type);
		for (String k : new String[] {"Cn", "Bst", "FollowWay", "Pid", "Ad", "RdId"})
			row.addProperty(k, c.param(k));
		row.addProperty("Lat", c.param("Lat"));
		row.addProperty("Lon", c.param("Lon"));
		// A viewing application waits for approval (0 待审批)
		if (c.action.equalsIgnoreCase("Home/AddDaiKan"))
			row.addProperty("Sta", 0);
		author(row, broker);
		c.backend.store.table(c.company(), "Follow").add(row);
		ChatModule.mentioned(c, row, 1);
		return follow(c, row);
	}

	static Object followInfo(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject row = c.backend.store.byField(c.backend.store.table(c.company(), "Follow"), "Id", c.param("Id"));
		return row == null ? Reply.fail("该跟进不存在") : follow(c, row);
	}

	/** The work groups (only the broker's own with Im=1), Ps to a page. */
	static Object workGroupList(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		List<JsonObject> groups = new ArrayList<>();
		for (JsonObject g : c.backend.store.table(c.company(), "WorkGroup"))
			if (c.intParam("Im", 0) != 1 || isMember(g, c.brokerId()))
				groups.add(g);
		int cp = c.intParam("Cp", 1);
		int ps = c.intParam("Ps", 30);
		JsonArray list = new JsonArray();
		for (JsonObject g : pageOf(groups, cp, ps)) {
			JsonObject o = new JsonObject();
			o.add("Id", g.get("Id"));
			o.add("Tt", g.get("Tt"));
			list.add(o);
		}
		return pages(list, cp, groups.size(), ps);
	}

	/** A broadcast, to the whole company or to the groups in Gids; with Id it pushes that demand. */
	static Object addGuangBo(Call c) {
		JsonObject broker = c.broker();
		if (broker == null)
			return Modules.loggedOut();
		if (c.param("Cn", "").trim().isEmpty())
			return Reply.fail("广播内容不能为空");
		String demandId = c.param("Id");
		if (demandId != null && demand(c, demandId) == null)
			return Reply.fail("该需求不存在");
		JsonObject row = new JsonObject();
		row.addProperty("Id", c.backend.store.newGuid());
		for (String k : new String[] {"Cn", "Gids", "Pid", "Ad", "Lat", "Lon"})
			row.addProperty(k, c.param(k));
		row.addProperty("Open", c.boolParam("Open"));
		row.addProperty("DemandId", demandId);
		author(row, broker);
		c.backend.store.table(c.company(), "GuangBo").add(row);
		ChatModule.mentioned(c, row, 2);
		return row.get("Id").getAsString();
	}

	/** The broadcasts the broker can see, newest first: whole-company, open, own, or to a group of theirs. */
	static Object guangBoList(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject row : reversed(c.backend.store.table(c.company(), "GuangBo")))
			if (canSee(c, row))
				rows.add(row);
		int cp = c.intParam("Cp", 1);
		int ps = c.intParam("Ps", 10);
		JsonArray list = new JsonArray();
		for (JsonObject row : pageOf(rows, cp, ps)) {
			JsonObject o = new JsonObject();
			o.addProperty("Rt", 2);
			o.add("Gb", row.get("Id"));
			o.add("Una", row.get("Bn"));
			o.addProperty("Con", plain(Store.str(row, "Cn")));
			o.add("Ct", row.get("Ct"));
			list.add(o);
		}
		return pages(list, cp, rows.size(), ps);
	}

	static Object guangBoInfo(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject row = c.backend.store.byField(c.backend.store.table(c.company(), "GuangBo"), "Id", c.param("Id"));
		if (row == null || !canSee(c, row))
			return Reply.fail("该广播不存在");
		HomeModule.read(row, c.brokerId());
		JsonObject o = new JsonObject();
		o.add("Una", row.get("Bn"));
		o.add("Ct", row.get("Ct"));
		o.addProperty("Con", plain(Store.str(row, "Cn")));
		o.add("Ad", row.get("Ad"));
		o.add("Pic", photoUrls(c, Store.str(row, "Pid")));
		return o;
	}

	static Object addDailyReport(Call c) {
		JsonObject broker = c.broker();
		if (broker == null)
			return Modules.loggedOut();
		if (c.param("Cn", "").trim().isEmpty())
			return Reply.fail("日报内容不能为空");
		JsonObject row = new JsonObject();
		row.addProperty("Id", c.backend.store.newGuid());
		for (String k : new String[] {"Cn", "Bst", "Pid"})
			row.addProperty(k, c.param(k));
		author(row, broker);
		c.backend.store.table(c.company(), "DailyWorkReport").add(row);
		return row.get("Id").getAsString();
	}

	/** Demands whose id or title holds Q (all when Q is empty), of the group Tyi when sent; 20 at most. */
	static Object demandByIndent(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		String q = c.param("Q", "");
		String tyi = c.param("Tyi");
		JsonArray list = new JsonArray();
		for (JsonObject d : c.backend.store.table(c.company(), "Demand")) {
			JsonObject s = single(c, d);
			if (list.size() < 20 && (tyi == null || tyi.equals(s.get("Tyi").getAsString()))
					&& (s.get("Id").getAsString().contains(q) || s.get("Ti").toString().contains(q)))
				list.add(s);
		}
		return list;
	}

	/** A demand as SySingleDemand: Ti [Pn, the detail's title line Tt], Ty the group's name, Tyi = Category / 6. */
	static JsonObject single(Call c, JsonObject demand) {
		int tyi = demand.get("Category").getAsInt() / 6;
		JsonObject o = new JsonObject();
		o.add("Id", demand.get("Id"));
		JsonArray ti = new JsonArray();
		ti.add(DemandModule.text(demand, "Pn"));
		ti.add(DemandModule.titleLine(c.backend.store, c.company(), demand));
		o.add("Ti", ti);
		o.addProperty("Ty", DemandModule.DEAL_NAMES[tyi]);
		o.addProperty("Tyi", tyi);
		return o;
	}

	static JsonObject demand(Call c, String id) {
		return c.backend.store.byField(c.backend.store.table(c.company(), "Demand"), "Id", id);
	}

	/** The follows of a demand (all when the id is empty), of one type when given, newest first. */
	static List<JsonObject> follows(Call c, String demandId, Integer type) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject row : reversed(c.backend.store.table(c.company(), "Follow")))
			if ((demandId == null || demandId.isEmpty() || demandId.equals(Store.str(row, "DemandId")))
					&& (type == null || type == row.get("St").getAsInt()))
				rows.add(row);
		return rows;
	}

	/** A follow as SyCustomerFollow. */
	static JsonObject follow(Call c, JsonObject row) {
		JsonObject o = new JsonObject();
		o.add("Bn", row.get("Bn"));
		o.add("Ct", row.get("Ct"));
		o.addProperty("Cn", plain(Store.str(row, "Cn")));
		o.add("Ad", row.get("Ad"));
		o.add("Pic", photoUrls(c, Store.str(row, "Pid")));
		return o;
	}

	/** Who wrote the row and when. */
	static void author(JsonObject row, JsonObject broker) {
		row.add("Bid", broker.get("BrokerId"));
		row.add("Bn", broker.get("Name"));
		row.add("Icon", broker.get("IconUrl"));
		row.add("Roles", broker.get("DepartmentName"));
		row.addProperty("Ct", EntryModule.now());
	}

	static boolean canSee(Call c, JsonObject row) {
		String gids = Store.str(row, "Gids");
		if (gids == null || gids.isEmpty() || row.get("Open").getAsBoolean() || c.brokerId().equals(Store.str(row, "Bid")))
			return true;
		for (String gid : gids.split(","))
			for (JsonObject g : c.backend.store.table(c.company(), "WorkGroup"))
				if (gid.equals(Store.str(g, "Id")) && isMember(g, c.brokerId()))
					return true;
		return false;
	}

	static boolean isMember(JsonObject group, String brokerId) {
		for (JsonElement m : group.getAsJsonArray("Members"))
			if (m.getAsString().equals(brokerId))
				return true;
		return false;
	}

	/** Whether a fix (Lat, Lon as sent) is farther than NEAR_METRES from a listing with a position. */
	static boolean farFrom(JsonObject demand, String lat, String lon) {
		if (lat == null || lat.isEmpty() || lon == null || lon.isEmpty() || !demand.has("Lat") || !demand.has("Lon"))
			return false;
		return DemandModule.distance(demand.get("Lat").getAsDouble(), demand.get("Lon").getAsDouble(),
				Double.parseDouble(lat), Double.parseDouble(lon)) > NEAR_METRES;
	}

	/** The addresses of the photos with the ids in Pid ("a,b,c"). */
	static JsonArray photoUrls(Call c, String pid) {
		JsonArray urls = new JsonArray();
		if (pid != null && !pid.isEmpty())
			for (String id : pid.split(","))
				urls.add(c.company().get("UploadUrl").getAsString() + "Upload/RelatedPhoto?FlbCompanyName="
						+ java.net.URLEncoder.encode(c.company().get("Name").getAsString(), java.nio.charset.StandardCharsets.UTF_8) + "&Id=" + id);
		return urls;
	}

	/** Content with each mention "[@id:name]" shown as "@name". */
	static String plain(String content) {
		return content == null ? null : content.replaceAll("\\[@[^:\\]]+:([^\\]]*)\\]", "@$1");
	}

	static List<JsonObject> reversed(List<JsonObject> rows) {
		List<JsonObject> list = new ArrayList<>(rows);
		java.util.Collections.reverse(list);
		return list;
	}

	static List<JsonObject> pageOf(List<JsonObject> rows, int cp, int ps) {
		int from = Math.min(rows.size(), Math.max(0, (cp - 1) * ps));
		return rows.subList(from, Math.max(from, Math.min(rows.size(), cp * ps)));
	}

	/** The list shape these screens read: Cp the page, Pc the page count. */
	static JsonObject pages(JsonArray list, int cp, int total, int ps) {
		JsonObject o = new JsonObject();
		o.addProperty("Cp", cp);
		o.addProperty("Pc", (total + ps - 1) / ps);
		o.add("List", list);
		return o;
	}
}
