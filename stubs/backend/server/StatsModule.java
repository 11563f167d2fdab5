package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Backend.Call;

/**
 * The statistics home (首页 tab, 统计): counts, day trends, work tasks and rankings, computed from
 * what the company's tables hold, per broker and day:
 * Demand (listings and demands: BrokerId, Category 0-23, St "1" 有效, Ct, Pn),
 * Customer (Uid the owning broker), Follow (Bid, St 0 跟进 1 实勘 2 带看, DemandId, Ct),
 * DemandImage (Rid the uploader, Did, Ty 5 户型图, Ct), Transaction (Contract.Cdt 合同日期,
 * Dist [{Pid, Amt}] 业绩拆分). Subordinates are the brokers of the departments below the broker's.
 */
class StatsModule {
	/** A listing or demand that has had no follow-up for this many days is overdue. */
	static final int FOLLOW_DAYS = 7;
	/** A listing still without photos this many days after its entry is overdue. */
	static final int PHOTO_DAYS = 3;
	/** A task is alarmed this many days before it is overdue. */
	static final int REMIND_DAYS = 2;
	static final int TREND_DAYS = 30;
	static final int PAGE_SIZE = 10;
	private static final long DAY = 24 * 3600 * 1000L;

	static void register(Backend b) {
		b.on("Home/GetStatIndex", StatsModule::statIndex);
		b.on("Home/GetIndexMyStatDemandFlotJson", c -> demandTrend(c, true));
		b.on("Home/GetIndexSubStatDemandFlotJson", c -> demandTrend(c, false));
		b.on("Home/GetIndexDetailDemandData", c -> demandTrend(c, c.boolParam("IsMy")));
		b.on("Home/GetIndexStatDemandFollowFlotJson", c -> followTrend(c, true));
		b.on("Home/GetIndexStatDemandFollowJson", c -> followTrend(c, false));
		b.on("Home/GetEmployeeRankApp", c -> rank(c, false));
		b.on("Home/GetEmployeeDepartmentRankApp", c -> rank(c, true));
		b.on("Home/GetMyAgentTask", StatsModule::taskList);
		b.on("Home/GetAgentTasked", StatsModule::taskList);
	}

	/** The task counts, my and the subordinates' listings and customers, this month's counters. */
	static Object statIndex(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		int[] n = new int[7]; // alarms by type 1-3, timeouts by type 1-3, all
		for (JsonObject t : tasks(c)) {
			n[t.get("RemindType").getAsInt() - 1 + (t.get("IsTimeOut").getAsBoolean() ? 3 : 0)]++;
			n[6]++;
		}
		JsonObject task = new JsonObject();
		String[] names = {"PanRemind", "KeRemind", "PicRemind", "PanTimeOut", "KeTimeOut", "PicTimeOut", "Follow"};
		for (int i = 0; i < names.length; i++)
			task.addProperty(names[i], n[i]);
		JsonObject o = new JsonObject();
		o.add("Task", task);
		o.add("DemandMyStat", demandStat(c, true));
		o.add("DemandSubStat", demandStat(c, false));
		o.add("MonthStat", monthStat(c));
		return o;
	}

	/** Valid listings by deal and property (住宅, 商铺, 写字楼), customers, valid 求购/求租 demands. */
	private static JsonObject demandStat(Call c, boolean my) {
		int[][] n = new int[4][6]; // Category / 6, Category % 6
		for (JsonObject d : table(c, "Demand"))
			if (valid(d) && of(c, d, "BrokerId", my))
				n[category(d) / 6][category(d) % 6]++;
		int customers = 0;
		for (JsonObject cu : table(c, "Customer"))
			if (of(c, cu, "Uid", my))
				customers++;
		JsonObject cs = new JsonObject();
		cs.addProperty("CusTotal", customers);
		cs.addProperty("CusQZ", sum(n[3]));
		cs.addProperty("CusQG", sum(n[2]));
		JsonObject o = new JsonObject();
		o.add("ForSale", item(0, n[0]));
		o.add("ForRent", item(1, n[1]));
		o.add("CSItem", cs);
		o.addProperty("IsMy", my);
		return o;
	}

