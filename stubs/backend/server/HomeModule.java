package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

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
 * BrokerId the broker who entered it); HappyNews {Id, Bid, ContentTemplate, ContentName,
 * ContentMsg, ContentMoney, CreateTime};
 * PlanDaily (a saved day plan {Id, PType, Pty, Conts, PlanTime "yyyy-MM-dd HH:mm", Remark, ...} with Bid);
 * GuangBo (FollowModule's broadcasts), WgGuangBo and Bulletin (NoticeModule's notices), each row
 * with ReadBy: [the brokers who opened it]. The summary counters are worked out from the other
 * modules' tables (see demandAlarm). Bid is the id of the broker the row belongs to.
 */
class HomeModule {
	/** A site survey is within its protection period (保护期) for this many days after it is made. */
	static final int SURVEY_DAYS = 30;
	static final String[] DEALS = {"ForSale", "ForRent", "ToBuy", "ToRent"};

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


	/** The broker's related-me rows and the broadcasts of others he has not opened. */
	static Object messageRemind(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject o = new JsonObject();
		o.addProperty("Review", ChatModule.relatedMe(c, c.brokerId()).size());
		o.addProperty("GuangBo", unread(c, "GuangBo"));
		o.addProperty("WgGuangBo", unread(c, "WgGuangBo"));
		return o;
	}

	static Object todayHappyNews(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		return rows(today(table(c, "HappyNews"), "CreateTime"));
	}

	/**
	 * The broker's summary counters, each worked out from the stored rows it names:
	 * PanRemindNumA/KeRemindNumA his open follow-up tasks of listings/demands (StatsModule's tasks);
	 * InTimeSk/OutTimeSk his site surveys done (Follow St 1) within/before the last SURVEY_DAYS;
	 * FirstLook his valid 求购/求租 demands that no viewing (Follow St 2, RdId) has taken out yet;
	 * InvitedLook his 带看 day plans (PlanDaily PType 5) still to come;
	 * StatForSale..StatToRent his listings and demands of each deal changed (Ut) today;
	 * PubSaleRent/PubToBuy/PubToRent the company's valid listings and demands no broker holds;
	 * PlanToday/PlanTomorrow his open after-sale plan steps (售后计划, Transaction AfterSale.Plan:
	 * SId, Ptm, Ftm) due today/tomorrow; InAudit/Finished his applications (Exam) under
	 * way/finished, Audit those waiting for his decision; Notice the notices he has not opened;
	 * RelatedToMe his related-me rows; HappyNews today's good news. No stored row holds a lease,
	 * so the lease reminders (CorpExpired, MyExpired) are not sent.
	 */
	static Object demandAlarm(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject o = new JsonObject();
		followCounts(c, o);
		demandCounts(c, o);
		planCounts(c, o);
		int[] exams = new int[3]; // mine under way, mine finished, waiting for me
		for (JsonObject e : table(c, "Exam")) {
			if (c.brokerId().equals(Store.str(e, "ApplicantId")))
				exams[e.get("Sta").getAsInt() == 3 ? 1 : 0]++;
			if (Integer.valueOf(0).equals(ApprovalModule.approverStatus(e, c.brokerId())))
				exams[2]++;
		}
		o.addProperty("InAudit", exams[0]);
		o.addProperty("Finished", exams[1]);
		o.addProperty("Audit", exams[2]);
		o.addProperty("Notice", unread(c, "Bulletin"));
		o.addProperty("RelatedToMe", ChatModule.relatedMe(c, c.brokerId()).size());
		o.addProperty("HappyNews", today(table(c, "HappyNews"), "CreateTime").size());
		return o;
	}

