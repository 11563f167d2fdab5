package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import server.Backend.Call;
import server.Backend.Reply;

/**
 * Transactions (交易): the five lists, an order's detail with its approval steps and flow, the
 * actions of its menu (flow applications, locks, approvals) and the section saves of the edit
 * screen. Each transaction is a row of the company's table "Transaction" in the shape the app
 * reads (Sys, Func, Intent, Contract, AfterSale, Pays, CPays, Joins, Dist) plus what the server
 * keeps: the approval state of each part (YxSta, HtSta, ShSta: 0 none, 1 pending, 2 approved),
 * the approval steps (Steps), the flow (Flow), the creator (Cna, Crt). The company's flow stages
 * are the table "TransFlow" ({Key, Value}); an order is created from a row of "Demand".
 */
class TradeModule {
	static final int PAGE_SIZE = 10;
	/** Sub / approval codes of the three parts. */
	static final String[] PARTS = {"Intent", "Contract", "AfterSale"};
	static final String[] PART_STA = {"YxSta", "HtSta", "ShSta"};
	static final String[] PART_NAME = {"意向金", "合同", "售后"};
	/** 参与人归属 (Btp) names. */
	static final String[] JOIN_TYPES = {"创建者", "售楼员", "售后", "分销推荐人", "分销一级", "分销二级", "推荐人", "驻场"};
	/** The permissions a new transaction gives (意向撤销 is not offered). */
	static final String[] FUNCS = {"SY_E", "YX_E", "HT_E", "JH_E", "KX_E", "SL_E", "CY_E", "YJ_E", "YX_A", "YX_D", "YX_L",
			"HT_A", "HT_D", "HT_L", "SH_A", "SH_D", "SH_L", "JD_A", "ZF_A", "SC_A"};

	static void register(Backend b) {
		b.on("Home/TransactionList", c -> list(c, "交易"));
		b.on("Home/IntentionList", c -> list(c, "意向"));
		b.on("Home/ContractList", c -> list(c, "签约"));
		b.on("Home/AgreementList", c -> list(c, "成交"));
		b.on("Home/AfterSaleList", c -> list(c, "售后"));
		b.on("Home/GetTransFlowSearch", TradeModule::flowStages);
		b.on("Home/SyViewTransaction", TradeModule::view);
		b.on("Home/SyAddTransaction", TradeModule::add);
		Backend.Action approvals = b.action("Home/SyGetStepLine");
		b.on("Home/SyGetStepLine", c -> stepLine(c, approvals));
		b.on("Home/TransFlowList", TradeModule::flowList);
		b.on("Home/SyTradingDispose", TradeModule::disposeFlow);
		b.on("Home/SyTradingFlowExam", TradeModule::flowExam);
		b.on("Home/SyTradingLocked", TradeModule::lock);
		b.on("Home/SyDisposeTrading", TradeModule::approve);
		b.on("Home/SySaveTransSys", TradeModule::saveSys);
		b.on("Home/SySaveTransIntent", c -> savePart(c, 0, "yx"));
		b.on("Home/SySaveTransContract", c -> savePart(c, 1, "ht"));
		b.on("Home/SavePaymentList", TradeModule::savePays);
		b.on("Home/SySaveTradingPsnList", TradeModule::saveJoins);
		b.on("Home/SySaveDistributionList", TradeModule::saveDist);
		b.on("Home/SySaveTransPlan", TradeModule::savePlan);
	}

	static List<JsonObject> rows(Call c) {
		return c.backend.store.table(c.company(), "Transaction");
	}

	static JsonObject find(Call c, String id) {
		for (JsonObject t : rows(c))
			if (id != null && id.equals(Store.str(t.getAsJsonObject("Sys"), "Id")))
				return t;
		return null;
	}

	/** The transaction whose part (0 intent, 1 contract, 2 after-sale) has this id. */
	static JsonObject findByPart(Call c, int part, String id) {
		for (JsonObject t : rows(c))
			if (id != null && obj(t, PARTS[part]) != null && id.equals(Store.str(obj(t, PARTS[part]), "Id")))
				return t;
		return null;
	}