	private static JsonObject item(int type, int[] n) {
		JsonObject o = new JsonObject();
		o.addProperty("DemandType", type);
		o.addProperty("House", n[0]);
		o.addProperty("Shop", n[1]);
		o.addProperty("Office", n[2]);
		o.addProperty("DemandTotal", sum(n));
		return o;
	}

	/**
	 * The broker's follow-ups, surveys (read by the app as TakeSeeCount, 实勘), viewings
	 * (FieldSurveyCount, 带看), uploaded photos and floor plans of this month, each with its change
	 * from last month (1 up, 2 down, 0 the same).
	 */
	private static JsonObject monthStat(Call c) {
		String[] months = {LocalDate.now().toString().substring(0, 7), LocalDate.now().minusMonths(1).toString().substring(0, 7)};
		int[][] n = new int[5][2];
		for (JsonObject f : table(c, "Follow"))
			if (c.brokerId().equals(Store.str(f, "Bid")))
				count(n[f.get("St").getAsInt()], Store.str(f, "Ct"), months);
		for (JsonObject p : table(c, "DemandImage"))
			if (c.brokerId().equals(Store.str(p, "Rid"))) {
				count(n[3], Store.str(p, "Ct"), months);
				if (p.get("Ty").getAsInt() == 5)
					count(n[4], Store.str(p, "Ct"), months);
			}
		JsonObject o = new JsonObject();
		String[][] names = {{"FollowCount", "FUD"}, {"TakeSeeCount", "TSUD"}, {"FieldSurveyCount", "FSUD"},
				{"ImgTotalCount", "ITUD"}, {"ImgHouseModelCount", "IHMUD"}};
		for (int i = 0; i < names.length; i++) {
			o.addProperty(names[i][0], n[i][0]);
			o.addProperty(names[i][1], n[i][0] > n[i][1] ? 1 : n[i][0] < n[i][1] ? 2 : 0);
		}
		return o;
	}

	private static void count(int[] n, String date, String[] months) {
		for (int i = 0; i < months.length; i++)
			if (date != null && date.startsWith(months[i]))
				n[i]++;
	}

	/**
	 * New valid listings and demands per day from StartTime to EndTime (yyyy-MM-dd; the last 30
	 * days without them), of the broker or of the subordinates: t1 出售, t2 出租, t3 求购, t4 求租.
	 */
	static Object demandTrend(Call c, boolean my) {
		if (c.broker() == null)
			return Modules.loggedOut();
		List<LocalDate> days = days(c);
		int[][] n = new int[4][days.size()];
		for (JsonObject d : table(c, "Demand"))
			if (valid(d) && of(c, d, "BrokerId", my))
				count(n[category(d) / 6], days, Store.str(d, "Ct"));
		return trend(days, n, "t");
	}

	/**
	 * Follow-ups per day of the last 30 days, of the broker (series t1-t4) or of the subordinates
	 * (series 1-4), by the deal of the demand followed.
	 */
	static Object followTrend(Call c, boolean my) {
		if (c.broker() == null)
			return Modules.loggedOut();
		List<LocalDate> days = days(c);
		int[][] n = new int[4][days.size()];
		for (JsonObject f : table(c, "Follow")) {
			JsonObject d = c.backend.store.byField(table(c, "Demand"), "Id", Store.str(f, "DemandId"));
			if (d != null && f.get("St").getAsInt() == 0 && of(c, f, "Bid", my))
				count(n[category(d) / 6], days, Store.str(f, "Ct"));
		}
		return trend(days, n, my ? "t" : "");
	}