	private static void followCounts(Call c, JsonObject o) {
		int[] tasks = new int[4];
		for (JsonObject t : StatsModule.tasks(c))
			tasks[t.get("RemindType").getAsInt()]++;
		o.addProperty("PanRemindNumA", tasks[1]);
		o.addProperty("KeRemindNumA", tasks[2]);
		String protectedFrom = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - SURVEY_DAYS * 86400000L));
		int[] surveys = new int[2];
		for (JsonObject f : table(c, "Follow"))
			if (f.get("St").getAsInt() == 1 && DemandModule.state(f) == 1 && c.brokerId().equals(Store.str(f, "Bid")))
				surveys[Store.str(f, "Ct").compareTo(protectedFrom) >= 0 ? 0 : 1]++;
		o.addProperty("InTimeSk", surveys[0]);
		o.addProperty("OutTimeSk", surveys[1]);
	}

	private static void demandCounts(Call c, JsonObject o) {
		int[] changed = new int[4], pool = new int[4];
		int firstLook = 0;
		for (JsonObject d : table(c, "Demand")) {
			int deal = d.get("Category").getAsInt() / 6;
			String holder = Store.str(d, "BrokerId");
			String ut = Store.str(d, d.has("Ut") ? "Ut" : "Ct");
			if (c.brokerId().equals(holder) && ut != null && ut.startsWith(day(0)))
				changed[deal]++;
			if (!StatsModule.valid(d))
				continue;
			if (DemandModule.broker(c.company(), holder) == null)
				pool[deal]++;
			else if (deal >= 2 && c.brokerId().equals(holder) && c.backend.store.byField(table(c, "Follow"), "RdId", Store.str(d, "Id")) == null)
				firstLook++;
		}
		for (int i = 0; i < DEALS.length; i++)
			o.addProperty("Stat" + DEALS[i], changed[i]);
		o.addProperty("PubSaleRent", pool[0] + pool[1]);
		o.addProperty("PubToBuy", pool[2]);
		o.addProperty("PubToRent", pool[3]);
		o.addProperty("FirstLook", firstLook);
	}

	private static void planCounts(Call c, JsonObject o) {
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		int invited = 0;
		for (JsonObject p : table(c, "PlanDaily"))
			if (c.brokerId().equals(Store.str(p, "Bid")) && "5".equals(Store.str(p, "PType")) && Store.str(p, "PlanTime").compareTo(now) >= 0)
				invited++;
		o.addProperty("InvitedLook", invited);
		int[] steps = new int[2];
		for (JsonObject t : table(c, "Transaction")) {
			JsonElement afterSale = t.get("AfterSale");
			if (afterSale == null || !afterSale.isJsonObject() || !afterSale.getAsJsonObject().has("Plan"))
				continue;
			for (JsonElement e : afterSale.getAsJsonObject().getAsJsonArray("Plan")) {
				String due = Store.str(e.getAsJsonObject(), "Ptm"), done = Store.str(e.getAsJsonObject(), "Ftm");
				for (int i = 0; i < steps.length; i++)
					if (c.brokerId().equals(Store.str(e.getAsJsonObject(), "SId")) && (done == null || done.isEmpty())
							&& due != null && due.startsWith(day(i)))
						steps[i]++;
			}
		}
		o.addProperty("PlanToday", steps[0]);
		o.addProperty("PlanTomorrow", steps[1]);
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

	/** The day (yyyy-MM-dd) that many days from today. */
	private static String day(int fromToday) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + fromToday * 86400000L));
	}

	/** The rows whose date field falls on today. */
	private static List<JsonObject> today(List<JsonObject> rows, String field) {
		String day = day(0);
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject r : rows) {
			String d = Store.str(r, field);
			if (d != null && d.startsWith(day))
				list.add(r);
		}
		return list;
	}

	/** Notes that the broker opened the row (its ReadBy, which unread counts by). */
	static void read(JsonObject row, String brokerId) {
		if (!row.has("ReadBy"))
			row.add("ReadBy", new JsonArray());
		if (!row.getAsJsonArray("ReadBy").contains(new JsonPrimitive(brokerId)))
			row.getAsJsonArray("ReadBy").add(brokerId);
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
