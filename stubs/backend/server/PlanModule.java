package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import server.Backend.Call;
import server.Backend.Reply;

/**
 * Plans (日程), per broker (Bid). "PlanDaily": a day plan as the app saves it (PType 4 实勘, 5 带看,
 * 8 其他; PlanTime "yyyy-MM-dd HH:mm"; Remark; the customers Cust/CustId, Cust1/CustId1; the picked
 * listing FDemandId/HouseSource and demand KDemandId/CustSource), with Pty and Conts (the lines the
 * plan shows) worked out on save. "PlanMonth": a month plan {Id, YearMth "yyyy-MM", Draft, PSt, SSt,
 * List of {PType 0-8, Plan, SCont}}, one per broker and month; PSt null while a draft, 3 once its
 * summary is due; SSt set once the summary is handed in. The house picker's list
 * (Home/SyGetDailyCustDemand) is DemandModule's.
 */
class PlanModule {
	static final int PAGE_SIZE = 20;

	static void register(Backend b) {
		b.on("Home/SyPlanSummaryDaily", PlanModule::monthDays);
		b.on("Home/SyPlanDailySave", PlanModule::saveDaily);
		b.on("Home/SyPlanDailyEdit", PlanModule::editDaily);
		b.on("Home/SyPlanDailyDetail", PlanModule::detailDaily);
		b.on("Home/SyPlanDailyDelete", PlanModule::deleteDaily);
		b.on("Home/SyPlanSummaryList", PlanModule::monthPlans);
		b.on("Home/SyMonthPlanSave", PlanModule::saveMonth);
		b.on("Home/SyPlanSummaryDetail", PlanModule::detailMonth);
		b.on("Home/SyPlanSummarySave", PlanModule::saveSummary);
	}

	/** The day plans of the month Ptm ("yyyy-MM", this month without it), the broker's own with IsMy. */
	static Object monthDays(Call c) {
		String me = c.brokerId();
		if (me == null)
			return Modules.loggedOut();
		String month = c.param("Ptm", new SimpleDateFormat("yyyy-MM").format(Backend.now()));
		List<JsonObject> plans = new ArrayList<>();
		for (JsonObject p : c.backend.store.table(c.company(), "PlanDaily"))
			if (Store.str(p, "PlanTime").startsWith(month + "-") && (!c.boolParam("IsMy") || me.equals(Store.str(p, "Bid"))))
				plans.add(p);
		plans.sort(Comparator.comparing(p -> Store.str(p, "PlanTime")));
		JsonArray list = new JsonArray();
		for (JsonObject p : plans) {
			JsonObject item = new JsonObject();
			item.add("Id", p.get("Id"));
			item.addProperty("Title", Store.str(p, "Pty") + "：" + String.join("，", strings(p.getAsJsonArray("Conts"))));
			item.addProperty("Type", 1);
			item.addProperty("Start", Store.str(p, "PlanTime") + ":00");
			list.add(item);
		}
		JsonObject o = new JsonObject();
		o.addProperty("Cp", 1);
		o.addProperty("Pc", 1);
		o.add("List", list);
		return o;
	}

	/** dy: the plan as JSON; a new one without an Id. */
	static Object saveDaily(Call c) {
		String me = c.brokerId();
		if (me == null)
			return Modules.loggedOut();
		JsonObject dy = JsonParser.parseString(c.param("dy", "{}")).getAsJsonObject();
		String time = Store.str(dy, "PlanTime");
		if (time == null || time.isEmpty())
			return failure("请选择日期");
		int type = dy.has("PType") ? dy.get("PType").getAsInt() : 0;
		if (type != 4 && type != 5 && type != 8)
			return failure("请选择类型");
		// what the plan shows: 实勘 the listing, 带看 the listing and the demand, then the remark
		JsonArray conts = new JsonArray();
		for (String k : type == 4 ? new String[] {"HouseSource", "Remark"} : type == 5
				? new String[] {"HouseSource", "CustSource", "Remark"} : new String[] {"Remark"})
			conts.add(Store.str(dy, k) == null ? "" : Store.str(dy, k));
		List<JsonObject> table = c.backend.store.table(c.company(), "PlanDaily");
		String id = Store.str(dy, "Id");
		if (id != null && !id.isEmpty()) {
			JsonObject old = mine(table, id, me);
			if (old == null)
				return failure("未找到该计划");
			table.remove(old);
		} else {
			id = c.backend.store.newId();
		}
		dy.addProperty("Id", id);
		dy.addProperty("Bid", me);
		dy.addProperty("Pty", type == 4 ? "实勘" : type == 5 ? "带看" : "其他");
		dy.add("Conts", conts);
		table.add(dy);
		return Reply.ok(id);
	}

	static Object editDaily(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject p = mine(c.backend.store.table(c.company(), "PlanDaily"), c.param("Id"), c.brokerId());
		if (p == null)
			return failure("未找到该计划");
		JsonObject o = new JsonObject();
		o.add("Vm", p);
		return o;
	}

