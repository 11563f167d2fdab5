package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Backend.Call;
import server.Backend.Reply;

/**
 * Listings (出售/出租) and demands (求购/求租): the sale/rent/to-buy/to-rent lists (all and mine) of
 * each property kind with their filters, sorts and pages, the detail with its follow-ups, history,
 * log counts and applications, following, core info (owners and their relations, the call
 * centre's virtual number), smart recommendation, the pick of a customer's listings and the broker
 * search.
 *
 * Table "Demand", one row per listing or demand, as the entry forms save it: Id, Category (0-5 sale,
 * 6-11 rent, 12-17 to-buy, 18-23 to-rent; in each six house, shop, office, warehouse, villa,
 * parking), BrokerId/BrokerName (who holds it), Ct/Ut (registered/updated, "yyyy-MM-dd HH:mm:ss"),
 * Customers [{Id}] (its owners or customers, rows of "Customer") or Cid, and the form's fields
 * under the form's names, as numbers or as the text the form posts: listings Pc, St, Pt, Hid, Pn,
 * Nh, Uh, Fc, Nof, Nr, Nor, Noh, Not, Ar (㎡), Tp (万), Pr (sale 元/㎡, rent 元/月), Sh, Fi, Hpr, Ta,
 * Jo ...; demands Pc, St, Pt, Pn, So, Br1/Br2, Fa1/Fa2, Tp1/Tp2 (to-buy 万, to-rent 元/月). Beside the
 * form's: Cs/Sar/Region (city, district and area values of the area list), Lat/Lon, Apv (audit: 1
 * passed), IsLocked, Code, Tag [{Text, Code}], By (year built).
 * Read: "Follow" (the follow-ups, surveys and viewings of a demand: DemandId, St 0 客户跟进, 1 现场实勘,
 * 2 带客看房, Sta the state of a viewing or survey, Cn, Bid, Bn, Icon, Roles, Ct, Ad) and "DemandImage"
 * (Did), "Customer" (the owners and customers). Own tables: "DemandApply" (Id, DemandId, Atp, Status, Re, Bid,
 * Dt, Stan), "CustomerRelation" (Id, DemandId, CnaA, CnaB, Rel), "Favorite" (Bid, DemandId),
 * "AxNumber" (From, To, X); calls go to "CallRecord".
 */
class DemandModule {
	static final int PAGE_SIZE = 10;
	/** The property kinds in category order, as the list actions name them. */
	static final String[] KINDS = {"House", "Shop", "Office", "Warehouse", "BieShu", "CheWei"};
	static final String[] KIND_NAMES = {"住宅", "商铺", "写字楼", "仓库", "别墅", "车位"};
	static final String[] DEAL_NAMES = {"出售", "出租", "求购", "求租"};
	static final String[] LIST_MARKS = {"售", "租", "购", "求租"};
	/** The follow types (St of a Follow row). */
	static final String[] FOLLOW_TYPES = {"客户跟进", "现场实勘", "带客看房"};
	static final int[] PROPERTY_CODES = {1, 2, 3, 4, 9, 7};
	static final String[] TYPE_DICTS = {"ZhuZaiType", "ShangPuType", "XieZiLouType", null, "BieShuType", "CheWeiType"};
	static final Map<Integer, String> STATUS = new LinkedHashMap<>();
	static {
		String[] s = {"0失效", "1有效", "4暂缓", "5已购", "7加密", "9封盘", "10外成交", "11内成交", "12已删除", "13带看", "14跟进", "15预订"};
		for (String e : s)
			STATUS.put(Integer.valueOf(e.replaceAll("\\D", "")), e.replaceAll("\\d", ""));
	}
	/** Sort codes of each list (all/mine by deal): code, row field ("Ft" last follow-up, "Age" house age), + or -. */
	static final String[][] SORTS = {
			{"3Ar+ 4Ar- 5Pr+ 6Pr- 7Tp+ 8Tp- 9Ut+ 10Ut- 11Ft+ 12Ft- 13Ct- 14Ct+ 15Age+ 16Age-",
					"3Ar+ 4Ar- 5Pr+ 6Pr- 7Ct- 8Ct+ 9Ft- 10Ft+ 11Ut- 12Ut+",
					"3Tp1+ 4Tp1- 7Fa1+ 8Fa1- 9Ft- 10Ft+ 11Ut- 12Ut+ 13Ct- 14Ct+",
					"3Tp1+ 4Tp1- 5Ct- 6Ct+ 9Fa1+ 10Fa1- 11Ft- 12Ft+ 13Ut- 14Ut+"},
			{"1Ar+ 2Ar- 3Pr+ 4Pr- 5Tp+ 6Tp- 9Ut+ 10Ut- 11Ft- 12Ft+ 15Lv- 16Lv+ 17Ct- 18Ct+ 19Age+ 20Age-",
					"1Ar+ 2Ar- 3Pr+ 4Pr- 7Ut- 8Ut+ 9Ft- 10Ft+ 13Lv- 14Lv+ 15Ct- 16Ct+",
					"5Ut- 6Ut+ 7Ft- 8Ft+ 11Lv- 12Lv+ 13Ct- 14Ct+ 15Fa1+ 16Fa1- 17Tp1+ 18Tp1-",
					"1Tp1+ 2Tp1- 5Ut- 6Ut+ 7Ft- 8Ft+ 11Lv- 12Lv+ 13Ct- 14Ct+ 15Fa1+ 16Fa1-"}};

