package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import server.Backend.Call;
import server.Backend.Reply;

/**
 * Customers (table "Customer": Id, Version, Uid = owning broker, Name, Gender, Tel1-3, Address,
 * Channel, Locked = fields the broker may not change), their follow-ups (the Follow rows of their
 * listings and demands), call records ("CallRecord"), the company's call settings ("CommonConfig") and keys
 * ("Key": the listing's DemandId, KeyHolderId/KeyHolderName, KeyStatus 0 in the shop, 1 lent out,
 * 2 returned to the shop, 3 returned to the owner, and the current Borrower). A customer's demand
 * counts come from the rows of "Demand" that are the customer's (its Cid, or one of its Customers).
 */
class CustomerModule {
	static final int PAGE_SIZE = 20;

	static void register(Backend b) {
		b.on("Home/GetCustomerList", CustomerModule::list);
		b.on("Home/ViewCustomerInfo", CustomerModule::view);
		b.on("Home/GetFollowList", CustomerModule::follows);
		b.on("Home/GetCustomerData", CustomerModule::data);
		b.on("Home/SaveCustomerInfo", CustomerModule::save);
		b.on("Home/GetCommonConfig", CustomerModule::config);
		b.on("CallCenter/CallBack", CustomerModule::callBack);
		b.on("CallCenter/GetCustomerCallRecord", CustomerModule::callRecords);
		b.on("Home/GetkeyMangerOfCurrentUserId", CustomerModule::myKeys);
		b.on("Home/GetkeyMangerByDemandId", CustomerModule::keyOfDemand);
		b.on("Home/SetKeyInformationStatus", CustomerModule::setKeyStatus);
	}