	static JsonObject obj(JsonObject o, String field) {
		JsonElement e = o.get(field);
		return e == null || !e.isJsonObject() ? null : e.getAsJsonObject();
	}

	static JsonArray arr(JsonObject o, String field) {
		JsonElement e = o.get(field);
		return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
	}

	static int num(JsonObject o, String field) {
		JsonElement e = o.get(field);
		return e == null || e.isJsonNull() ? 0 : e.getAsInt();
	}

	static boolean contains(String value, String part) {
		return part == null || part.isEmpty() || (value != null && value.contains(part));
	}

	// ---- lists ----

	/** One page of a list, filtered by the tab's status St and the search fields. */
	static Object list(Call c, String kind) {
		if (c.broker() == null)
			return Modules.loggedOut();
		String st = c.param("St", ""), stage = c.param("Flt", ""), from = c.param("Stm", ""), to = c.param("Etm", "");
		List<JsonObject> hits = new ArrayList<>();
		for (JsonObject t : rows(c)) {
			JsonObject sys = t.getAsJsonObject("Sys");
			Integer status = status(t, kind);
			if (status == null || (!st.isEmpty() && !st.equals("100") && !st.equals(String.valueOf(status))))
				continue;
			if (!stage.isEmpty() && !stage.equals(String.valueOf(num(currentStage(t), "Ft"))))
				continue;
			if (!contains(Store.str(sys, "Tc"), c.param("Cd"))
					|| !contains(obj(t, "Contract") == null ? null : Store.str(obj(t, "Contract"), "Cc"), c.param("Cnt"))
					|| !contains(obj(t, "AfterSale") == null ? null : Store.str(obj(t, "AfterSale"), "Id"), c.param("Snt"))
					|| !contains(Store.str(sys, "CNum"), c.param("Dcd"))
					|| !(contains(Store.str(sys, "Bna"), c.param("Cna")) || contains(Store.str(sys, "Sna"), c.param("Cna"))))
				continue;
			String created = Store.str(sys, "Cdt") == null ? "" : Store.str(sys, "Cdt");
			if ((!from.isEmpty() && created.compareTo(from) < 0) || (!to.isEmpty() && created.compareTo(to) > 0))
				continue;
			hits.add(t);
		}
		hits.sort(Comparator.comparing((JsonObject t) -> Store.str(t.getAsJsonObject("Sys"), "Cdt")).reversed());
		int page = Math.max(1, c.intParam("Cp", 1));
		JsonObject o = new JsonObject();
		o.addProperty("Cp", page);
		o.addProperty("Ic", PAGE_SIZE);
		o.addProperty("Pc", (hits.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * PAGE_SIZE; i < hits.size() && i < page * PAGE_SIZE; i++)
			list.add(row(c, hits.get(i)));
		o.add("List", list);
		return o;
	}

	/**
	 * The status a list filters on, or null when the transaction isn't in that list: the stage
	 * (Sys.St) for orders, the approval state of the intent or contract, closed (after-sales
	 * approved) for approved contracts, the payment kind (contract Ptp + 1, 0 without a
	 * contract) for after-sales.
	 */
	static Integer status(JsonObject t, String kind) {
		switch (kind) {
		case "交易":
			return num(t.getAsJsonObject("Sys"), "St");
		case "意向":
			return obj(t, "Intent") == null ? null : num(t, "YxSta");
		case "签约":
			return obj(t, "Contract") == null ? null : num(t, "HtSta");
		case "成交":
			return num(t, "HtSta") != 2 ? null : num(t, "ShSta") == 2 ? 1 : 0;
		default:
			return obj(t, "AfterSale") == null ? null : obj(t, "Contract") == null ? 0 : num(obj(t, "Contract"), "Ptp") + 1;
		}
	}

	/** A list row (TransactionVm); all its ids are the transaction's. */
	static JsonObject row(Call c, JsonObject t) {
		JsonObject sys = t.getAsJsonObject("Sys");
		JsonObject r = new JsonObject();
		for (String k : new String[] {"Id", "Tid", "Tsid"})
			r.add(k, sys.get("Id"));
		r.add("Tc", sys.get("Tc"));
		r.add("Tdt", sys.get("Cdt"));
		r.add("Addr", sys.get("Addr"));
		r.add("Prt", sys.get("Addr"));
		r.add("Ttp", sys.get("Pt"));
		r.add("Stna", currentStage(t).get("Fna"));
		r.addProperty("TSta", num(t, "ShSta") == 2 ? "已结单" : "未结单");
		r.add("BName", sys.get("Bna"));
		r.add("BTel", sys.get("Btl"));
		r.add("SName", sys.get("Sna"));
		r.add("STel", sys.get("Stl"));
		r.add("Cdt", obj(t, "Contract") == null ? JsonNull.INSTANCE : obj(t, "Contract").get("Cdt"));
		r.add("Cna", t.get("Cna"));
		r.add("Crt", t.get("Crt"));
		JsonArray plan = obj(t, "AfterSale") == null ? new JsonArray() : arr(obj(t, "AfterSale"), "Plan");
		if (plan.size() > 0) {
			JsonObject step = plan.get(0).getAsJsonObject();
			r.add("Bkn", step.get("Psn"));
			JsonObject person = DemandModule.broker(c.company(), Store.str(step, "SId"));
			r.add("Bkt", person == null ? JsonNull.INSTANCE : person.get("Phone"));
		}
		return r;
	}

	/** The first flow step not handled yet, else the last one. */
	static JsonObject currentStage(JsonObject t) {
		JsonArray flow = arr(t, "Flow");
		for (JsonElement e : flow)
			if (!e.getAsJsonObject().get("Isr").getAsBoolean())
				return e.getAsJsonObject();
		return flow.size() == 0 ? new JsonObject() : flow.get(flow.size() - 1).getAsJsonObject();
	}

	static Object flowStages(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject o = new JsonObject();
		JsonArray list = new JsonArray();
		for (JsonObject s : c.backend.store.table(c.company(), "TransFlow"))
			list.add(s);
		o.add("List", list);
		return o;
	}

	// ---- detail ----

	static Object view(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject t = find(c, c.param("Id"));
		return t == null ? Reply.fail("该交易不存在") : view(t);
	}

	/** The order as the app reads it (SyViewTransactionVm): the stored parts, the items and totals. */
	static JsonObject view(JsonObject t) {
		JsonObject v = new JsonObject();
		for (String k : new String[] {"Sys", "Func", "Intent", "Contract", "AfterSale", "Pays", "CPays", "Dist", "Joins"})
			v.add(k, t.get(k));
		v.add("PayExt", items(arr(t, "Pays")));
		v.add("CPayExt", items(arr(t, "CPays")));
		v.add("Ptol", totals(v.getAsJsonArray("PayExt")));
		v.add("CPtol", totals(v.getAsJsonArray("CPayExt")));
		return v;
	}

	/** Payment items: the entries grouped by type, in/out, amount due and due date, received amounts summed. */
	static JsonArray items(JsonArray pays) {
		JsonArray items = new JsonArray();
		for (JsonElement e : pays) {
			JsonObject p = e.getAsJsonObject();
			JsonObject item = null;
			for (JsonElement i : items)
				if (sameItem(i.getAsJsonObject(), p))
					item = i.getAsJsonObject();
			if (item == null) {
				item = new JsonObject();
				for (String k : new String[] {"Pt", "Szt", "Pay", "Rt"})
					item.add(k, p.get(k) == null ? JsonNull.INSTANCE : p.get(k));
				item.add("Amt", JsonNull.INSTANCE);
				items.add(item);
			}
			if (p.get("Amt") != null && !p.get("Amt").isJsonNull())
				item.addProperty("Amt", plain(dec(item.get("Amt")).add(dec(p.get("Amt")))));
		}
		return items;
	}

	static boolean sameItem(JsonObject a, JsonObject b) {
		for (String k : new String[] {"Pt", "Szt", "Pay", "Rt"})
			if (!String.valueOf(a.get(k)).equals(String.valueOf(b.get(k) == null ? JsonNull.INSTANCE : b.get(k))))
				return false;
		return true;
	}

	/** 合计收入 (items due in), 合计支出 (due out), 合计款项 (in minus out). */
	static JsonObject totals(JsonArray items) {
		BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO;
		for (JsonElement e : items) {
			JsonObject i = e.getAsJsonObject();
			if (num(i, "Szt") == 0)
				in = in.add(dec(i.get("Pay")));
			else
				out = out.add(dec(i.get("Pay")));
		}
		JsonObject o = new JsonObject();
		o.addProperty("Ssl", plain(in));
		o.addProperty("Szc", plain(out));
		o.addProperty("Stol", plain(in.subtract(out)));
		return o;
	}

	static BigDecimal dec(JsonElement e) {
		return e == null || e.isJsonNull() ? BigDecimal.ZERO : e.getAsBigDecimal();
	}

	static String plain(BigDecimal d) {
		return d.stripTrailingZeros().toPlainString();
	}

	/**
	 * A new transaction for the listing or demand Id, its Sys part filled from it: a listing's
	 * code, address and first owner as the seller, a demand's code and first customer as the
	 * buyer, sale or rent by its category. An Id that already is a transaction's (the edit screen
	 * reloading) gives that transaction.
	 */
	static Object add(Call c) {
		JsonObject broker = c.broker();
		if (broker == null)
			return Modules.loggedOut();
		String did = c.param("Id", "");
		if (did.isEmpty())
			return Reply.fail("请选择房源");
		JsonObject t = find(c, did);
		if (t != null)
			return view(t);
		Store s = c.backend.store;
		JsonObject d = DemandModule.demand(c);
		if (d == null)
			return Reply.fail("该房源不存在");
		int category = d.get("Category").getAsInt();
		boolean listing = category < 12;
		t = new JsonObject();
		JsonObject sys = new JsonObject();
		sys.addProperty("Id", s.newGuid());
		sys.addProperty("Tc", "JY" + s.newId());
		sys.addProperty(listing ? "Did" : "BRId", did);
		sys.add(listing ? "Dc" : "BRDc", d.get("Code"));
		if (listing)
			sys.addProperty("Addr", (DemandModule.text(d, "Pn") + " " + String.join("-", DemandModule.nonEmpty(d, "Nh", "Uh", "Nr"))).trim());
		List<JsonObject> customers = DemandModule.owners(s, c.company(), d);
		if (!customers.isEmpty()) {
			JsonObject first = customers.get(0);
			party(sys, listing ? "S" : "B", Store.str(first, "Id"), Store.str(first, "Name"), Store.str(first, "Tel1"));
		}
		sys.addProperty("Pt", category / 6 % 2 == 1 ? "出租" : "出售");
		sys.addProperty("St", 1);
		sys.addProperty("Cdt", EntryModule.now());
		sys.addProperty("Udt", EntryModule.now());
		t.add("Sys", sys);
		JsonObject func = new JsonObject();
		for (String f : FUNCS)
			func.addProperty(f, true);
		t.add("Func", func);
		for (String k : new String[] {"Pays", "CPays", "Joins", "Dist", "Steps"})
			t.add(k, new JsonArray());
		JsonArray flow = new JsonArray();
		for (JsonObject stage : s.table(c.company(), "TransFlow")) {
			JsonObject step = new JsonObject();
			step.add("Ft", stage.get("Key"));
			step.add("Fna", stage.get("Value"));
			step.addProperty("Isr", false);
			flow.add(step);
		}
		t.add("Flow", flow);
		t.add("Cna", broker.get("Name"));
		t.add("Crt", broker.get("Phone"));
		rows(c).add(t);
		return view(t);
	}

	/** The order's approval steps ({Csn, Step}); other ids are the approvals' own (the action of the same name). */
	static Object stepLine(Call c, Backend.Action approvals) throws Exception {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject t = find(c, c.param("Id"));
		if (t == null)
			return approvals != null ? approvals.handle(c) : Reply.fail("该交易不存在");
		JsonObject o = new JsonObject();
		String current = "无";
		for (JsonElement e : arr(t, "Steps"))
			if (e.getAsJsonObject().get("Nr").getAsBoolean())
				current = Store.str(e.getAsJsonObject(), "Sna");
		o.addProperty("Csn", current);
		o.add("Step", arr(t, "Steps"));
		return o;
	}

	static Object flowList(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject t = find(c, c.param("Id"));
		if (t == null)
			return Reply.fail("该交易不存在");
		JsonObject o = new JsonObject();
		o.add("List", arr(t, "Flow"));
		return o;
	}

	/** Handles a flow step (Ft) of the order with a comment (Re). */
	static Object disposeFlow(Call c) {
		JsonObject broker = c.broker();
		if (broker == null)
			return Modules.loggedOut();
		JsonObject t = find(c, c.param("Id"));
		if (t == null)
			return Reply.fail("该交易不存在");
		for (JsonElement e : arr(t, "Flow")) {
			JsonObject step = e.getAsJsonObject();
			if (!String.valueOf(num(step, "Ft")).equals(c.param("Ft")))
				continue;
			if (step.get("Isr").getAsBoolean())
				return Reply.fail("该环节已处理");
			step.addProperty("Isr", true);
			step.addProperty("Sta", 3);
			step.add("Una", broker.get("Name"));
			step.addProperty("Ut", EntryModule.now());
			step.addProperty("Con", c.param("Re", ""));
			return Reply.ok("").title("处理成功");
		}
		return Reply.fail("该环节不存在");
	}

	// ---- actions of the menu ----

	/** 48/49/111: apply for the approval of a part (Id: the part's); 112 accept, 113 delete, 114 void the order (Id: its). */
	static Object flowExam(Call c) {
		JsonObject broker = c.broker();
		if (broker == null)
			return Modules.loggedOut();
		int type = c.intParam("Type", 0);
		int part = type == 48 ? 0 : type == 49 ? 1 : type == 111 ? 2 : -1;
		if (part < 0) {
			JsonObject t = find(c, c.param("Id"));
			if (t == null)
				return Reply.fail("该交易不存在");
			JsonObject sys = t.getAsJsonObject("Sys");
			if (type == 113) {
				rows(c).remove(t);
			} else if (type == 112) {
				if (num(sys, "Ost") != 0)
					return Reply.fail("该订单已接单或已作废");
				sys.addProperty("Ost", 1);
			} else if (type == 114) {
				if (num(sys, "Ost") == 2)
					return Reply.fail("该订单已作废");
				sys.addProperty("Ost", 2);
			} else {
				return Reply.fail("不支持的操作");
			}
			return Reply.ok("");
		}
		JsonObject t = findByPart(c, part, c.param("Id"));
		if (t == null)
			return Reply.fail("请先填写" + PART_NAME[part] + "信息");
		int sta = num(t, PART_STA[part]);
		if (sta == 1)
			return Reply.fail("已提交" + PART_NAME[part] + "申请，请等待审批");
		if (sta == 2)
			return Reply.fail(PART_NAME[part] + "已审批通过");
		t.addProperty(PART_STA[part], 1);
		JsonArray steps = arr(t, "Steps");
		JsonObject apply = new JsonObject();
		apply.addProperty("Sna", PART_NAME[part] + "申请");
		apply.addProperty("Nr", false);
		apply.addProperty("Sta", 0);
		apply.add("Una", broker.get("Name"));
		apply.addProperty("Ut", EntryModule.now());
		apply.addProperty("Iss", false);
		steps.add(apply);
		JsonObject pending = new JsonObject();
		pending.addProperty("Sna", PART_NAME[part] + "审批");
		pending.addProperty("Nr", true);
		pending.addProperty("Iss", true);
		pending.addProperty("Wa", "等待审批");
		steps.add(pending);
		t.add("Steps", steps);
		return Reply.ok("");
	}

	/** Locks (Sta 1) or unlocks (Sta 0) a part (Sub 0 intent, 1 contract, 2 after-sale) by its id. */
	static Object lock(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		int part = c.intParam("Sub", -1);
		if (part < 0 || part > 2)
			return Reply.fail("不支持的操作");
		JsonObject t = findByPart(c, part, c.param("Id"));
		if (t == null)
			return Reply.fail("请先填写" + PART_NAME[part] + "信息");
		obj(t, PARTS[part]).addProperty("Lk", c.intParam("Sta", 0) == 1);
		return Reply.ok("");
	}

	/** Approves (Res 1) or refuses (Res 2) the pending application of a part (Sub 48/49/111), with a comment Cn. */
	static Object approve(Call c) {
		JsonObject broker = c.broker();
		if (broker == null)
			return Modules.loggedOut();
		int sub = c.intParam("Sub", 0);
		int part = sub == 48 ? 0 : sub == 49 ? 1 : sub == 111 ? 2 : -1;
		if (part < 0)
			return Reply.fail("不支持的操作");
		JsonObject t = findByPart(c, part, c.param("Id"));
		if (t == null || num(t, PART_STA[part]) != 1)
			return Reply.fail("没有待审批的" + PART_NAME[part] + "申请");
		int res = c.intParam("Res", 0);
		if (res != 1 && res != 2)
			return Reply.fail("请选择同意或拒绝");
		for (JsonElement e : arr(t, "Steps")) {
			JsonObject step = e.getAsJsonObject();
			if (step.get("Nr").getAsBoolean()) {
				step.addProperty("Nr", false);
				step.addProperty("Sta", res);
				step.add("Una", broker.get("Name"));
				step.addProperty("Ut", EntryModule.now());
				step.addProperty("Re", c.param("Cn", ""));
			}
		}
		t.addProperty(PART_STA[part], res == 1 ? 2 : 0);
		// An approved intent moves the order on to 订购中, a contract to 成交报告, after-sales to 售后中.
		JsonObject sys = t.getAsJsonObject("Sys");
		if (res == 1)
			sys.addProperty("St", Math.max(num(sys, "St"), new int[] {2, 4, 5}[part]));
		return Reply.ok("");
	}

	// ---- saves of the edit screen ----

	static Object saveSys(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject sent = json(c, "sys");
		JsonObject t = sent == null ? null : find(c, Store.str(sent, "Id"));
		if (t == null)
			return Reply.fail("该交易不存在");
		JsonObject sys = t.getAsJsonObject("Sys");
		for (String k : new String[] {"Addr", "Bna", "Btl", "Sna", "Stl"})
			if (sent.has(k))
				sys.add(k, sent.get(k));
		sys.addProperty("Udt", EntryModule.now());
		return Reply.ok("").title("保存成功");
	}

	/** The intent (yx) or contract (ht) of the transaction its Tid names (else the sent sys's). */
	static Object savePart(Call c, int part, String name) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject sent = json(c, name);
		JsonObject sys = json(c, "sys");
		if (sent == null)
			return Reply.fail("请填写" + PART_NAME[part] + "信息");
		String tid = Store.str(sent, "Tid");
		JsonObject t = find(c, tid != null && !tid.isEmpty() ? tid : sys == null ? null : Store.str(sys, "Id"));
		if (t == null)
			return Reply.fail("该交易不存在");
		JsonObject old = obj(t, PARTS[part]);
		if (old != null && old.has("Lk") && old.get("Lk").getAsBoolean())
			return Reply.fail(PART_NAME[part] + "已锁定，不能修改");
		Store s = c.backend.store;
		String tId = t.getAsJsonObject("Sys").get("Id").getAsString();
		sent.addProperty("Id", old == null ? s.newGuid() : old.get("Id").getAsString());
		sent.addProperty("Lk", false);
		sent.addProperty("Tid", tId);
		for (String side : new String[] {"Sas", "Bys"}) {
			for (JsonElement e : arr(sent, side)) {
				JsonObject party = e.getAsJsonObject();
				if (Store.str(party, "Id") == null)
					party.addProperty("Id", s.newGuid());
				party.addProperty("Tid", tId);
			}
			// the first seller and buyer are the order's (the lists show and filter on them)
			if (arr(sent, side).size() > 0) {
				JsonObject first = arr(sent, side).get(0).getAsJsonObject();
				party(t.getAsJsonObject("Sys"), side.substring(0, 1), Store.str(first, "Id"), Store.str(first, "Pna"), Store.str(first, "Tel"));
			}
		}
		t.add(PARTS[part], sent);
		t.getAsJsonObject("Sys").addProperty("Udt", EntryModule.now());
		return Reply.ok("").title("保存成功");
	}