	static void register(Backend b) {
		for (int category = 0; category < 24; category++) {
			final int cat = category;
			int deal = category / 6;
			String kind = KINDS[category % 6];
			if (deal >= 2 && kind.equals("Warehouse"))
				kind = "ChangFang";
			String name = new String[] {"ForSale", "ForRent", "ToBuy", "ToRent"}[deal] + kind;
			b.on("Home/" + name, c -> list(c, cat, false));
			b.on("Home/My" + name, c -> list(c, cat, true));
		}
		for (int deal = 0; deal < 4; deal++) {
			final int d = deal;
			b.on("Home/View" + new String[] {"ForSale", "ForRent", "ToBuy", "ToRent"}[deal] + "Demand", c -> view(c, d));
		}
		b.on("Home/ViewDemandExtend", DemandModule::extend);
		b.on("Home/GetSingleDemand", DemandModule::single);
		b.on("Home/GetDemandNewFollowList", DemandModule::follows);
		b.on("Home/GetDemandHistoryList", DemandModule::history);
		b.on("Home/GetDemandLogCount", DemandModule::logCount);
		b.on("Home/GetDemandApplyList", DemandModule::applies);
		b.on("Home/SyDemandChangeApply", DemandModule::apply);
		b.on("Home/ToFavorite", DemandModule::favorite);
		b.on("Home/GetCustomerRelation", DemandModule::relations);
		b.on("Home/EditCustomerRelation", DemandModule::editRelations);
		b.on("Home/DelDemandMoreCustomer", DemandModule::deleteOwner);
		b.on("Home/AddDemandMoreCustomer", DemandModule::addOwner);
		b.on("CallCenter/SetAxNumber", DemandModule::axNumber);
		b.on("Home/SaleToBuyDemand", c -> recommend(c, true));
		b.on("Home/BuyToSaleDemand", c -> recommend(c, false));
		b.on("Home/SyGetDailyCustDemand", DemandModule::customerDemands);
		b.on("Common/GetBrokerNameOrTel", DemandModule::brokers);
	}

	// ---- lists ----

