package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import server.Backend.Call;
import server.Backend.Reply;

/**
 * Listing and demand entry: the community search (table "HouseRepository": Id, Pn, and the city Cs
 * and area Region it lies in), the saves of the four forms into the "Demand" table (one row per
 * listing or demand: the posted fields, Category 0-23, the broker, Customers, its 编号 Code and its
 * place Cs/Sar/Region), the edit forms' loads, the listing photos ("DemandImage"), the duplicate
 * check and sharing.
 */
class EntryModule {
	/** The fixed customer id the forms send for "no customer". */
	static final String NO_CUSTOMER = "be3b0d18-f385-4c80-a9f6-0bd0c29aac2f";
	/** Property codes in the order of the six categories of each deal. */
	static final List<String> PROPERTY = Arrays.asList("1", "2", "3", "4", "9", "7");
	/** The fields of SyForSaleRentDemandData / SyToBuyRentDemandData that carry a permission. */
	static final List<String> SALE_RENT_FIELDS = Arrays.asList("St", "Pt", "Pn", "Nh", "Uh", "Fc", "Nof", "Nr",
			"Nor", "Noh", "Not", "Nob", "Ar", "Tp", "Pr", "Sh", "Fi", "Nf", "Hpr", "Ta", "Jo", "Pa", "Ew", "Sw",
			"Fw", "Ps", "Li", "Bm", "Sl", "Dr");
	static final List<String> BUY_RENT_FIELDS = Arrays.asList("St", "Pt", "Ci", "Ar", "Pn", "So", "Br1", "Br2",
			"Fa1", "Fa2", "Tp1", "Tp2");
	static final List<String> CUSTOMER_FIELDS = Arrays.asList("Name", "Gender", "Tel1", "Tel2", "Tel3", "Address");
	/** The statuses a broker may set when editing a listing: 有效, 暂缓, 失效. */
	static final int[] EDITABLE_STATUS = {1, 4, 0};

	static void register(Backend b) {
		b.on("Common/GetHouseRepository", EntryModule::houseRepository);
		b.on("Home/SaveForSaleHouseDemand", c -> save(c, 0));
		b.on("Home/SaveForRentDemand", c -> save(c, 1));
		b.on("Home/SaveToBuyHouseDemand", c -> save(c, 2));
		b.on("Home/SaveToRentDemand", c -> save(c, 3));
		b.on("Home/GetForSaleDemand", c -> demand(c, 0));
		b.on("Home/GetForRentDemand", c -> demand(c, 1));
		b.on("Home/GetToBuyDemand", c -> demand(c, 2));
		b.on("Home/GetToRentDemand", c -> demand(c, 3));
		b.on("Home/GetCustomerInfo", EntryModule::customers);
		b.on("Home/GetDemandImages", EntryModule::images);
		b.on("Upload/AppUploadDemandImage", EntryModule::uploadImage);
		b.on("Upload/DemandImage", c -> imageFile(c, "DemandImage"));
		b.on("Home/DeleteDemandIamge", EntryModule::deleteImage);
		b.on("Home/SetDemandImageType", EntryModule::imageType);
		b.on("Home/GetHouseReapeter", EntryModule::checkRepeat);
		b.on("Home/SetShareHouse", EntryModule::share);
	}

	/** Communities whose name holds q, at most x of them: [{Id, Pn}]. */
	static Object houseRepository(Call c) {
		String q = c.param("q", "");
		int max = c.intParam("x", 20);
		JsonArray list = new JsonArray();
		for (JsonObject r : c.backend.store.table(c.company(), "HouseRepository")) {
			if (list.size() < max && Store.str(r, "Pn").contains(q)) {
				JsonObject o = new JsonObject();
				o.add("Id", r.get("Id"));
				o.add("Pn", r.get("Pn"));
				list.add(o);
			}
		}
		return list;
	}

