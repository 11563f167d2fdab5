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
 * The workbench and message tabs: the banner's ads, the scan's photo-upload check, the remind
 * counts, today's good news, the summary counters and today's schedule.
 * Tables (per company): IndexAd {File, Name, Type, Rid, Link}; Demand (EntryModule's listings,
 * BrokerId the broker who entered it); DemandAlarm {Id, Bid, Ty (a counter of the summary)};
 * HappyNews {Id, Bid, ContentTemplate, ContentName, ContentMsg, ContentMoney, CreateTime};
 * PlanDaily (a saved day plan {Id, PType, Pty, Conts, PlanTime "yyyy-MM-dd HH:mm", Remark, ...} with Bid);
 * GuangBo (FollowModule's broadcasts) and WgGuangBo, each row with ReadBy: [broker ids].
 * Bid is the id of the broker the row belongs to.
 */
class HomeModule {
	static void register(Backend b) {
		b.on("Home/IndexAd", HomeModule::indexAd);
		b.on("Home/HasUpLoadImageAuthority", HomeModule::uploadImageAuthority);
		b.on("Home/MessageRemind", HomeModule::messageRemind);
		b.on("Account/GetTodayHappyNewspaperListView", HomeModule::todayHappyNews);
		b.on("Home/SyGetDemandAlarm", HomeModule::demandAlarm);
		b.on("Home/SyEsfPlanDailyList", HomeModule::todayPlans);
	}

	static Object indexAd(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		return rows(table(c, "IndexAd"));
	}

	/** "1" when the listing is the broker's own, "0" when it is another broker's. */
	static Object uploadImageAuthority(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject demand = c.backend.store.byField(table(c, "Demand"), "Id", c.param("id", ""));
		if (demand == null)
			return Reply.fail("该房源不存在");
		return c.brokerId().equals(Store.str(demand, "BrokerId")) ? "1" : "0";
	}


	/** Unread related-me reminders and broadcasts of others the broker has not read. */
	static Object messageRemind(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject o = new JsonObject();
		o.addProperty("Review", alarms(c, "RelatedToMe"));
		o.addProperty("GuangBo", unread(c, "GuangBo"));
		o.addProperty("WgGuangBo", unread(c, "WgGuangBo"));
		return o;
	}

	static Object todayHappyNews(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		return rows(today(table(c, "HappyNews"), "CreateTime"));
	}

	/** Each counter of the summary: the broker's reminders of that kind; HappyNews: today's good news. */
	static Object demandAlarm(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject o = new JsonObject();
		for (String ty : new String[] {"PanRemindNumA", "KeRemindNumA", "InTimeSk", "OutTimeSk", "FirstLook",
				"InvitedLook", "StatForSale", "StatForRent", "StatToBuy", "StatToRent", "CorpExpired", "MyExpired",
				"PubSaleRent", "PubToBuy", "PubToRent", "PlanToday", "PlanTomorrow", "InAudit", "Finished", "Audit",
				"Notice", "RelatedToMe"})
			o.addProperty(ty, alarms(c, ty));
		o.addProperty("HappyNews", today(table(c, "HappyNews"), "CreateTime").size());
		return o;
	}

	/** The broker's plans for today, each with its time of day (Hm). */
	static Object todayPlans(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonArray list = new JsonArray();
		for (JsonObject p : today(table(c, "PlanDaily"), "PlanTime")) {
			if (!c.brokerId().equals(Store.str(p, "Bid")))
				continue;
			JsonObject row = p.deepCopy();
			String time = Store.str(p, "PlanTime");
			row.addProperty("Hm", time.length() > 11 ? time.substring(11) : "");
			list.add(row);
		}
		JsonObject o = new JsonObject();
		o.add("List", list);
		return o;
	}

	private static List<JsonObject> table(Call c, String name) {
		return c.backend.store.table(c.company(), name);
	}

	private static JsonArray rows(List<JsonObject> rows) {
		JsonArray a = new JsonArray();
		rows.forEach(a::add);
		return a;
	}

	/** The rows whose date field falls on today. */
	private static List<JsonObject> today(List<JsonObject> rows, String field) {
		String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject r : rows) {
			String d = Store.str(r, field);
			if (d != null && d.startsWith(day))
				list.add(r);
		}
		return list;
	}

	private static int alarms(Call c, String ty) {
		int n = 0;
		for (JsonObject a : table(c, "DemandAlarm"))
			if (ty.equals(Store.str(a, "Ty")) && c.brokerId().equals(Store.str(a, "Bid")))
				n++;
		return n;
	}

	private static int unread(Call c, String name) {
		int n = 0;
		for (JsonObject g : table(c, name)) {
			JsonArray readBy = g.getAsJsonArray("ReadBy");
			if (!c.brokerId().equals(Store.str(g, "Bid")) && (readBy == null || !readBy.toString().contains("\"" + c.brokerId() + "\"")))
				n++;
		}
		return n;
	}
}