	static Object list(Call c, int category, boolean mine) {
		JsonObject broker = c.broker();
		if (broker == null)
			return Modules.loggedOut();
		Store s = c.backend.store;
		JsonObject company = c.company();
		int deal = category / 6;
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject d : s.table(company, "Demand"))
			if (num(d, "Category") == category && (!mine || broker.get("BrokerId").getAsString().equals(Store.str(d, "BrokerId")))
					&& matches(c, company, d, deal))
				rows.add(d);
		sort(rows, SORTS[mine ? 1 : 0][deal], c.intParam("Sf", 0), s, company);
		return page(c, rows, d -> listRow(s, company, c.backend.url(), d));
	}

	/** The row against each filter the lists send; a filter on a value the row lacks excludes it. */
	static boolean matches(Call c, JsonObject company, JsonObject d, int deal) {
		String[][] equal = {{"Pc", "Pt"}, {"Xtp", "Pt"}, {"St", "St"}, {"Sa", "Apv"}, {"Tax", "Jo"}, {"Fit", "Fi"},
				{"Pa", "Pa"}, {"Ch", "Sw"}, {"Fu", "Fu"}, {"Ap", "Ap"}, {"Stp", "Stp"}, {"Fd", "Fd"}, {"Sar", "Sar"},
				{"Ar", "Region"}, {"Fc", "Fc"}, {"Qid", "Hid"}};
		for (String[] e : equal) {
			String v = c.param(e[0]);
			if (v != null && !v.isEmpty() && !same(v, Store.str(d, e[1])))
				return false;
		}
		String city = c.param("Cs");
		if (city != null && !city.isEmpty() && d.has("Cs") && !city.equals(Store.str(d, "Cs")))
			return false;
		String rt = c.param("Rt");
		if (rt != null && !rt.isEmpty() && "1".equals(rt) == "true".equalsIgnoreCase(Store.str(d, "Sh")))
			return false;
		boolean listing = deal < 2;
		if (!inRange(c, "Ta", "Tb", d, listing ? (deal == 0 ? "Tp" : "Pr") : "Tp1", listing ? null : "Tp2")
				|| !inRange(c, "Da", "Db", d, listing ? "Ar" : "Fa1", listing ? null : "Fa2")
				|| !inRange(c, "Ra", "Rb", d, listing ? "Nor" : "Br1", listing ? null : "Br2")
				|| !inRange(c, "Ua", "Ub", d, "Pr", null) || !inRange(c, "Aa", "Ab", d, "Age", null))
			return false;
		String[][] contains = {{"Q", "Pn"}, {"Nh", "Nh"}, {"Uh", "Uh"}, {"Nr", "Nr"}, {"So", "So"}};
		for (String[] e : contains) {
			String v = c.param(e[0]);
			if (v != null && !v.isEmpty() && (Store.str(d, e[1]) == null || !Store.str(d, e[1]).contains(v)))
				return false;
		}
		String code = c.param("It");
		if (code != null && !code.isEmpty() && !code.equals(Store.str(d, "Id")) && !code.equals(Store.str(d, "Code")))
			return false;
		String name = c.param("Na");
		if (name != null && !name.isEmpty() && !customerNames(c.backend.store, company, d).contains(name))
			return false;
		String brokerName = c.param(listing ? "Opb" : "Crb");
		if (brokerName != null && !brokerName.isEmpty()) {
			if (!text(d, "BrokerName").contains(brokerName))
				return false;
		}
		if (c.param("R") != null && c.param("Lat") != null) {
			if (!d.has("Lat") || distance(num(d, "Lat"), num(d, "Lon"), Double.parseDouble(c.param("Lat")),
					Double.parseDouble(c.param("Lon"))) > c.intParam("R", 0))
				return false;
		}
		return true;
	}

	/**
	 * The range [low, high] of a filter (high 0: no upper bound) against a row's value, or against a
	 * row's own range [from, to] (to 0: no upper bound), which must overlap it.
	 */
	static boolean inRange(Call c, String lowKey, String highKey, JsonObject d, String from, String to) {
		String low = c.param(lowKey);
		String high = c.param(highKey);
		if ((low == null || low.isEmpty()) && (high == null || high.isEmpty()))
			return true;
		double a = low == null || low.isEmpty() ? 0 : Double.parseDouble(low);
		double b = high == null || high.isEmpty() ? 0 : Double.parseDouble(high);
		Double v = value(d, from);
		if (v == null)
			return false;
		double end = to == null ? v : value(d, to) == null || value(d, to) == 0 ? Double.MAX_VALUE : value(d, to);
		return end >= a && (b == 0 || v <= b);
	}

	static void sort(List<JsonObject> rows, String sorts, int code, Store s, JsonObject company) {
		String field = "Ut";
		boolean asc = false;
		for (String e : sorts.split(" ")) {
			if (e.replaceAll("\\D.*", "").equals(String.valueOf(code))) {
				field = e.replaceAll("^\\d+|[+-]$", "");
				asc = e.endsWith("+");
			}
		}
		final String f = field;
		final boolean up = asc;
		Comparator<JsonObject> cmp = (x, y) -> {
			Comparable a = sortValue(s, company, x, f);
			Comparable b = sortValue(s, company, y, f);
			if (a == null || b == null)
				return a == null ? (b == null ? 0 : 1) : -1;
			return up ? a.compareTo(b) : b.compareTo(a);
		};
		rows.sort(cmp);
	}

	static Comparable sortValue(Store s, JsonObject company, JsonObject d, String field) {
		if (field.equals("Ft"))
			return lastFollow(s, company, Store.str(d, "Id"));
		if (field.equals("Ct") || field.equals("Ut"))
			return Store.str(d, field);
		return value(d, field);
	}

	/** The page the app asks for (Cp), as the lists read it: Cp the page, Pc the page count, Ic the count. */
	static JsonObject page(Call c, List<JsonObject> rows, java.util.function.Function<JsonObject, JsonObject> shape) {
		int cp = Math.max(1, c.intParam("Cp", 1));
		JsonObject o = new JsonObject();
		o.addProperty("Cp", cp);
		o.addProperty("Pc", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		o.addProperty("Ic", rows.size());
		JsonArray list = new JsonArray();
		for (int i = (cp - 1) * PAGE_SIZE; i < rows.size() && i < cp * PAGE_SIZE; i++)
			list.add(shape.apply(rows.get(i)));
		o.add("List", list);
		return o;
	}

	/** A row of the lists (SyDemandVm): mark, first line, second line, tags, survey. */
	static JsonObject listRow(Store s, JsonObject company, String url, JsonObject d) {
		int cat = (int) num(d, "Category");
		int deal = cat / 6;
		JsonObject o = new JsonObject();
		o.addProperty("Id", Store.str(d, "Id"));
		for (JsonObject image : s.table(company, "DemandImage"))
			if (!o.has("Pic") && Store.str(d, "Id").equals(Store.str(image, "Did")))
				o.addProperty("Pic", url + "Upload/DemandImage?Id=" + Store.str(image, "Id"));
		o.addProperty("Lg", LIST_MARKS[deal]);
		JsonArray cn = new JsonArray();
		if (deal < 2) {
			cn.add(text(d, "Pn"));
			if (d.has("Nor"))
				cn.add(rooms(d));
			cn.add(fmt(value(d, "Ar")) + "㎡");
			o.addProperty("Rg", deal == 0 ? fmt(value(d, "Tp")) + "万  " + fmt(value(d, "Pr")) + "元/㎡" : fmt(value(d, "Pr")) + "元/月");
		} else {
			cn.add(customerNames(s, company, d));
			cn.add(DEAL_NAMES[deal] + KIND_NAMES[cat % 6]);
			o.addProperty("Rg", range(d, "Tp1", "Tp2", deal == 2 ? "万" : "元/月") + "  " + range(d, "Fa1", "Fa2", "㎡"));
		}
		o.add("Cn", cn);
		o.add("Tag", d.get("Tag"));
		for (JsonObject f : s.table(company, "Follow"))
			if (Store.str(d, "Id").equals(Store.str(f, "DemandId")) && num(f, "St") == 1 && state(f) == 1)
				o.add("Realsurvey", new JsonObject());
		return o;
	}

	// ---- detail ----

	/** The listing or demand as SySingleDemand: Ti [Pn, Tt], Ty its deal, Tyi = Category / 6. */
	static Object single(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject d = demand(c);
		if (d == null)
			return Reply.fail("该需求不存在");
		return FollowModule.single(c, d);
	}

	/** The detail (SyDemandDetail) from the View… action of the row's own deal. */
	static Object view(Call c, int deal) {
		JsonObject broker = c.broker();
		if (broker == null)
			return Modules.loggedOut();
		JsonObject d = demand(c);
		if (d == null || (int) num(d, "Category") / 6 != deal)
			return Reply.fail("该需求不存在");
		Store s = c.backend.store;
		JsonObject company = c.company();
		int cat = (int) num(d, "Category");
		String id = Store.str(d, "Id");
		String me = broker.get("BrokerId").getAsString();
		boolean mine = me.equals(Store.str(d, "BrokerId"));
		JsonObject o = new JsonObject();
		o.addProperty("Id", id);
		o.addProperty("Hid", Store.str(d, "Hid"));
		o.addProperty("Pn", Store.str(d, "Pn"));
		o.addProperty("Pc", PROPERTY_CODES[cat % 6]);
		o.addProperty("Stv", (int) num(d, "St"));
		o.addProperty("St", STATUS.get((int) num(d, "St")));
		o.addProperty("Sa", num(d, "Apv") == 1 ? "Pass" : "");
		o.addProperty("CanEdit", mine);
		o.addProperty("IsLocked", (int) num(d, "IsLocked"));
		o.addProperty("If", favorite(s.table(company, "Favorite"), me, id) != null);
		o.addProperty("Ctm", Store.str(d, "Ct"));
		o.addProperty("Utm", Store.str(d, "Ut"));
		o.add("Tag", d.get("Tag"));
		if (d.has("Lat")) {
			o.addProperty("Lat", num(d, "Lat"));
			o.addProperty("Lon", num(d, "Lon"));
		}
		JsonArray con1 = new JsonArray();
		JsonArray con2 = new JsonArray();
		String area = areaName(s, d);
		String dict = TYPE_DICTS[cat % 6];
		if (cat < 12) {
			o.addProperty("Tt", titleLine(s, company, d));
			o.addProperty("Ar", fmt(value(d, "Ar")) + "㎡");
			if (cat < 6) {
				o.addProperty("Tp", fmt(value(d, "Tp")) + "万");
				o.addProperty("Pr", fmt(value(d, "Pr")) + "元/㎡");
			} else {
				o.addProperty("Pr", fmt(value(d, "Pr")) + "元/月");
				o.addProperty("Sh", "true".equalsIgnoreCase(Store.str(d, "Sh")) ? "合租" : "整租");
			}
			if (d.has("Fc"))
				o.addProperty("Flt", fmt(value(d, "Fc")) + (d.has("Nof") ? "/" + fmt(value(d, "Nof")) : ""));
			o.addProperty("Fi", dictValue(s, "Fitment", d, "Fi"));
			o.addProperty("Tax", dictValue(s, "ChanQuanXingZhi", d, "Hpr"));
			o.addProperty("Tpm", dictValue(s, "TaxPayMode", d, "Ta"));
			if (d.has("Nor"))
				con1.add("户型：" + rooms(d));
			String number = String.join("-", nonEmpty(d, "Nh", "Uh", "Nr"));
			if (!number.isEmpty())
				con1.add("房号：" + number);
			con2.add("编号：" + text(d, "Code"));
			con2.add("区域：" + area);
			if (dict != null && d.has("Pt"))
				con2.add("类型：" + dictValue(s, dict, d, "Pt"));
			if (cat >= 6)
				con2.add("现状：" + STATUS.get((int) num(d, "St")));
		} else {
			String unit = cat < 18 ? "万" : "元/月";
			o.addProperty("Tt", titleLine(s, company, d));
			o.addProperty("Tp", range(d, "Tp1", "Tp2", unit));
			o.addProperty("Ar", range(d, "Fa1", "Fa2", "㎡"));
			if (d.has("Br1"))
				con1.add("户型：" + range(d, "Br1", "Br2", "室"));
			con2.add("小区：" + text(d, "Pn"));
			con2.add("编号：" + text(d, "Code"));
			con2.add("区域：" + area);
			if (dict != null && d.has("Pt"))
				con2.add("类型：" + dictValue(s, dict, d, "Pt"));
			if (d.has("So"))
				con2.add("学区：" + text(d, "So"));
			con2.add("状态：" + STATUS.get((int) num(d, "St")));
		}
		o.add("Con1", con1);
		o.add("Con2", con2);
		JsonArray owners = new JsonArray();
		for (JsonObject cu : owners(s, company, d)) {
			JsonObject v = new JsonObject();
			v.addProperty("Id", Store.str(cu, "Id"));
			v.addProperty("Na", Store.str(cu, "Name"));
			JsonArray ph = new JsonArray();
			for (String tel : nonEmpty(cu, "Tel1", "Tel2", "Tel3"))
				ph.add(tel);
			v.add("Ph", ph);
			v.addProperty("Phn", ph.size() == 0 ? "" : ph.get(0).getAsString());
			// Only the broker who holds it sees the phones.
			JsonObject vcp = new JsonObject();
			vcp.addProperty("Fvt", mine ? 0 : 1);
			vcp.addProperty("Wv", ph.size() == 0 ? "" : ph.get(0).getAsString().replaceAll("(\\d{3})\\d{4}(\\d*)", "$1****$2"));
			v.add("Vcp", vcp);
			owners.add(v);
		}
		o.add("Cuer", owners);
		JsonArray bls = new JsonArray();
		JsonObject holder = broker(company, Store.str(d, "BrokerId"));
		if (holder != null) {
			JsonObject b = new JsonObject();
			b.addProperty("Uid", holder.get("BrokerId").getAsString());
			b.addProperty("Una", holder.get("Name").getAsString());
			b.addProperty("Icon", Store.str(holder, "IconUrl"));
			b.addProperty("Tel", Store.str(holder, "Phone"));
			b.addProperty("Bts", cat < 12 ? "房源维护人" : "客源维护人");
			b.addProperty("Btp", 1);
			bls.add(b);
		}
		o.add("Bls", bls);
		o.addProperty("Vfc", follows(s, company, id, 0).size());
		return o;
	}

	/** The extension: the follow-ups (Vf). */
	static Object extend(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject o = new JsonObject();
		JsonArray vf = new JsonArray();
		for (JsonObject f : follows(c.backend.store, c.company(), c.param("Id"), 0))
			vf.add(follow(c, f));
		o.add("Vf", vf);
		return o;
	}

	/** The newest Ps follow-ups of a demand, and how many it has (Ic). */
	static Object follows(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		List<JsonObject> rows = follows(c.backend.store, c.company(), c.param("Id"), 0);
		JsonArray list = new JsonArray();
		for (int i = 0; i < rows.size() && i < c.intParam("Ps", 10); i++)
			list.add(follow(c, rows.get(i)));
		JsonObject o = new JsonObject();
		o.addProperty("Ic", rows.size());
		o.add("List", list);
		return o;
	}

	/** A follow-up as SyCustomerFollow. */
	static JsonObject follow(Call c, JsonObject f) {
		JsonObject o = new JsonObject();
		for (String k : new String[] {"Bn", "Ct", "Ad"})
			o.add(k, f.get(k));
		o.addProperty("Cn", FollowModule.plain(text(f, "Cn")));
		o.add("Pic", FollowModule.photoUrls(c, Store.str(f, "Pid")));
		return o;
	}

	/** The follow rows of a demand (all demands when the id is empty) of one type (null: all), newest first. */
	static List<JsonObject> follows(Store s, JsonObject company, String demandId, Integer type) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject f : s.table(company, "Follow"))
			if ((demandId == null || demandId.isEmpty() || demandId.equals(Store.str(f, "DemandId")))
					&& (type == null || type == num(f, "St")))
				rows.add(0, f);
		return rows;
	}

	/** The state of a survey or viewing (Sta); one with none is done (1). */
	static int state(JsonObject f) {
		return f.has("Sta") ? (int) num(f, "Sta") : 1;
	}

	/**
	 * The history of a demand (Id) or of all, 20 to a page: Type is the follow type, or, from the
	 * survey (Lt 1) and viewing (Lt 2) lists, the state of the surveys or viewings.
	 */
	static Object history(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		String kind = c.param("Lt");
		String type = c.param("Type");
		Integer st = kind != null && !kind.isEmpty() ? Integer.valueOf(kind) : type == null || type.isEmpty() ? null : Integer.valueOf(type);
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject f : follows(c.backend.store, c.company(), c.param("Id"), st))
			if (kind == null || kind.isEmpty() || type == null || type.isEmpty() || state(f) == Integer.parseInt(type))
				rows.add(f);
		int cp = c.intParam("Cp", 1);
		JsonArray list = new JsonArray();
		for (JsonObject f : FollowModule.pageOf(rows, cp, 20)) {
			JsonObject v = new JsonObject();
			v.add("Dt", f.get("Ct"));
			v.add("Una", f.get("Bn"));
			v.add("Icon", f.get("Icon"));
			v.addProperty("Lab", FOLLOW_TYPES[(int) num(f, "St")]);
			v.add("Roles", f.get("Roles"));
			JsonArray cont = new JsonArray();
			cont.add(FollowModule.plain(text(f, "Cn")));
			v.add("Cont", cont);
			v.add("Images", FollowModule.photoUrls(c, Store.str(f, "Pid")));
			list.add(v);
		}
		return FollowModule.pages(list, cp, rows.size(), 20);
	}

	/** How many follow rows of each type a demand (Id) or all demands have. */
	static Object logCount(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		Map<Integer, Integer> counts = new java.util.TreeMap<>();
		for (JsonObject f : follows(c.backend.store, c.company(), c.param("Id"), null))
			counts.merge((int) num(f, "St"), 1, Integer::sum);
		JsonArray list = new JsonArray();
		for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
			JsonObject v = new JsonObject();
			v.addProperty("Type", e.getKey());
			v.addProperty("Lab", FOLLOW_TYPES[e.getKey()]);
			v.addProperty("Total", e.getValue());
			list.add(v);
		}
		JsonObject o = new JsonObject();
		o.add("List", list);
		return o;
	}

	static Object applies(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonArray list = new JsonArray();
		for (JsonObject a : c.backend.store.table(c.company(), "DemandApply")) {
			if (!c.param("Id", "").equals(Store.str(a, "DemandId")))
				continue;
			JsonObject v = new JsonObject();
			v.addProperty("Atp", Store.str(a, "Atp"));
			v.addProperty("Una", brokerName(c.company(), Store.str(a, "Bid")));
			v.addProperty("Dt", Store.str(a, "Dt"));
			v.addProperty("Stan", Store.str(a, "Stan"));
			list.add(v);
		}
		JsonObject o = new JsonObject();
		o.add("List", list);
		return o;
	}

	/** A status (or ownership) application for a listing or demand, pending approval. */
	static Object apply(Call c) {
		JsonObject broker = c.broker();
		if (broker == null)
			return Modules.loggedOut();
		if (c.backend.store.byField(c.backend.store.table(c.company(), "Demand"), "Id", c.param("DemandId", "")) == null)
			return Reply.fail("该需求不存在");
		JsonObject a = new JsonObject();
		a.addProperty("Id", c.backend.store.newId());
		for (String k : new String[] {"DemandId", "CurStatus", "Status", "SubCode", "DemandType", "Re", "Identity", "IdentType", "OldId"})
			a.addProperty(k, c.param(k));
		a.addProperty("Atp", c.param("StatusValue"));
		a.addProperty("Bid", broker.get("BrokerId").getAsString());
		a.addProperty("Dt", EntryModule.now());
		a.addProperty("Stan", "待审批");
		c.backend.store.table(c.company(), "DemandApply").add(a);
		return Reply.ok("申请已提交，等待审批");
	}

	static Object favorite(Call c) {
		JsonObject broker = c.broker();
		if (broker == null)
			return Modules.loggedOut();
		Store s = c.backend.store;
		if (demand(c) == null)
			return Reply.fail("该需求不存在");
		String me = broker.get("BrokerId").getAsString();
		List<JsonObject> favorites = s.table(c.company(), "Favorite");
		if (favorite(favorites, me, c.param("Id")) == null) {
			JsonObject f = new JsonObject();
			f.addProperty("Bid", me);
			f.addProperty("DemandId", c.param("Id"));
			favorites.add(f);
		}
		return Reply.ok("");
	}

	// ---- core info ----

	static Object relations(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonArray list = new JsonArray();
		for (JsonObject r : c.backend.store.table(c.company(), "CustomerRelation"))
			if (c.param("Id", "").equals(Store.str(r, "DemandId")))
				list.add(r);
		JsonObject o = new JsonObject();
		o.add("List", list);
		return o;
	}

	/** Crel: the relation list of a listing, each row's Rel as edited. */
	static Object editRelations(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		List<JsonObject> table = c.backend.store.table(c.company(), "CustomerRelation");
		for (JsonElement e : JsonParser.parseString(c.param("Crel", "[]")).getAsJsonArray()) {
			JsonObject r = c.backend.store.byField(table, "Id", Store.str(e.getAsJsonObject(), "Id"));
			if (r == null)
				return Reply.fail("没有找到该业主关系");
			r.add("Rel", e.getAsJsonObject().get("Rel"));
		}
		return Reply.ok("修改成功");
	}

	/** The listing demandId when the logged-in broker holds it, else the answer refusing its change (refused). */
	static Object heldListing(Call c, String refused) {
		JsonObject broker = c.broker();
		if (broker == null)
			return Modules.loggedOut();
		JsonObject d = c.backend.store.byField(c.backend.store.table(c.company(), "Demand"), "Id", c.param("demandId", ""));
		if (d == null)
			return Reply.fail("该需求不存在");
		return broker.get("BrokerId").getAsString().equals(Store.str(d, "BrokerId")) ? d : Reply.fail(refused);
	}

	/** Removes an owner (customerId) from a listing (demandId), and the owner's relations. */
	static Object deleteOwner(Call c) {
		Object held = heldListing(c, "无权删除业主");
		if (!(held instanceof JsonObject))
			return held;
		JsonObject d = (JsonObject) held;
		Store s = c.backend.store;
		JsonArray owners = d.has("Customers") ? d.getAsJsonArray("Customers") : new JsonArray();
		for (int i = 0; i < owners.size(); i++) {
			if (c.param("customerId", "").equals(Store.str(owners.get(i).getAsJsonObject(), "Id"))) {
				owners.remove(i);
				String name = Store.str(s.byField(s.table(c.company(), "Customer"), "Id", c.param("customerId")), "Name");
				s.table(c.company(), "CustomerRelation").removeIf(r -> Store.str(d, "Id").equals(Store.str(r, "DemandId"))
						&& (name.equals(Store.str(r, "CnaA")) || name.equals(Store.str(r, "CnaB"))));
				return Reply.ok("删除成功");
			}
		}
		return Reply.fail("没有找到该业主");
	}

	/**
	 * Links a stored customer (customerId) to a listing (demandId) as one more owner, with a
	 * relation, not yet set, to each owner it already has.
	 */
	static Object addOwner(Call c) {
		Object held = heldListing(c, "无权添加业主");
		if (!(held instanceof JsonObject))
			return held;
		JsonObject d = (JsonObject) held;
		Store s = c.backend.store;
		JsonObject customer = s.byField(s.table(c.company(), "Customer"), "Id", c.param("customerId", ""));
		if (customer == null)
			return Reply.fail("客户不存在");
		if (!d.has("Customers"))
			d.add("Customers", new JsonArray());
		JsonArray owners = d.getAsJsonArray("Customers");
		for (JsonElement e : owners)
			if (customer.get("Id").getAsString().equals(Store.str(e.getAsJsonObject(), "Id")))
				return Reply.fail("该客户已是业主");
		for (JsonObject other : owners(s, c.company(), d)) {
			JsonObject r = new JsonObject();
			r.addProperty("Id", s.newId());
			r.addProperty("DemandId", Store.str(d, "Id"));
			r.addProperty("CnaA", Store.str(other, "Name"));
			r.addProperty("CnaB", Store.str(customer, "Name"));
			r.addProperty("Rel", 0);
			s.table(c.company(), "CustomerRelation").add(r);
		}
		JsonObject owner = new JsonObject();
		owner.add("Id", customer.get("Id"));
		owners.add(owner);
		return Reply.ok("添加成功");
	}

	/**
	 * The call centre's AX binding (a telephone service, not rebuilt): the broker's phone (from)
	 * reaches the owner's (to) through a virtual number, one per pair, kept in "AxNumber"; the
	 * call is recorded with it ("CallRecord") and DstVirtualNum is the number to dial.
	 */
	static Object axNumber(Call c) {
		JsonObject broker = c.broker();
		if (broker == null)
			return Modules.loggedOut();
		String from = c.param("from", ""), to = c.param("to", "");
		if (from.isEmpty())
			return Reply.fail("您还没有设置手机号码");
		if (to.isEmpty())
			return Reply.fail("请配置外呼电话");
		List<JsonObject> bindings = c.backend.store.table(c.company(), "AxNumber");
		JsonObject binding = null;
		for (JsonObject b : bindings)
			if (from.equals(Store.str(b, "From")) && to.equals(Store.str(b, "To")))
				binding = b;
		if (binding == null) {
			binding = new JsonObject();
			binding.addProperty("From", from);
			binding.addProperty("To", to);
			binding.addProperty("X", String.format("170%08d", bindings.size() + 1));
			bindings.add(binding);
		}
		CustomerModule.callRecord(c, broker, to).add("Ax", binding.get("X"));
		JsonObject o = new JsonObject();
		o.add("DstVirtualNum", binding.get("X"));
		return o;
	}

	// ---- matching ----

	/**
	 * Smart recommendation: for a listing (sale) the demands that want it (its price and area in
	 * their ranges, same property kind); for a demand the listings that fit it.
	 */
	static Object recommend(Call c, boolean forListing) {
		if (c.broker() == null)
			return Modules.loggedOut();
		Store s = c.backend.store;
		JsonObject company = c.company();
		JsonObject d = demand(c);
		if (d == null || (num(d, "Category") < 12) != forListing)
			return Reply.fail("该需求不存在");
		int match = ((int) num(d, "Category") + 12) % 24;
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject o : s.table(company, "Demand")) {
			if (num(o, "Category") != match)
				continue;
			JsonObject listing = forListing ? d : o;
			JsonObject want = forListing ? o : d;
			if (fits(value(listing, num(listing, "Category") < 6 ? "Tp" : "Pr"), want, "Tp1", "Tp2")
					&& fits(value(listing, "Ar"), want, "Fa1", "Fa2"))
				rows.add(o);
		}
		return page(c, rows, o -> listRow(s, company, c.backend.url(), o));
	}

	static boolean fits(Double v, JsonObject want, String from, String to) {
		Double a = value(want, from);
		Double b = value(want, to);
		return v == null || ((a == null || v >= a) && (b == null || b == 0 || v <= b));
	}

	/** A customer's listings (Pt 4) or demands (Pt 5), for a plan item; Na narrows by title. */
	static Object customerDemands(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		Store s = c.backend.store;
		String customer = c.param("Id", "");
		boolean listings = c.intParam("Pt", 4) == 4;
		String na = c.param("Na", "");
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject d : s.table(c.company(), "Demand")) {
			if ((num(d, "Category") < 12) != listings)
				continue;
			if (ofCustomer(d, customer) && title(s, c.company(), d).contains(na))
				rows.add(d);
		}
		return page(c, rows, d -> {
			JsonObject v = new JsonObject();
			v.addProperty("Id", Store.str(d, "Id"));
			v.addProperty("Title", title(s, c.company(), d));
			v.addProperty("Type", (int) num(d, "Category"));
			v.addProperty("Coding1", text(d, "Code"));
			v.addProperty("Coding2", DEAL_NAMES[(int) num(d, "Category") / 6] + KIND_NAMES[(int) num(d, "Category") % 6]);
			return v;
		});
	}

	/** Whether the listing or demand is the customer's: its Cid, or one of its Customers. */
	static boolean ofCustomer(JsonObject d, String customer) {
		boolean his = customer.equals(Store.str(d, "Cid"));
		if (d.has("Customers"))
			for (JsonElement e : d.getAsJsonArray("Customers"))
				his |= customer.equals(Store.str(e.getAsJsonObject(), "Id"));
		return his;
	}

	/** Brokers of the company whose name or phone contains q (at most max). */
	static Object brokers(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		String q = c.param("q", "");
		int max = c.intParam("max", 50);
		JsonArray list = new JsonArray();
		for (JsonElement e : c.company().getAsJsonArray("Brokers")) {
			JsonObject b = e.getAsJsonObject();
			if (list.size() < max && (b.get("Name").getAsString().contains(q) || text(b, "Phone").contains(q))) {
				JsonObject u = new JsonObject();
				u.addProperty("Id", b.get("BrokerId").getAsString());
				u.addProperty("Name", b.get("Name").getAsString());
				u.addProperty("Dept", Store.str(b, "DepartmentName"));
				u.addProperty("Role", Store.str(b, "Role"));
				list.add(u);
			}
		}
		JsonObject o = new JsonObject();
		o.add("List", list);
		return o;
	}

	// ---- helpers ----

	static JsonObject demand(Call c) {
		return c.backend.store.byField(c.backend.store.table(c.company(), "Demand"), "Id", c.param("Id", ""));
	}

	static JsonObject favorite(List<JsonObject> favorites, String brokerId, String demandId) {
		for (JsonObject f : favorites)
			if (brokerId.equals(Store.str(f, "Bid")) && demandId.equals(Store.str(f, "DemandId")))
				return f;
		return null;
	}

	static JsonObject broker(JsonObject company, String id) {
		if (company == null || id == null)
			return null;
		for (JsonElement e : company.getAsJsonArray("Brokers"))
			if (id.equals(e.getAsJsonObject().get("BrokerId").getAsString()))
				return e.getAsJsonObject();
		return null;
	}

	static String brokerName(JsonObject company, String id) {
		JsonObject b = broker(company, id);
		return b == null ? "" : b.get("Name").getAsString();
	}

	static String lastFollow(Store s, JsonObject company, String id) {
		List<JsonObject> rows = follows(s, company, id, 0);
		return rows.isEmpty() ? null : Store.str(rows.get(0), "Ct");
	}

	static String title(Store s, JsonObject company, JsonObject d) {
		int cat = (int) num(d, "Category");
		String kind = DEAL_NAMES[cat / 6] + KIND_NAMES[cat % 6];
		return cat < 12 ? text(d, "Pn") + " " + String.join("-", nonEmpty(d, "Nh", "Uh", "Nr")) + " " + kind
				: customerNames(s, company, d) + " " + kind;
	}

	static String customerNames(Store s, JsonObject company, JsonObject d) {
		List<String> names = new ArrayList<>();
		for (JsonObject cu : owners(s, company, d))
			names.add(text(cu, "Name"));
		return String.join("、", names);
	}

	/** The owners of a listing or the customers of a demand: the Customer rows its Customers [{Id}] name. */
	static List<JsonObject> owners(Store s, JsonObject company, JsonObject d) {
		List<JsonObject> owners = new ArrayList<>();
		if (d.has("Customers"))
			for (JsonElement e : d.getAsJsonArray("Customers")) {
				JsonObject cu = s.byField(s.table(company, "Customer"), "Id", Store.str(e.getAsJsonObject(), "Id"));
				if (cu != null)
					owners.add(cu);
			}
		return owners;
	}

	/** The title line (Tt) of the detail and of a related demand. */
	static String titleLine(Store s, JsonObject company, JsonObject d) {
		int cat = (int) num(d, "Category");
		return cat < 12 ? text(d, "Pn") + " " + (d.has("Nor") ? rooms(d) + " " : "") + fmt(value(d, "Ar")) + "㎡"
				: customerNames(s, company, d) + " " + DEAL_NAMES[cat / 6] + KIND_NAMES[cat % 6];
	}

	static String rooms(JsonObject d) {
		return fmt(value(d, "Nor")) + "室" + (d.has("Noh") ? fmt(value(d, "Noh")) + "厅" : "")
				+ (d.has("Not") ? fmt(value(d, "Not")) + "卫" : "");
	}

	static String range(JsonObject d, String from, String to, String unit) {
		Double a = value(d, from);
		Double b = value(d, to);
		if (a == null && (b == null || b == 0))
			return "不限";
		if (b == null || b == 0)
			return fmt(a) + unit + "以上";
		return (a == null ? "0" : fmt(a)) + "-" + fmt(b) + unit;
	}

	static String areaName(Store s, JsonObject d) {
		List<String> names = new ArrayList<>();
		for (JsonElement ce : s.seed.getAsJsonArray("Areas")) {
			JsonObject city = ce.getAsJsonObject();
			if (!text(city, "Value").equals(Store.str(d, "Cs")))
				continue;
			for (JsonElement se : city.getAsJsonArray("SecondAreas")) {
				JsonObject second = se.getAsJsonObject();
				if (!text(second, "Value").equals(Store.str(d, "Sar")))
					continue;
				names.add(text(second, "Name"));
				for (JsonElement ae : second.getAsJsonArray("Areas"))
					if (text(ae.getAsJsonObject(), "Value").equals(Store.str(d, "Region")))
						names.add(text(ae.getAsJsonObject(), "Name"));
			}
		}
		return names.isEmpty() ? "-" : String.join("-", names);
	}

	static String dictValue(Store s, String key, JsonObject d, String field) {
		Double v = value(d, field);
		if (v == null)
			return "-";
		for (JsonElement ve : dict(s, key))
			if (ve.getAsJsonObject().get("Key").getAsInt() == v.intValue())
				return ve.getAsJsonObject().get("Value").getAsString();
		return "-";
	}

	/** The entries [{Key, Value, Id}] of the common dictionary named key; none if there is no such dictionary. */
	static JsonArray dict(Store s, String key) {
		for (JsonElement e : s.seed.getAsJsonArray("Dict"))
			if (e.getAsJsonObject().get("Key").getAsString().equals(key))
				return e.getAsJsonObject().getAsJsonArray("Value");
		return new JsonArray();
	}

	/** A row's number, also from the text a form posts; Age from the year built; null if absent. */
	static Double value(JsonObject d, String field) {
		if (field.equals("Age")) {
			Double built = value(d, "By");
			return built == null ? null : Calendar.getInstance().get(Calendar.YEAR) - built;
		}
		String v = Store.str(d, field);
		try {
			return v == null || v.isEmpty() ? null : Double.valueOf(v);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	static double num(JsonObject d, String field) {
		Double v = value(d, field);
		return v == null ? 0 : v;
	}

	static boolean same(String param, String value) {
		if (value == null)
			return false;
		try {
			return Double.parseDouble(param) == Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return param.equals(value);
		}
	}

	static String text(JsonObject d, String field) {
		String v = Store.str(d, field);
		return v == null ? "" : v;
	}

	static List<String> nonEmpty(JsonObject d, String... fields) {
		List<String> values = new ArrayList<>();
		for (String f : fields)
			if (!text(d, f).isEmpty())
				values.add(text(d, f));
		return values;
	}

	static String fmt(Double v) {
		return v == null ? "-" : new DecimalFormat("0.##").format(v);
	}

	/** Metres between two points. */
	static double distance(double lat1, double lon1, double lat2, double lon2) {
		double r = 6371000;
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 2 * r * Math.asin(Math.sqrt(a));
	}
}
