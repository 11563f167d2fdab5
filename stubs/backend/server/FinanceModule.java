package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import server.Backend.Call;
import server.Backend.Reply;

/**
 * Finance orders (金融): the orders a broker registers ("Finance": the posted form fields, FId,
 * FNum, Ct, FinanceState 0 unfinished / 1 finished) and their attachments per photo type
 * ("FinancePhoto": Id, Fid, PhotoType, Data). An order with no attachment yet is a draft. The
 * follow-up person search is DemandModule's Common/GetBrokerNameOrTel.
 */
class FinanceModule {
	/** The form fields of SyFinanceDemandData that Home/SaveFinance posts. */
	static final String[] FIELDS = {"FType", "FbId", "FbName", "Fbp", "Fbc", "LType", "FEName", "Fep", "FTax", "Ex",
			"OSo", "SName", "SIdc", "SPh", "BName", "BIdc", "BPh", "Pon", "PoIdc", "PoTel", "Prn", "HType", "Fpa", "Prc",
			"Hoc", "Luc", "Fof", "Ftutime", "Las", "Toa", "Dow", "Amo", "DbId", "DbName"};
	/** The business types by FType 1-7. */
	static final String[] TYPES = {"", "代理交易办证", "代理按揭", "办理赠与", "办理继承", "垫资赎楼", "房产分割", "离婚析产登记"};
	static final int PAGE_SIZE = 10;

	static void register(Backend b) {
		b.on("Home/GetFinanceIndexInfo", FinanceModule::index);
		b.on("Home/SaveFinance", FinanceModule::save);
		b.on("Home/FinanceDetail", FinanceModule::detail);
		b.on("Home/GetFinancePhoto", FinanceModule::photos);
		b.on("Upload/AppUploadFinancePicture", FinanceModule::upload);
		b.on("Upload/FinancePhoto", c -> EntryModule.imageFile(c, "FinancePhoto"));
		b.on("Home/DelFinancePhoto", FinanceModule::deletePhotos);
	}

	/**
	 * A page (Cp) of the orders, newest first: the broker's own (IsMyFinance), of the state
	 * (FinanceState, when sent), drafts or not (IsDrafts) -> {Cp page, Pc page count, Ic, Data}.
	 */
	static Object index(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject r : c.backend.store.table(c.company(), "Finance")) {
			if (c.boolParam("IsMyFinance") && !c.brokerId().equals(Store.str(r, "FbId")))
				continue;
			if (c.param("FinanceState") != null && c.intParam("FinanceState", 0) != r.get("FinanceState").getAsInt())
				continue;
			if (c.boolParam("IsDrafts") != photosOf(c, Store.str(r, "FId")).isEmpty())
				continue;
			rows.add(0, r);
		}
		int cp = c.intParam("Cp", 1);
		JsonArray data = new JsonArray();
		for (int i = (cp - 1) * PAGE_SIZE; i >= 0 && i < rows.size() && i < cp * PAGE_SIZE; i++) {
			JsonObject r = rows.get(i);
			JsonObject o = new JsonObject();
			o.add("FId", r.get("FId"));
			o.add("FNum", r.get("FNum"));
			o.add("CTime", r.get("Ct"));
			o.addProperty("FType", TYPES[r.get("FType").getAsInt()]);
			o.add("FTypeNum", r.get("FType"));
			o.add("AName", r.get("FEName"));
			o.add("APhone", r.get("Fep"));
			o.add("FName", r.get("FbName"));
			o.add("FPhone", r.get("Fbp"));
			data.add(o);
		}
		JsonObject o = new JsonObject();
		o.addProperty("Cp", cp);
		o.addProperty("Pc", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		o.addProperty("Ic", PAGE_SIZE);
		o.add("Data", data);
		return o;
	}

	/** Registers (no FId) or modifies (FId) an order with the posted fields; Extend is the FId. */
	static Object save(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		Store s = c.backend.store;
		JsonObject r;
		if (c.param("FId") != null) {
			r = s.byField(s.table(c.company(), "Finance"), "FId", c.param("FId"));
			if (r == null)
				return Reply.fail("该金融单不存在");
		} else {
			r = new JsonObject();
			String id = s.newId();
			r.addProperty("FId", id);
			r.addProperty("FNum", "JR" + new SimpleDateFormat("yyyyMMdd").format(Backend.now()) + id);
			r.addProperty("Ct", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Backend.now()));
			r.addProperty("FinanceState", 0);
			s.table(c.company(), "Finance").add(r);
		}
		for (String f : FIELDS)
			if (c.param(f) != null)
				r.addProperty(f, c.param(f));
		return Reply.ok(r.get("FId").getAsString());
	}

	static Object detail(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject r = order(c);
		return r == null ? Reply.fail("该金融单不存在") : r;
	}

	/** The attachments of order fId: [{Id, PhotoFile (address), PhotoType}]. */
	static Object photos(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		if (order(c) == null)
			return Reply.fail("该金融单不存在");
		JsonArray list = new JsonArray();
		for (JsonObject r : photosOf(c, c.param("fId"))) {
			JsonObject o = new JsonObject();
			o.add("Id", r.get("Id"));
			o.addProperty("PhotoFile", photoUrl(c, r));
			o.add("PhotoType", r.get("PhotoType"));
			list.add(o);
		}
		return list;
	}

	/** The upload server knows the broker by the file token; file_1..n become attachments of type ftype of order fId. */
	static Object upload(Call c) {
		if (EntryModule.uploader(c) == null)
			return Reply.fail("上传凭证无效");
		Store s = c.backend.store;
		if (order(c) == null)
			return Reply.fail("该金融单不存在");
		if (c.files.isEmpty())
			return Reply.fail("没有上传的图片");
		JsonArray list = new JsonArray();
		for (byte[] file : c.files.values()) {
			JsonObject r = new JsonObject();
			r.addProperty("Id", s.newGuid());
			r.addProperty("Fid", c.param("fId"));
			r.addProperty("PhotoType", c.intParam("ftype", 0));
			r.addProperty("Data", Base64.getEncoder().encodeToString(file));
			s.table(c.company(), "FinancePhoto").add(r);
			JsonObject o = new JsonObject();
			o.add("id", r.get("Id"));
			o.addProperty("photoUrl", photoUrl(c, r));
			o.add("photoUrlS", o.get("photoUrl"));
			list.add(o);
		}
		return list;
	}

	/** Deletes the attachments fileId (one or more). */
	static Object deletePhotos(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		List<JsonObject> photos = c.backend.store.table(c.company(), "FinancePhoto");
		for (String id : c.params("fileId")) {
			JsonObject r = c.backend.store.byField(photos, "Id", id);
			if (r == null)
				return Reply.fail("图片不存在");
			photos.remove(r);
		}
		return "";
	}

	/** The order the call names (fId), or null. */
	static JsonObject order(Call c) {
		return c.backend.store.byField(c.backend.store.table(c.company(), "Finance"), "FId", c.param("fId", ""));
	}

	/** The address of an attachment (served by Upload/FinancePhoto). */
	static String photoUrl(Call c, JsonObject photo) {
		return c.backend.url() + "Upload/FinancePhoto?Id=" + photo.get("Id").getAsString();
	}

	static List<JsonObject> photosOf(Call c, String fId) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject r : c.backend.store.table(c.company(), "FinancePhoto"))
			if (r.get("Fid").getAsString().equals(fId))
				list.add(r);
		return list;
	}
}
