package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.Backend.Call;
import server.Backend.Reply;

/**
 * Private messages between brokers and their pictures, the address book (the company's
 * departments and brokers from seed.json), what relates to the broker, the brokers' chat details
 * and the automatic attendance punch.
 * Tables (per company): ChatMessage {Id, Se (sender), Re (receiver), Con, St "yyyy-MM-dd HH:mm:ss",
 * Isr}; RelatedMe {Id, Bid (the broker it concerns), Mty (1/3 follow-up, 2 broadcast), Mid, Una,
 * Con, Ct}, one for each broker a follow-up or broadcast mentions; PunchCard {Id, Bid, Lon, Lat, Ct}.
 * A chat picture is kept as a file (MineModule.keep).
 */
class ChatModule {
	static final int PAGE_SIZE = 20;

	static void register(Backend b) {
		b.on("Home/GetChatMessageList", ChatModule::messages);
		b.on("Home/SendChatMsg", ChatModule::send);
		b.on("Upload/AppUploadChatImg", ChatModule::uploadImage);
		b.on("Home/AddressBook3", ChatModule::addressBook);
		b.on("Home/AndIRelated", ChatModule::relatedMe);
		b.on("Home/GetBrokerInfo", ChatModule::brokerInfo);
		b.on("Home/PunchCard", ChatModule::punch);
	}

	/** The broker's messages, sent or received, after Lt (to the second) when it is given, oldest first. */
	static Object messages(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		String me = c.brokerId();
		String lt = c.param("Lt", "");
		JsonArray list = new JsonArray();
		for (JsonObject m : table(c, "ChatMessage"))
			if ((me.equals(Store.str(m, "Se")) || me.equals(Store.str(m, "Re"))) && Store.str(m, "St").compareTo(lt) > 0)
				list.add(m);
		return list;
	}

	static Object send(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		if (DemandModule.broker(c.company(), c.param("Rid")) == null)
			return Reply.fail("该经纪人不存在");
		if (c.param("Msg", "").trim().isEmpty())
			return Reply.fail("私信内容不能为空");
		JsonObject m = new JsonObject();
		m.addProperty("Id", c.backend.store.newGuid());
		m.addProperty("Se", c.brokerId());
		m.addProperty("Re", c.param("Rid"));
		m.addProperty("Con", c.param("Msg"));
		m.addProperty("St", EntryModule.now());
		m.addProperty("Isr", 0);
		table(c, "ChatMessage").add(m);
		return m;
	}

	/** Keeps the picture (chatimg); Pic is its path under the download address. */
	static Object uploadImage(Call c) {
		JsonObject broker = c.broker();
		if (broker == null)
			return Modules.loggedOut();
		if (!Store.str(broker, "FileToken").equals(c.param("Token")) || !c.files.containsKey("chatimg"))
			return Reply.fail("上传失败");
		String path = "ChatImg/" + c.backend.store.newGuid() + ".jpg";
		MineModule.keep(c, path, c.files.get("chatimg"));
		JsonObject vm = new JsonObject();
		vm.addProperty("Pic", path);
		return vm;
	}

	/**
	 * One level of the address book: the departments under Id (the top ones without it), on the
	 * first page, and a page of the brokers in it. Cp is the page, Pc the page count.
	 */
	static Object addressBook(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		String dep = c.param("Id", "");
		JsonArray deps = new JsonArray();
		boolean found = dep.isEmpty();
		for (JsonElement e : c.company().getAsJsonArray("Departments")) {
			JsonObject d = e.getAsJsonObject();
			found |= dep.equals(Store.str(d, "Id"));
			if (dep.equals(orEmpty(Store.str(d, "ParentId")))) {
				JsonObject o = new JsonObject();
				o.add("Id", d.get("Id"));
				o.add("Name", d.get("Name"));
				deps.add(o);
			}
		}
		if (!found)
			return Reply.fail("该部门不存在");
		List<JsonObject> people = new ArrayList<>();
		for (JsonElement e : c.company().getAsJsonArray("Brokers")) {
			JsonObject b = e.getAsJsonObject();
			if (dep.equals(orEmpty(Store.str(b, "DepartmentId"))))
				people.add(addressOf(b));
		}
		int cp = c.intParam("Cp", 1);
		JsonObject o = Store.numberedPage(people, cp, PAGE_SIZE);
		if (cp == 1)
			o.add("Dep", deps);
		return o;
	}

	/** What concerns the broker, newest first; Cp is the page, Pc the page count. */
	static Object relatedMe(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		List<JsonObject> rows = relatedMe(c, c.brokerId());
		rows.sort((a, b) -> Store.str(b, "Ct").compareTo(Store.str(a, "Ct")));
		return Store.numberedPage(rows, c.intParam("Cp", 1), PAGE_SIZE);
	}

	/** The related-me rows of the broker. */
	static List<JsonObject> relatedMe(Call c, String brokerId) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject r : table(c, "RelatedMe"))
			if (brokerId.equals(Store.str(r, "Bid")))
				rows.add(r);
		return rows;
	}

	/**
	 * A related-me row (Mty) for each broker of the company that the content (Cn) of a stored
	 * follow-up or broadcast mentions as "[@id:name]".
	 */
	static void mentioned(Call c, JsonObject row, int mty) {
		Set<String> ids = new HashSet<>();
		Matcher m = Pattern.compile("\\[@([^:\\]]+):[^\\]]*\\]").matcher(Store.str(row, "Cn"));
		while (m.find()) {
			if (DemandModule.broker(c.company(), m.group(1)) == null || !ids.add(m.group(1)))
				continue;
			JsonObject r = new JsonObject();
			r.addProperty("Id", c.backend.store.newGuid());
			r.addProperty("Bid", m.group(1));
			r.addProperty("Mty", mty);
			r.add("Mid", row.get("Id"));
			r.add("Una", row.get("Bn"));
			r.addProperty("Con", FollowModule.plain(Store.str(row, "Cn")));
			r.add("Ct", row.get("Ct"));
			table(c, "RelatedMe").add(r);
		}
	}

	/** The brokers named by the repeated Ids that belong to the company. */
	static Object brokerInfo(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonArray list = new JsonArray();
		for (String id : c.params("Ids")) {
			JsonObject b = DemandModule.broker(c.company(), id);
			if (b != null) {
				JsonObject o = addressOf(b);
				o.add("Te", b.get("Phone"));
				list.add(o);
			}
		}
		return list;
	}

	/** Records a punch at the position sent. */
	static Object punch(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		double lon = Double.parseDouble(c.param("Lon", "0")), lat = Double.parseDouble(c.param("Lat", "0"));
		if (lon == 0 && lat == 0)
			return Reply.fail("未能获取您的位置，打卡失败");
		JsonObject p = new JsonObject();
		p.addProperty("Id", c.backend.store.newGuid());
		p.addProperty("Bid", c.brokerId());
		p.addProperty("Lon", lon);
		p.addProperty("Lat", lat);
		p.addProperty("Ct", EntryModule.now());
		table(c, "PunchCard").add(p);
		return Reply.ok("").title("打卡成功");
	}

	/** A broker as the address book lists them: {Id, Na, Icon}. */
	private static JsonObject addressOf(JsonObject b) {
		JsonObject o = new JsonObject();
		o.add("Id", b.get("BrokerId"));
		o.add("Na", b.get("Name"));
		o.add("Icon", b.get("IconUrl"));
		return o;
	}

	private static String orEmpty(String s) {
		return s == null ? "" : s;
	}

	private static List<JsonObject> table(Call c, String name) {
		return c.backend.store.table(c.company(), name);
	}
}