	/** Replaces the entries of the performance (Btp 0: Pays) or collected/paid (Btp 1: CPays) items. */
	static Object savePays(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject t = find(c, c.param("Id"));
		if (t == null)
			return Reply.fail("该交易不存在");
		JsonArray pays = jsonArray(c, "pay");
		if (pays == null)
			return Reply.fail("请填写款项");
		t.add(c.intParam("Btp", 0) == 1 ? "CPays" : "Pays", pays);
		return Reply.ok("").title("保存成功");
	}

	static Object saveJoins(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject t = find(c, c.param("Id"));
		JsonArray joins = jsonArray(c, "join");
		if (t == null)
			return Reply.fail("该交易不存在");
		if (joins == null)
			return Reply.fail("请填写参与人");
		for (JsonElement e : joins) {
			JsonObject j = e.getAsJsonObject();
			int btp = num(j, "Btp");
			j.addProperty("Bna", btp >= 0 && btp < JOIN_TYPES.length ? JOIN_TYPES[btp] : "");
		}
		t.add("Joins", joins);
		return Reply.ok("").title("保存成功");
	}

	static Object saveDist(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject t = find(c, c.param("Id"));
		JsonArray dist = jsonArray(c, "dist");
		if (t == null)
			return Reply.fail("该交易不存在");
		if (dist == null)
			return Reply.fail("请填写业绩拆分");
		t.add("Dist", dist);
		return Reply.ok("").title("保存成功");
	}