	private static List<LocalDate> days(Call c) {
		LocalDate end = c.param("EndTime") == null ? LocalDate.now() : LocalDate.parse(c.param("EndTime"));
		LocalDate start = c.param("StartTime") == null ? end.minusDays(TREND_DAYS - 1) : LocalDate.parse(c.param("StartTime"));
		List<LocalDate> days = new ArrayList<>();
		for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1))
			days.add(d);
		return days;
	}

	private static void count(int[] n, List<LocalDate> days, String date) {
		int i = date == null ? -1 : days.indexOf(LocalDate.parse(date.substring(0, 10)));
		if (i >= 0)
			n[i]++;
	}

	/** {TimeSection, Title, FlotData: [{RelateId, Date, TargetDate, Value}]}, each series day by day. */
	private static JsonObject trend(List<LocalDate> days, int[][] n, String prefix) {
		DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy年MM月dd日");
		JsonArray data = new JsonArray();
		for (int s = 0; s < n.length; s++)
			for (int i = 0; i < days.size(); i++) {
				JsonObject p = new JsonObject();
				p.addProperty("RelateId", prefix + (s + 1));
				p.addProperty("Date", days.get(i).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
				p.addProperty("TargetDate", days.get(i).toString());
				p.addProperty("Value", n[s][i]);
				data.add(p);
			}
		JsonObject o = new JsonObject();
		o.addProperty("TimeSection", days.isEmpty() ? "" : days.get(0).format(f) + "-" + days.get(days.size() - 1).format(f));
		o.add("Title", new JsonArray());
		o.add("FlotData", data);
		return o;
	}

	/**
	 * This month's performance by broker or by department, highest first: [{Id, Name, Amount}],
	 * the Amt of each performance split of the transactions whose contract is dated this month.
	 */
	static Object rank(Call c, boolean byDepartment) {
		if (c.broker() == null)
			return Modules.loggedOut();
		String month = LocalDate.now().toString().substring(0, 7);
		Map<JsonObject, Double> amounts = new LinkedHashMap<>();
		for (JsonObject t : table(c, "Transaction")) {
			JsonElement contract = t.get("Contract");
			String date = contract != null && contract.isJsonObject() ? Store.str(contract.getAsJsonObject(), "Cdt") : null;
			if (date == null || !date.startsWith(month) || !t.has("Dist") || !t.get("Dist").isJsonArray())
				continue;
			for (JsonElement e : t.getAsJsonArray("Dist")) {
				JsonObject broker = find(c.company().getAsJsonArray("Brokers"), "BrokerId", Store.str(e.getAsJsonObject(), "Pid"));
				String amount = Store.str(e.getAsJsonObject(), "Amt");
				if (broker == null || amount == null)
					continue;
				JsonObject who = byDepartment ? find(c.company().getAsJsonArray("Departments"), "Id", Store.str(broker, "DepartmentId")) : broker;
				amounts.merge(who, Double.parseDouble(amount), Double::sum);
			}
		}
		JsonArray list = new JsonArray();
		amounts.entrySet().stream().sorted(Map.Entry.<JsonObject, Double>comparingByValue().reversed()).forEach(a -> {
			JsonObject o = new JsonObject();
			o.add("Id", a.getKey().get(byDepartment ? "Id" : "BrokerId"));
			o.add("Name", a.getKey().get("Name"));
			o.addProperty("Amount", a.getValue());
			list.add(o);
		});
		return list;
	}

	/**
	 * A page (CurrentPage, ten a page) of the broker's open tasks of RemindType, the most urgent
	 * first: 0 all, 1 all alarms, 2-4 alarms of 盘源跟进/客源跟进/上传图片, 5 all timeouts, 6-8
	 * timeouts of each; with StartTime/EndTime the alarm falls in those days. The to-do tab and the
	 * history tab read the same tasks as the task counters.
	 * {Cp page, Pc page count, List}.
	 */
	static Object taskList(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		int code = c.intParam("RemindType", 0);
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject t : tasks(c)) {
			boolean timeout = t.get("IsTimeOut").getAsBoolean();
			int kind = code >= 5 ? code - 5 : code - 1;
			String day = Store.str(t, "RemindDate").substring(0, 10);
			if ((code == 0 || code >= 5 == timeout && (kind == 0 || kind == t.get("RemindType").getAsInt()))
					&& day.compareTo(c.param("StartTime", day)) >= 0 && day.compareTo(c.param("EndTime", day)) <= 0)
				rows.add(t);
		}
		rows.sort(Comparator.comparing(t -> Store.str(t, "TimeoutDate")));
		return Store.numberedPage(rows, c.intParam("CurrentPage", 1), PAGE_SIZE);
	}

	/**
	 * The open tasks of the broker's valid listings and demands: one to follow each up within FOLLOW_DAYS of its last follow-up (or entry), RemindType 1 for a
	 * listing and 2 for a demand; one to upload a listing's photos within PHOTO_DAYS of its entry
	 * (3). A task is listed from REMIND_DAYS before its timeout: {DemandId, Title, RemindType,
	 * RemindDate, TimeoutDate, TimeoutDay (days left), IsTimeOut}.
	 */
	static List<JsonObject> tasks(Call c) {
		List<JsonObject> list = new ArrayList<>();
		long now = System.currentTimeMillis();
		for (JsonObject d : table(c, "Demand")) {
			Date entered = date(Store.str(d, "Ct"));
			if (!valid(d) || entered == null || !of(c, d, "BrokerId", true))
				continue;
			String title = DemandModule.DEAL_NAMES[category(d) / 6] + " " + Store.str(d, "Pn");
			Date last = entered;
			for (JsonObject f : table(c, "Follow")) {
				Date at = date(Store.str(f, "Ct"));
				if (d.get("Id").getAsString().equals(Store.str(f, "DemandId")) && at != null && at.after(last))
					last = at;
			}
			task(list, d, title, category(d) < 12 ? 1 : 2, last.getTime() + FOLLOW_DAYS * DAY, now);
			if (category(d) < 12 && c.backend.store.byField(table(c, "DemandImage"), "Did", d.get("Id").getAsString()) == null)
				task(list, d, title, 3, entered.getTime() + PHOTO_DAYS * DAY, now);
		}
		return list;
	}

	private static void task(List<JsonObject> list, JsonObject d, String title, int type, long timeout, long now) {
		long remind = timeout - REMIND_DAYS * DAY;
		if (now < remind)
			return;
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		JsonObject t = new JsonObject();
		t.add("DemandId", d.get("Id"));
		t.addProperty("Title", title);
		t.addProperty("RemindType", type);
		t.addProperty("RemindDate", f.format(new Date(remind)));
		t.addProperty("TimeoutDate", f.format(new Date(timeout)));
		t.addProperty("TimeoutDay", (timeout - now) / DAY);
		t.addProperty("IsTimeOut", now >= timeout);
		list.add(t);
	}

	private static List<JsonObject> table(Call c, String name) {
		return c.backend.store.table(c.company(), name);
	}

	/** Whether the row's broker (field) is the caller (my) or one of the caller's subordinates. */
	private static boolean of(Call c, JsonObject row, String field, boolean my) {
		String broker = Store.str(row, field);
		return broker != null && (my ? broker.equals(c.brokerId()) : CustomerModule.isSubordinate(c.company(), c.broker(), broker));
	}

	static boolean valid(JsonObject demand) {
		return "1".equals(Store.str(demand, "St"));
	}

	private static int category(JsonObject demand) {
		return demand.get("Category").getAsInt();
	}

	private static int sum(int[] n) {
		int s = 0;
		for (int i : n)
			s += i;
		return s;
	}

	private static JsonObject find(JsonArray rows, String field, String value) {
		for (JsonElement e : rows)
			if (value != null && value.equals(Store.str(e.getAsJsonObject(), field)))
				return e.getAsJsonObject();
		return null;
	}

	private static Date date(String s) {
		try {
			return s == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s);
		} catch (ParseException e) {
			return null;
		}
	}
}