	/** The plan with its day (Md), weekday (Wk) and time (Hm). */
	static Object detailDaily(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject p = mine(c.backend.store.table(c.company(), "PlanDaily"), c.param("Id"), c.brokerId());
		if (p == null)
			return failure("未找到该计划");
		Date time = parse("yyyy-MM-dd HH:mm", Store.str(p, "PlanTime"));
		Calendar cal = Calendar.getInstance();
		cal.setTime(time);
		JsonObject vm = p.deepCopy();
		vm.addProperty("Md", new SimpleDateFormat("M月d日").format(time));
		vm.addProperty("Wk", new String[] {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"}[cal.get(Calendar.DAY_OF_WEEK) - 1]);
		vm.addProperty("Hm", new SimpleDateFormat("HH:mm").format(time));
		JsonObject o = new JsonObject();
		o.add("Vm", vm);
		return o;
	}

	static Object deleteDaily(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		List<JsonObject> table = c.backend.store.table(c.company(), "PlanDaily");
		JsonObject p = mine(table, c.param("Id"), c.brokerId());
		if (p == null)
			return failure("未找到该计划");
		table.remove(p);
		return Reply.ok("");
	}

	/** The broker's month plans, the latest month first. */
	static Object monthPlans(Call c) {
		String me = c.brokerId();
		if (me == null)
			return Modules.loggedOut();
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject p : c.backend.store.table(c.company(), "PlanMonth"))
			if (me.equals(Store.str(p, "Bid"))) {
				JsonObject item = new JsonObject();
				item.add("Id", p.get("Id"));
				item.add("YearMth", p.get("YearMth"));
				rows.add(item);
			}
		rows.sort(Comparator.comparing((JsonObject p) -> Store.str(p, "YearMth")).reversed());
		return Store.numberedPage(rows, Math.max(1, c.intParam("Cp", 1)), PAGE_SIZE);
	}

	/** mtp: the month plan as JSON; a new one (no Id) for a month without one, or a draft's new plans. */
	static Object saveMonth(Call c) {
		String me = c.brokerId();
		if (me == null)
			return Modules.loggedOut();
		JsonObject mtp = JsonParser.parseString(c.param("mtp", "{}")).getAsJsonObject();
		String month = Store.str(mtp, "YearMth");
		if (month == null || month.isEmpty())
			return failure("请选择月份");
		List<JsonObject> table = c.backend.store.table(c.company(), "PlanMonth");
		String id = Store.str(mtp, "Id");
		JsonObject plan;
		if (id != null && !id.isEmpty()) {
			plan = mine(table, id, me);
			if (plan == null)
				return failure("未找到该月计划");
			if (Store.str(plan, "PSt") != null)
				return failure("该月计划已提交，不能修改");
		} else {
			for (JsonObject p : table)
				if (me.equals(Store.str(p, "Bid")) && month.equals(Store.str(p, "YearMth")))
					return failure(month + "已有月计划");
			plan = new JsonObject();
			plan.addProperty("Id", c.backend.store.newId());
			plan.addProperty("Bid", me);
			plan.addProperty("YearMth", month);
			table.add(plan);
		}
		plan.add("Draft", mtp.get("Draft"));
		plan.add("List", mtp.get("List"));
		return Reply.ok(Store.str(plan, "Id"));
	}

	static Object detailMonth(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject p = mine(c.backend.store.table(c.company(), "PlanMonth"), c.param("Id"), c.brokerId());
		if (p == null)
			return failure("未找到该月计划");
		JsonObject o = new JsonObject();
		o.add("Vm", p);
		return o;
	}

	/** Id, sy: the plans with their summaries (SCont) as JSON; IsDraft false hands the summary in. */
	static Object saveSummary(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject p = mine(c.backend.store.table(c.company(), "PlanMonth"), c.param("Id"), c.brokerId());
		if (p == null)
			return failure("未找到该月计划");
		if (!"3".equals(Store.str(p, "PSt")) || Store.str(p, "SSt") != null)
			return failure("该月计划现在不能总结");
		for (JsonElement e : JsonParser.parseString(c.param("sy", "[]")).getAsJsonArray())
			for (JsonElement item : p.getAsJsonArray("List"))
				if (item.getAsJsonObject().get("PType").equals(e.getAsJsonObject().get("PType")))
					item.getAsJsonObject().add("SCont", e.getAsJsonObject().get("SCont"));
		if (!c.boolParam("IsDraft"))
			p.addProperty("SSt", 0);
		return Reply.ok("");
	}

	/** The day-plan save shows an error's Title; deleting and the month-plan saves show its Content. */
	private static Reply failure(String message) {
		return Reply.fail(message).content(message);
	}

	private static JsonObject mine(List<JsonObject> table, String id, String me) {
		for (JsonObject p : table)
			if (Store.str(p, "Id").equals(id) && me.equals(Store.str(p, "Bid")))
				return p;
		return null;
	}

	private static List<String> strings(JsonArray a) {
		List<String> list = new ArrayList<>();
		for (JsonElement e : a)
			if (!e.getAsString().isEmpty())
				list.add(e.getAsString());
		return list;
	}

	private static Date parse(String format, String s) {
		try {
			return new SimpleDateFormat(format).parse(s);
		} catch (java.text.ParseException e) {
			throw new IllegalArgumentException(s, e);
		}
	}
}