	/** The after-sales plan (pl); the first plan creates the after-sales part. */
	static Object savePlan(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject t = find(c, c.param("Id"));
		JsonArray plan = jsonArray(c, "pl");
		if (t == null)
			return Reply.fail("该交易不存在");
		if (plan == null)
			return Reply.fail("请填写售后计划");
		JsonObject afterSale = obj(t, "AfterSale");
		if (afterSale == null) {
			afterSale = new JsonObject();
			afterSale.addProperty("Id", c.backend.store.newGuid());
			afterSale.addProperty("Lk", false);
			t.add("AfterSale", afterSale);
		} else if (afterSale.get("Lk").getAsBoolean()) {
			return Reply.fail("售后已锁定，不能修改");
		}
		afterSale.add("Plan", plan);
		return Reply.ok("").title("保存成功");
	}

	/** The seller (side S) or buyer (B) of the order: SId/Sna/Stl or BId/Bna/Btl. */
	static void party(JsonObject sys, String side, String id, String name, String tel) {
		sys.addProperty(side + "Id", id);
		sys.addProperty(side + "na", name);
		sys.addProperty(side + "tl", tel);
	}

	static JsonObject json(Call c, String name) {
		String v = c.param(name);
		try {
			return v == null || v.isEmpty() ? null : JsonParser.parseString(v).getAsJsonObject();
		} catch (RuntimeException e) {
			return null;
		}
	}

	static JsonArray jsonArray(Call c, String name) {
		String v = c.param(name);
		try {
			return v == null || v.isEmpty() ? null : JsonParser.parseString(v).getAsJsonArray();
		} catch (RuntimeException e) {
			return null;
		}
	}

}