	/**
	 * Registers (no Id) or modifies (Id) a listing or demand of the deal: the posted fields as
	 * they are, the customers of Cuer (or the Cid it names), each saved as a Customer row the
	 * way the customer form saves it. Extend is the demand id.
	 */
	static Object save(Call c, int deal) {
		JsonObject broker = c.broker();
		if (broker == null)
			return Modules.loggedOut();
		Store s = c.backend.store;
		List<JsonObject> demands = s.table(c.company(), "Demand");
		int property = PROPERTY.indexOf(c.param("Pc", ""));
		if (property < 0)
			return Reply.fail("物业类别不正确");
		String cuer = c.param("Cuer");
		JsonObject saved = cuer == null ? null : (JsonObject) CustomerModule.save(c);
		if (saved != null && saved.get("K").getAsInt() != 0)
			return Reply.fail(Store.str(saved, "C"));
		String id = c.param("Id");
		JsonObject row;
		String now = now();
		if (id == null || id.isEmpty()) {
			row = new JsonObject();
			row.addProperty("Id", s.newId());
			row.addProperty("Category", deal * 6 + property);
			row.add("BrokerId", broker.get("BrokerId"));
			row.add("BrokerName", broker.get("Name"));
			row.addProperty("Ct", now);
			demands.add(row);
		} else {
			row = s.byField(demands, "Id", id);
			if (row == null || row.get("Category").getAsInt() / 6 != deal)
				return Reply.fail("该需求不存在");
		}
		for (Map.Entry<String, List<String>> p : c.params.entrySet()) {
			if (!Arrays.asList("Id", "Cid", "Cuer", "platform", "FlbCompanyName").contains(p.getKey()))
				row.addProperty(p.getKey(), p.getValue().get(p.getValue().size() - 1));
		}
		row.addProperty("Ut", now);
		JsonArray customers = new JsonArray();
		if (cuer != null) {
			Iterator<String> added = Arrays.asList(saved.has("Kd") ? Store.str(saved, "Kd").split(",") : new String[0]).iterator();
			for (JsonElement e : JsonParser.parseString(cuer).getAsJsonArray()) {
				String customerId = Store.str(e.getAsJsonObject(), "Id");
				JsonObject customer = new JsonObject();
				customer.addProperty("Id", customerId == null || customerId.isEmpty() ? added.next() : customerId);
				customers.add(customer);
			}
		}
		row.add("Customers", customers);
		row.addProperty("Cid", c.param("Cid"));
		place(s, c.company(), row, deal);
		if (!row.has("Code"))
			row.addProperty("Code", code(demands, deal));
		return row.get("Id").getAsString();
	}

	/**
	 * The city, district and area the lists filter on and the detail shows (Cs, Sar, Region): a
	 * demand's are the form's city and area (Ci, Ar), a listing's are its community's (Hid).
	 */
	static void place(Store s, JsonObject company, JsonObject row, int deal) {
		JsonObject from = deal >= 2 ? null : s.byField(s.table(company, "HouseRepository"), "Id", DemandModule.text(row, "Hid"));
		String city = deal >= 2 ? Store.str(row, "Ci") : from == null ? null : Store.str(from, "Cs");
		String area = deal >= 2 ? Store.str(row, "Ar") : from == null ? null : Store.str(from, "Region");
		for (String f : new String[] {"Cs", "Sar", "Region"})
			row.remove(f);
		if (city == null || city.isEmpty())
			return;
		row.addProperty("Cs", city);
		for (JsonElement c : s.seed.getAsJsonArray("Areas"))
			if (city.equals(Store.str(c.getAsJsonObject(), "Value")))
				for (JsonElement second : c.getAsJsonObject().getAsJsonArray("SecondAreas"))
					for (JsonElement a : second.getAsJsonObject().getAsJsonArray("Areas"))
						if (area != null && area.equals(Store.str(a.getAsJsonObject(), "Value"))) {
							row.add("Sar", second.getAsJsonObject().get("Value"));
							row.addProperty("Region", area);
						}
	}

	/** The next 编号 of the deal: its prefix (CS 出售, CZ 出租, QG 求购, QZ 求租) and the number after the highest stored. */
	static String code(List<JsonObject> demands, int deal) {
		String prefix = new String[] {"CS", "CZ", "QG", "QZ"}[deal];
		int last = 0;
		for (JsonObject d : demands) {
			String code = Store.str(d, "Code");
			if (code != null && code.matches(prefix + "\\d+"))
				last = Math.max(last, Integer.parseInt(code.substring(prefix.length())));
		}
		return String.format("%s%04d", prefix, last + 1);
	}