	/** My = 1 the broker's customers, 0 the subordinates', none both; Na a part of the name. */
	static Object list(Call c) {
		JsonObject me = c.broker();
		if (me == null)
			return Modules.loggedOut();
		String my = c.param("My", "");
		String na = c.param("Na", "");
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject cu : c.backend.store.table(c.company(), "Customer")) {
			String owner = Store.str(cu, "Uid");
			boolean mine = owner.equals(Store.str(me, "BrokerId"));
			boolean sub = isSubordinate(c.company(), me, owner);
			if (("1".equals(my) ? mine : "0".equals(my) ? sub : mine || sub) && Store.str(cu, "Name").contains(na)) {
				JsonObject item = new JsonObject();
				item.add("Id", cu.get("Id"));
				item.add("Lg", cu.get("Name"));
				rows.add(item);
			}
		}
		return Store.numberedPage(rows, c.intParam("Cp", 1), PAGE_SIZE);
	}

	static Object view(Call c) {
		JsonObject me = c.broker();
		if (me == null)
			return Modules.loggedOut();
		JsonObject cu = customer(c);
		if (cu == null)
			return Reply.fail("客户不存在");
		boolean mine = Store.str(cu, "Uid").equals(Store.str(me, "BrokerId"));
		if (!mine && !isSubordinate(c.company(), me, Store.str(cu, "Uid")))
			return Reply.status(3, "没有访问权限");
		JsonObject vm = new JsonObject();
		vm.add("Id", cu.get("Id"));
		vm.add("Na", cu.get("Name"));
		JsonArray phones = new JsonArray();
		for (String k : new String[] {"Tel1", "Tel2", "Tel3"})
			if (Store.str(cu, k) != null && !Store.str(cu, k).isEmpty())
				phones.add(Store.str(cu, k));
		vm.add("Ph", phones);
		vm.add("Pph", phones);
		vm.addProperty("IsEdit", mine ? 1 : 0);
		int[] dc = new int[4];
		int[] sdc = new int[4];
		for (JsonObject d : c.backend.store.table(c.company(), "Demand"))
			if (DemandModule.ofCustomer(d, Store.str(cu, "Id")) && d.has("Category")) {
				int kind = d.get("Category").getAsInt() / 6;
				if (Store.str(me, "BrokerId").equals(Store.str(d, "BrokerId")))
					dc[kind]++;
				else
					sdc[kind]++;
			}
		for (int i = 0; i < 4; i++) {
			vm.addProperty("Dc" + i, dc[i]);
			vm.addProperty("SDc" + i, sdc[i]);
		}
		vm.addProperty("Sc", sdc[0] + sdc[1] + sdc[2] + sdc[3] > 0);
		return vm;
	}

	/** The follow-ups of the customer's (Uid) listings and demands, newest first: {Ic: total, List} of page Cp, Ps a page. */
	static Object follows(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		Store s = c.backend.store;
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject f : DemandModule.follows(s, c.company(), null, 0)) {
			JsonObject d = s.byField(s.table(c.company(), "Demand"), "Id", Store.str(f, "DemandId"));
			if (d != null && DemandModule.ofCustomer(d, c.param("Uid", "")))
				rows.add(DemandModule.follow(c, f));
		}
		JsonObject page = Store.page(rows, c.intParam("Cp", 1), c.intParam("Ps", PAGE_SIZE));
		JsonObject o = new JsonObject();
		o.addProperty("Ic", rows.size());
		o.add("List", page.get("List"));
		return o;
	}

	/** The customer as the edit form reads it: each field {V, E}, E 0 where it is locked. */
	static Object data(Call c) {
		JsonObject me = c.broker();
		if (me == null)
			return Modules.loggedOut();
		JsonObject cu = customer(c);
		if (cu == null)
			return Reply.fail("客户不存在");
		if (!Store.str(cu, "Uid").equals(Store.str(me, "BrokerId")))
			return Reply.status(3, "没有访问权限");
		JsonObject vm = new JsonObject();
		for (String k : new String[] {"Id", "Version", "Channel"})
			vm.add(k, cu.get(k));
		for (String k : new String[] {"Name", "Gender", "Tel1", "Tel2", "Tel3", "Address"}) {
			JsonObject field = new JsonObject();
			field.add("V", cu.has(k) && !cu.get(k).isJsonNull() ? cu.get(k) : k.equals("Gender") ? new JsonPrimitive(false) : new JsonPrimitive(""));
			field.addProperty("E", locked(cu, k) ? 0 : 1);
			vm.add(k, field);
		}
		return vm;
	}

	/**
	 * Cuer: a JSON array of customers. With an Id the stored customer is changed (its owner only,
	 * at the Version the form was loaded at when it sends one, locked fields kept); without, a new one is the
	 * broker's. A Channel not in the 来访渠道 dictionary keeps the row's own, or is the dictionary's first on a
	 * new row. A phone another customer has is refused. {K: 0} saved, {K: 0, Kd: new ids} added,
	 * {K: 1, Ct, C} refused.
	 */
	static Object save(Call c) {
		JsonObject me = c.broker();
		if (me == null)
			return Modules.loggedOut();
		List<JsonObject> table = c.backend.store.table(c.company(), "Customer");
		JsonArray infos = JsonParser.parseString(c.param("Cuer", "[]")).getAsJsonArray();
		List<String> added = new ArrayList<>();
		List<String> channels = channels(c.backend.store);
		for (JsonElement e : infos) {
			JsonObject info = e.getAsJsonObject();
			String id = Store.str(info, "Id");
			JsonObject cu = id == null || id.isEmpty() ? null : c.backend.store.byField(table, "Id", id);
			if (id != null && !id.isEmpty()) {
				if (cu == null)
					return refused("客户不存在");
				if (!Store.str(cu, "Uid").equals(Store.str(me, "BrokerId")))
					return refused("您没有修改该客户的权限");
				if (info.has("Version") && !Store.str(cu, "Version").equals(Store.str(info, "Version")))
					return refused("客户资料已被修改，请重新打开后再保存");
			}
			for (String k : new String[] {"Tel1", "Tel2", "Tel3"}) {
				String tel = cu != null && locked(cu, k) ? Store.str(cu, k) : Store.str(info, k);
				for (JsonObject other : table)
					if (other != cu && tel != null && !tel.isEmpty()
							&& (tel.equals(Store.str(other, "Tel1")) || tel.equals(Store.str(other, "Tel2")) || tel.equals(Store.str(other, "Tel3"))))
						return refused("电话" + tel + "已是客户" + Store.str(other, "Name") + "的电话");
			}
			if (cu == null) {
				cu = new JsonObject();
				cu.addProperty("Id", c.backend.store.newId());
				cu.addProperty("Version", "0");
				cu.addProperty("Uid", Store.str(me, "BrokerId"));
				cu.add("Locked", new JsonArray());
				table.add(cu);
				added.add(Store.str(cu, "Id"));
			}
			for (String k : new String[] {"Name", "Gender", "Tel1", "Tel2", "Tel3", "Address", "Channel"})
				if (!locked(cu, k) && info.has(k) && (!k.equals("Channel") || channels.contains(Store.str(info, k))))
					cu.add(k, info.get(k));
			if (!cu.has("Channel"))
				cu.addProperty("Channel", Integer.valueOf(channels.get(0)));
			cu.addProperty("Version", String.valueOf(Integer.parseInt(Store.str(cu, "Version")) + 1));
		}
		JsonObject result = new JsonObject();
		result.addProperty("K", 0);
		if (!added.isEmpty())
			result.addProperty("Kd", String.join(",", added));
		return result;
	}

	/** The keys of the 来访渠道 dictionary (VisitingChannel), first the one a new customer's form shows. */
	static List<String> channels(Store s) {
		List<String> keys = new ArrayList<>();
		for (JsonElement v : DemandModule.dict(s, "VisitingChannel"))
			keys.add(v.getAsJsonObject().get("Key").getAsString());
		return keys;
	}

	static JsonObject refused(String message) {
		JsonObject result = new JsonObject();
		result.addProperty("K", 1);
		result.addProperty("Ct", "保存失败");
		result.addProperty("C", message);
		return result;
	}

	/** The customer the call names (Id), or null. */
	static JsonObject customer(Call c) {
		return c.backend.store.byField(c.backend.store.table(c.company(), "Customer"), "Id", c.param("Id", ""));
	}

	static boolean locked(JsonObject customer, String field) {
		return customer.has("Locked") && customer.getAsJsonArray("Locked").contains(new JsonPrimitive(field));
	}

	/** The company's call settings: IsOpenYunTongXun, Distinct, Aliyun. */
	static Object config(Call c) {
		List<JsonObject> rows = c.backend.store.table(c.company(), "CommonConfig");
		return rows.isEmpty() ? Reply.fail("公司没有通话设置") : rows.get(0);
	}

	/**
	 * The call centre rings the broker's own phone and then the customer's Tel (a telephone
	 * service, not rebuilt): the call is recorded and {CallStatus} tells whether it was placed.
	 */
	static Object callBack(Call c) {
		JsonObject me = c.broker();
		if (me == null)
			return Modules.loggedOut();
		JsonObject status = new JsonObject();
		String phone = Store.str(me, "Phone");
		if (phone == null || phone.isEmpty()) {
			status.addProperty("CallStatus", false);
			return Reply.ok(status).title("您还没有设置手机号码");
		}
		callRecord(c, me, c.param("Tel", ""));
		status.addProperty("CallStatus", true);
		return status;
	}

	/** Records the broker's (me) call to tel in "CallRecord", and returns the record. */
	static JsonObject callRecord(Call c, JsonObject me, String tel) {
		JsonObject record = new JsonObject();
		record.add("Bn", me.get("Name"));
		record.addProperty("Tel", tel);
		record.add("Ct", Backend.GSON.toJsonTree(Backend.now()));
		record.addProperty("Ts", 0);
		c.backend.store.table(c.company(), "CallRecord").add(record);
		return record;
	}

	/** The calls made to the phones of customer Id. */
	static Object callRecords(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject cu = customer(c);
		if (cu == null)
			return Reply.fail("客户不存在");
		JsonArray list = new JsonArray();
		for (JsonObject r : c.backend.store.table(c.company(), "CallRecord"))
			for (String k : new String[] {"Tel1", "Tel2", "Tel3"})
				if (Store.str(r, "Tel").equals(Store.str(cu, k)))
					list.add(r);
		return list;
	}

	/** The keys the broker keeps or has borrowed. */
	static Object myKeys(Call c) {
		JsonObject me = c.broker();
		if (me == null)
			return Modules.loggedOut();
		String id = Store.str(me, "BrokerId");
		JsonArray list = new JsonArray();
		for (JsonObject k : c.backend.store.table(c.company(), "Key"))
			if (id.equals(Store.str(k, "KeyHolderId")) || id.equals(Store.str(k, "BorrowerId")))
				list.add(k);
		return list;
	}

	/** The key of the listing whose code was scanned (id). */
	static Object keyOfDemand(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject key = c.backend.store.byField(c.backend.store.table(c.company(), "Key"), "DemandId", c.param("id", ""));
		return key == null ? Reply.fail("没有找到该房源的钥匙") : key;
	}

	/** opType 3 lends key Id to the broker; 1 returns the loan BorrowInfoId to the shop. */
	static Object setKeyStatus(Call c) {
		JsonObject me = c.broker();
		if (me == null)
			return Modules.loggedOut();
		JsonObject key = c.backend.store.byField(c.backend.store.table(c.company(), "Key"), "Id", c.param("Id", ""));
		if (key == null)
			return Reply.fail("钥匙不存在");
		int status = key.get("KeyStatus").getAsInt();
		if (c.intParam("opType", 0) == 3) {
			if (status != 0 && status != 2)
				return Reply.fail(status == 1 ? "钥匙已外借" : "钥匙已归还业主");
			key.addProperty("KeyStatus", 1);
			key.addProperty("BorrowInfoId", c.backend.store.newGuid());
			key.addProperty("BorrowerId", Store.str(me, "BrokerId"));
			key.addProperty("Borrower", Store.str(me, "Name"));
			key.addProperty("BorrowTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Backend.now()));
		} else if (c.intParam("opType", 0) == 1) {
			if (status != 1 || !c.param("BorrowInfoId", "").equals(Store.str(key, "BorrowInfoId")))
				return Reply.fail("钥匙没有外借");
			key.addProperty("KeyStatus", 2);
			key.remove("BorrowInfoId");
			key.remove("BorrowerId");
			key.remove("Borrower");
			key.remove("BorrowTime");
		} else {
			return Reply.fail("未知的操作");
		}
		return "";
	}

	/** Whether the broker with id owner works in a department below me's. */
	static boolean isSubordinate(JsonObject company, JsonObject me, String owner) {
		JsonObject broker = DemandModule.broker(company, owner);
		if (broker == null)
			return false;
		String dept = Store.str(broker, "DepartmentId");
		while (dept != null) {
			JsonObject d = null;
			for (JsonElement e : company.getAsJsonArray("Departments"))
				if (Store.str(e.getAsJsonObject(), "Id").equals(dept))
					d = e.getAsJsonObject();
			dept = d == null ? null : Store.str(d, "ParentId");
			if (dept != null && dept.equals(Store.str(me, "DepartmentId")))
				return true;
		}
		return false;
	}
}
