package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import server.Backend.Call;
import server.Backend.Reply;

/**
 * Approvals (审批) and applications (申请): the table "Exam" holds each application with its
 * applicant, form, copied-to brokers and approval steps (each step's approver, and once decided
 * its result Res 1 agreed / 2 refused, comment and time). Sta of an application: 0 no step decided
 * yet, 1 under way, 3 finished (all agreed, or refused). "ProcessType" holds the approval types
 * (no ParentId) and names (ParentId = type).
 */
class ApprovalModule {
	static final int PAGE_SIZE = 10;

	static void register(Backend b) {
		b.on("Home/SyGetMyExamList", ApprovalModule::myExams);
		b.on("Home/GetPsnApplication", ApprovalModule::myApplications);
		b.on("Home/SyGetProcessType", ApprovalModule::processTypes);
		b.on("Home/SyViewApplyInfo", ApprovalModule::applyInfo);
		b.on("Home/SyGetStepLine", ApprovalModule::stepLine);
		b.on("Home/SubmitExamResult", ApprovalModule::submitResult);
		b.on("Home/SendRemind", ApprovalModule::remind);
	}

	/** The applications the broker approves, or is copied on, with his own status of each. */
	static Object myExams(Call c) {
		String me = c.brokerId();
		if (me == null)
			return Modules.loggedOut();
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject e : exams(c)) {
			Integer sta = approverStatus(e, me);
			if (sta != null && matches(c, e, sta))
				rows.add(listRow(e, sta));
		}
		return Store.numberedPage(rows, Math.max(1, c.intParam("Cp", 1)), PAGE_SIZE);
	}

	/** The broker's own applications. */
	static Object myApplications(Call c) {
		String me = c.brokerId();
		if (me == null)
			return Modules.loggedOut();
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject e : exams(c)) {
			int sta = e.get("Sta").getAsInt();
			if (me.equals(Store.str(e, "ApplicantId")) && matches(c, e, sta))
				rows.add(listRow(e, sta));
		}
		return Store.numberedPage(rows, Math.max(1, c.intParam("Cp", 1)), PAGE_SIZE);
	}

	/** Parent: the types; Sub: the names of the type Id (all names without one). */
	static Object processTypes(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		String id = c.param("Id");
		JsonArray parent = new JsonArray();
		JsonArray sub = new JsonArray();
		for (JsonObject t : c.backend.store.table(c.company(), "ProcessType")) {
			String p = Store.str(t, "ParentId");
			if (p == null)
				parent.add(t);
			else if (id == null || id.isEmpty() || id.equals(p))
				sub.add(t);
		}
		JsonObject o = new JsonObject();
		o.add("Parent", parent);
		o.add("Sub", sub);
		return o;
	}

	static Object applyInfo(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject e = exam(c, c.param("Id"));
		if (e == null)
			return Reply.fail("未找到该申请");
		JsonObject o = new JsonObject();
		o.add("List", e.get("Form"));
		return o;
	}

	/** The application, each decided step, the steps still waiting (Nr), the end; Opt: the broker may decide now. */
	static Object stepLine(Call c) {
		String me = c.brokerId();
		if (me == null)
			return Modules.loggedOut();
		JsonObject e = exam(c, c.param("Id"));
		if (e == null)
			return Reply.fail("未找到该申请");
		boolean finished = e.get("Sta").getAsInt() == 3;
		JsonArray list = new JsonArray();
		list.add(line(false, 0, "发起申请", Store.str(e, "Una"), Store.str(e, "Ct"), null));
		for (JsonElement s : e.getAsJsonArray("Steps")) {
			JsonObject step = s.getAsJsonObject();
			if (step.has("Res"))
				list.add(line(false, step.get("Res").getAsInt(), Store.str(step, "Sna"), Store.str(step, "Una"), Store.str(step, "Ut"), Store.str(step, "Re")));
			else if (!finished)
				list.add(line(true, 0, Store.str(step, "Sna"), Store.str(step, "Una"), null, null));
		}
		if (finished)
			list.add(line(false, 3, "已完成", null, null, null));
		JsonObject current = currentStep(e);
		JsonObject o = new JsonObject();
		o.addProperty("Opt", current != null && me.equals(Store.str(current, "ApproverId")));
		o.add("List", list);
		return o;
	}

	/** The decision of the current step's approver: Fid, Res (1 agree, 2 refuse), Cn. */
	static Object submitResult(Call c) {
		String me = c.brokerId();
		if (me == null)
			return Modules.loggedOut();
		JsonObject e = exam(c, c.param("Fid"));
		if (e == null)
			return Reply.fail("未找到该申请");
		JsonObject step = currentStep(e);
		if (step == null || !me.equals(Store.str(step, "ApproverId")))
			return Reply.fail("您不能处理这个审批");
		int res = c.intParam("Res", 1);
		step.addProperty("Res", res);
		step.addProperty("Re", c.param("Cn"));
		step.addProperty("Ut", EntryModule.now());
		e.addProperty("Sta", res == 2 || currentStep(e) == null ? 3 : 1);
		return Reply.ok("");
	}

	/** 催办: the applicant reminds the approver of the current step. */
	static Object remind(Call c) {
		String me = c.brokerId();
		if (me == null)
			return Modules.loggedOut();
		JsonObject e = exam(c, c.param("Id"));
		if (e == null || !me.equals(Store.str(e, "ApplicantId")))
			return Reply.fail("未找到该申请");
		JsonObject step = currentStep(e);
		if (step == null)
			return Reply.fail("该申请已完成");
		JsonObject r = new JsonObject();
		r.addProperty("ExamId", Store.str(e, "Id"));
		r.addProperty("ApproverId", Store.str(step, "ApproverId"));
		r.addProperty("Ct", EntryModule.now());
		c.backend.store.table(c.company(), "Remind").add(r);
		return Reply.ok("");
	}

	private static List<JsonObject> exams(Call c) {
		List<JsonObject> rows = new ArrayList<>(c.backend.store.table(c.company(), "Exam"));
		rows.sort(Comparator.comparing((JsonObject e) -> Store.str(e, "Ct")).reversed());
		return rows;
	}

	private static JsonObject exam(Call c, String id) {
		return id == null ? null : c.backend.store.byField(c.backend.store.table(c.company(), "Exam"), "Id", id);
	}

	/** The first undecided step of an unfinished application, or null. */
	private static JsonObject currentStep(JsonObject e) {
		if (e.get("Sta").getAsInt() == 3)
			return null;
		for (JsonElement s : e.getAsJsonArray("Steps"))
			if (!s.getAsJsonObject().has("Res"))
				return s.getAsJsonObject();
		return null;
	}

	/** 0 waiting for me, 1 decided by me, 3 finished (my step reached), 4 copied to me; null: not mine. */
	static Integer approverStatus(JsonObject e, String me) {
		JsonObject current = currentStep(e);
		if (current != null && me.equals(Store.str(current, "ApproverId")))
			return 0;
		for (JsonElement s : e.getAsJsonArray("Steps"))
			if (s.getAsJsonObject().has("Res") && me.equals(Store.str(s.getAsJsonObject(), "ApproverId")))
				return current == null ? 3 : 1;
		if (e.has("Cc"))
			for (JsonElement id : e.getAsJsonArray("Cc"))
				if (me.equals(id.getAsString()))
					return 4;
		return null;
	}

	/** The status (Sta, empty for all), type (Pid) and name (Sid) filters. */
	private static boolean matches(Call c, JsonObject e, int sta) {
		String s = c.param("Sta");
		if (s != null && !s.isEmpty() && Integer.parseInt(s) != sta)
			return false;
		String pid = c.param("Pid");
		if (pid != null && !pid.equals(Store.str(e, "Pid")))
			return false;
		String sid = c.param("Sid");
		return sid == null || sid.equals(Store.str(e, "Sid"));
	}

	/** A row as SyExamList: Apr lists the approvers of the steps. */
	private static JsonObject listRow(JsonObject e, int sta) {
		JsonObject o = new JsonObject();
		for (String k : new String[] {"Id", "Prna", "Num", "Ct", "Una"})
			o.add(k, e.get(k));
		JsonArray apr = new JsonArray();
		for (JsonElement s : e.getAsJsonArray("Steps"))
			apr.add(s.getAsJsonObject().get("Una"));
		o.add("Apr", apr);
		o.addProperty("Sta", sta);
		return o;
	}

	private static JsonObject line(boolean nr, int sta, String sna, String una, String ut, String re) {
		JsonObject o = new JsonObject();
		o.addProperty("Nr", nr);
		o.addProperty("Sta", sta);
		o.addProperty("Sna", sna);
		o.addProperty("Una", una);
		o.addProperty("Ut", ut);
		o.addProperty("Re", re);
		o.addProperty("Iss", re != null);
		return o;
	}
}