	/** The demand as the edit form parses it: its fields, each permission field as {V}. */
	static Object demand(Call c, int deal) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject row = c.backend.store.byField(c.backend.store.table(c.company(), "Demand"), "Id", c.param("Id", ""));
		if (row == null || row.get("Category").getAsInt() / 6 != deal)
			return Reply.fail("该需求不存在");
		JsonObject o = new JsonObject();
		o.add("Id", row.get("Id"));
		o.addProperty("Pc", PROPERTY.get(row.get("Category").getAsInt() % 6));
		for (String f : deal < 2 ? SALE_RENT_FIELDS : BUY_RENT_FIELDS)
			o.add(f, permission(row.get(f), 1));
		if (deal < 2) {
			for (String f : new String[] {"Hid", "mHouseRepositorySubId", "Sa", "PropertyName", "LowPrice", "Kaution", "Dn"})
				o.add(f, row.has(f) ? row.get(f) : JsonNull.INSTANCE);
			JsonArray stv = new JsonArray();
			for (int st : EDITABLE_STATUS)
				stv.add(st);
			o.add("Stv", stv);
		}
		return o;
	}

	static JsonObject permission(JsonElement value, int required) {
		JsonObject p = new JsonObject();
		p.add("V", value == null ? JsonNull.INSTANCE : value);
		p.addProperty("E", 1);
		p.addProperty("R", required);
		return p;
	}

	/** The customers of demand Did (only the name and the first phone are required); the "no customer" id alone when it has none. */
	static Object customers(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject row = c.backend.store.byField(c.backend.store.table(c.company(), "Demand"), "Id", c.param("Did", ""));
		if (row == null)
			return Reply.fail("该需求不存在");
		JsonArray list = new JsonArray();
		for (JsonObject customer : DemandModule.owners(c.backend.store, c.company(), row)) {
			JsonObject o = new JsonObject();
			for (String f : new String[] {"Id", "Version", "Channel"})
				o.add(f, customer.get(f));
			for (String f : CUSTOMER_FIELDS)
				o.add(f, permission(customer.get(f), f.equals("Name") || f.equals("Tel1") ? 1 : 0));
			list.add(o);
		}
		if (list.size() == 0 && Store.str(row, "Cid") != null) {
			JsonObject o = new JsonObject();
			o.add("Id", row.get("Cid"));
			list.add(o);
		}
		return list;
	}

	/** The photos of demand Id: [{Id, Pic (its address here), Ty, Rid}]. */
	static Object images(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonArray list = new JsonArray();
		for (JsonObject r : c.backend.store.table(c.company(), "DemandImage")) {
			if (r.get("Did").getAsString().equals(c.param("Id"))) {
				JsonObject o = new JsonObject();
				o.add("Id", r.get("Id"));
				o.add("Ty", r.get("Ty"));
				o.add("Rid", r.get("Rid"));
				o.addProperty("Pic", c.backend.url() + "Upload/DemandImage?Id=" + r.get("Id").getAsString());
				list.add(o);
			}
		}
		return list;
	}

	/** The upload server knows the broker by the file token; files file_1..n become photos of type Ty of demand Id. */
	static Object uploadImage(Call c) {
		JsonObject broker = uploader(c);
		if (broker == null)
			return Reply.fail("上传凭证无效");
		Store s = c.backend.store;
		if (s.byField(s.table(c.company(), "Demand"), "Id", c.param("Id", "")) == null)
			return Reply.fail("该需求不存在");
		if (c.files.isEmpty())
			return Reply.fail("没有上传的图片");
		JsonArray ids = new JsonArray();
		for (byte[] file : c.files.values()) {
			JsonObject r = new JsonObject();
			String id = s.newGuid();
			r.addProperty("Id", id);
			r.addProperty("Did", c.param("Id"));
			r.addProperty("Ty", c.intParam("Ty", 7));
			r.add("Rid", broker.get("BrokerId"));
			r.addProperty("Ct", now());
			r.addProperty("Data", Base64.getEncoder().encodeToString(file));
			s.table(c.company(), "DemandImage").add(r);
			ids.add(id);
		}
		return ids;
	}

	/** The broker of the company whose file token the upload carries (Token), or null. */
	static JsonObject uploader(Call c) {
		JsonObject broker = null;
		if (c.company() != null)
			for (JsonElement e : c.company().getAsJsonArray("Brokers"))
				if (e.getAsJsonObject().get("FileToken").getAsString().equals(c.param("Token")))
					broker = e.getAsJsonObject();
		return broker;
	}

	/** The stored bytes of a photo of the table (the address the photo list gives). */
	static Object imageFile(Call c, String table) {
		for (JsonObject company : c.backend.store.companies()) {
			JsonObject r = c.backend.store.byField(c.backend.store.table(company, table), "Id", c.param("Id", ""));
			if (r != null)
				return Base64.getDecoder().decode(r.get("Data").getAsString());
		}
		return Reply.fail("图片不存在");
	}

	static Object deleteImage(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		List<JsonObject> images = c.backend.store.table(c.company(), "DemandImage");
		JsonObject r = c.backend.store.byField(images, "Id", c.param("Id", ""));
		if (r == null)
			return Reply.fail("图片不存在");
		images.remove(r);
		return "";
	}

	static Object imageType(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject r = c.backend.store.byField(c.backend.store.table(c.company(), "DemandImage"), "Id", c.param("Id", ""));
		if (r == null)
			return Reply.fail("图片不存在");
		r.addProperty("Ty", c.intParam("Ty", 7));
		return "";
	}

	/**
	 * The stored listings of the deal (Sale) at the same address: community Hid, building Nh and,
	 * where given (not empty), unit Uh, floor Fc and room Nr.
	 */
	static List<JsonObject> sameHouse(Call c, Boolean sale) {
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject r : c.backend.store.table(c.company(), "Demand")) {
			int category = r.get("Category").getAsInt();
			if (category >= 12 || (sale != null && sale != category < 6) || !PROPERTY.get(category % 6).equals(c.param("Pc")))
				continue;
			boolean same = true;
			for (String f : new String[] {"Hid", "Nh", "Uh", "Fc", "Nr"}) {
				String v = c.param(f, "");
				if ((f.equals("Hid") || f.equals("Nh") || !v.isEmpty()) && !v.equals(Store.str(r, f)))
					same = false;
			}
			if (same)
				found.add(r);
		}
		return found;
	}

	/**
	 * K 0 when nobody registered the house; K 100 (share offer) when another broker did and this
	 * one has not shared it yet; K 1 (a warning naming who registered it) otherwise.
	 */
	static Object checkRepeat(Call c) {
		JsonObject broker = c.broker();
		if (broker == null)
			return Modules.loggedOut();
		JsonObject result = new JsonObject();
		List<JsonObject> found = sameHouse(c, c.boolParam("Sale"));
		if (found.isEmpty()) {
			result.addProperty("K", 0);
			return result;
		}
		JsonObject r = found.get(0);
		String who = "该房源已由" + Store.str(r, "BrokerName") + "于" + Store.str(r, "Ct") + "登记";
		if (!Store.str(r, "BrokerId").equals(broker.get("BrokerId").getAsString()) && sharedBy(r, broker) == null) {
			result.addProperty("K", 100);
			result.addProperty("Ct", who);
			result.addProperty("C", "该房源可以共享，是否去共享？");
		} else {
			result.addProperty("K", 1);
			result.addProperty("Ct", "房源重复");
			result.addProperty("C", who);
		}
		return result;
	}

	static JsonObject sharedBy(JsonObject demand, JsonObject broker) {
		if (demand.has("Shares"))
			for (JsonElement e : demand.getAsJsonArray("Shares"))
				if (Store.str(e.getAsJsonObject(), "BrokerId").equals(broker.get("BrokerId").getAsString()))
					return e.getAsJsonObject();
		return null;
	}

	/** Shares the stored listing at that address with this broker and the owner given (Cid, or Name and phones). */
	static Object share(Call c) {
		JsonObject broker = c.broker();
		if (broker == null)
			return Modules.loggedOut();
		List<JsonObject> found = sameHouse(c, null);
		JsonObject result = new JsonObject();
		if (found.isEmpty() || Store.str(found.get(0), "BrokerId").equals(broker.get("BrokerId").getAsString())
				|| sharedBy(found.get(0), broker) != null) {
			result.addProperty("K", 1);
			result.addProperty("Ct", "不能共享");
			result.addProperty("C", found.isEmpty() ? "没有找到该房源" : "该房源已是您的房源");
			return result;
		}
		JsonObject share = new JsonObject();
		share.add("BrokerId", broker.get("BrokerId"));
		share.add("BrokerName", broker.get("Name"));
		for (String f : new String[] {"Cid", "Pt", "Name", "Tel1", "Tel2", "Tel3", "Gender", "Address"})
			if (c.param(f) != null)
				share.addProperty(f, c.param(f));
		share.addProperty("Ct", now());
		if (!found.get(0).has("Shares"))
			found.get(0).add("Shares", new JsonArray());
		found.get(0).getAsJsonArray("Shares").add(share);
		result.addProperty("K", 0);
		return result;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Backend.now());
	}
}
