/*
 * Tests the 日程 screen reached from the messages tab grid: the day-plan calendar, the forms that
 * add or edit day plans, the plan detail, and the month-plan tab with its draft, summary and
 * read-only cases. Each test seeds the backend's PlanDaily, PlanMonth, Customer or Demand tables
 * through the helpers, opens the screen with openPlans, drives it by clicks and pickers, and
 * checks both the rows shown and the rows stored. Day-plan dates are built relative to the current
 * date, so those tests work in any month. The row readers bind fresh views from the adapters
 * instead of reading what is laid out on screen.
 */
package com.dalbevex.esferp.plan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbevex.esferp.AppTest;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.GB_RiJiHua_DetailActivity;
import com.dalbevex.esferp.gongban.activity.GB_Select_FangYuanActivity;
import com.dalbevex.esferp.gongban.activity.MainActivity;
import com.dalbevex.esferp.gongban.activity.XbAddRiJiHuaActivity;
import com.dalbevex.esferp.gongban.activity.XbAddYueJiHuaActivity;
import com.dalbevex.esferp.gongban.activity.XbJiHuaActivity;
import com.dalbevex.esferp.gongban.activity.XbShenQingAddRenActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.ldf.calendar.component.CalendarViewAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 消息 → 日程: the day-plan calendar, adding, editing, the detail and deleting; the month plans and their summaries. */
public class PlanTest extends AppTest {
	/** This month's day (1-based), as "yyyy-MM-dd"; month offset from this month. */
	private static String day(int monthOffset, int day) {
		// Starts from the current date; day(1, 10) gives the 10th of next month, and day(0, 15)
		// the 15th of this one.
		java.util.Calendar c = java.util.Calendar.getInstance();
		// The day is moved to the 1st before months are added, and the day asked for is set only
		// afterwards.
		c.set(java.util.Calendar.DAY_OF_MONTH, 1);
		c.add(java.util.Calendar.MONTH, monthOffset);
		c.set(java.util.Calendar.DAY_OF_MONTH, day);
		// Only the date part is formatted, so the time of day left in the calendar has no effect.
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	private static String today() {
		// Formatted with the same pattern as day(), so the two compare as strings.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/**
	 * Conts holds the plan's text parts in order, and Remark repeats the last one, so at least one
	 * part is needed or the index below fails. PType is the numeric type and Pty its label. The
	 * row is returned so a test can add fields to it.
	 */
	private JsonObject dayPlan(String id, String broker, String time, int type, String pty, String... conts) {
		JsonObject o = new JsonObject();
		o.addProperty("Id", id);
		o.addProperty("Bid", broker);
		o.addProperty("PType", type);
		o.addProperty("Pty", pty);
		JsonArray a = new JsonArray();
		for (String s : conts)
			a.add(s);
		o.add("Conts", a);
		o.addProperty("PlanTime", time);
		o.addProperty("Remark", conts[conts.length - 1]);
		// Added straight into the backend table before the screen opens, so the first load already
		// sees it.
		table("PlanDaily").add(o);
		return o;
	}

	/** Login as 张三, 消息, 日程. */
	private static ActivityController<XbJiHuaActivity> openPlans() {
		MainActivity main = loginToMain();
		// The messages tab must be shown before its button grid exists, which the wait below
		// checks.
		main.findViewById(R.id.tab_xiaoxi).performClick();
		waitUntil("消息", () -> main.findViewById(R.id.gv_buttons) != null);
		GridView grid = main.findViewById(R.id.gv_buttons);
		// Grid cell 5 of the messages tab opens the day-plan screen.
		grid.performItemClick(grid.getAdapter().getView(5, null, grid), 5, 5);
		// The controller is returned so a test can drive the screen's lifecycle, as backTo does.
		return nextController(XbJiHuaActivity.class);
	}

	/** Taps the selected day's first plan once the calendar lists it: its detail opens. */
	private static Activity openFirstPlan(Activity plans) {
		RecyclerView rv = plans.findViewById(R.id.list);
		// The calendar loads the day's plans after the screen opens, so the wait needs at least
		// one item.
		waitUntil("a plan of the day", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
		// The click goes to ll_JiHua1 inside a freshly bound row.
		row(rv, 0).itemView.findViewById(R.id.ll_JiHua1).performClick();
		return next(GB_RiJiHua_DetailActivity.class);
	}

	/** Waits until the selected day's rows are these. */
	private static void waitForDayRows(Activity plans, List<String> rows) {
		// Passes only once both the count and every row's text match, so an empty list waits for
		// an adapter with no items.
		waitUntil("plans of the day " + rows, () -> {
			RecyclerView rv = plans.findViewById(R.id.list);
			if (rv.getAdapter() == null || rv.getAdapter().getItemCount() != rows.size())
				return false;
			for (int i = 0; i < rows.size(); i++)
				if (!rows.get(i).equals(visibleText(row(rv, i).itemView)))
					return false;
			return true;
		});
	}

	@SuppressWarnings("unchecked")
	private static RecyclerView.ViewHolder row(RecyclerView rv, int i) {
		// The unchecked cast lets a holder of any type be bound by position.
		RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
		RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
		a.bindViewHolder(h, i);
		return h;
	}

	/** The day's cell on the calendar page shown. */
	private static View dayCell(Activity plans, String date) {
		MonthPager pager = plans.findViewById(R.id.calendar_view);
		// The page shown is taken from the adapter's pagers at the current item modulo 3.
		Calendar page = ((CalendarViewAdapter) pager.getAdapter()).getPagers().get(pager.getCurrentItem() % 3);
		String[] ymd = date.split("-");
		CalendarDate first = new CalendarDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), 1);
		// Fails unless the shown page is the date's month, so a cell is never read from another
		// month.
		assertEquals(first.getYear() + "-" + first.getMonth(), page.getSeedDate().getYear() + "-" + page.getSeedDate().getMonth());
		// The first day's weekday counts the cells before day 1, and the cells run seven to a row;
		// a month starting on weekday 3 puts day 15 at index 17, which is row 2, column 3.
		int index = first.getWeekDay() + Integer.parseInt(ymd[2]) - 1;
		return ((ViewGroup) page.getChildAt(index / 7)).getChildAt(index % 7);
	}

	private static boolean marked(View cell) {
		Typeface t = ((TextView) cell.findViewById(R.id.date)).getTypeface();
		// A day with plans is drawn bold; a null typeface counts as not marked.
		return t != null && (t.getStyle() & Typeface.BOLD) != 0;
	}

	/** Picks the date in the picker dialog that is showing and confirms. */
	private static void pickDate(String date) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		DatePicker picker = findFirst(dialog.getWindow().getDecorView(), DatePicker.class);
		String[] ymd = date.split("-");
		// DatePicker months are zero-based, so the month is lowered by one; a date in month 03
		// sets month 2.
		picker.updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs whatever the confirm click posted before the caller goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the picker's row that starts with text (after typing search, if any) and taps it. */
	private static void pick(Activity picker, String search, String text) {
		ListView lv = findFirst(picker.getWindow().getDecorView(), ListView.class);
		if (search != null)
			((EditText) picker.findViewById(R.id.tv_search)).setText(search);
		// A one-element array lets the lambda record the position it finds.
		int[] position = {-1};
		waitUntil("row " + text, () -> {
			ListAdapter adapter = lv.getAdapter();
			// Footer rows are skipped, and when several rows start with text, the last one found
			// is taken.
			for (int i = 0; i < adapter.getCount() - lv.getFooterViewsCount(); i++)
				if (visibleText(adapter.getView(i, null, lv)).startsWith(text))
					position[0] = i;
			return position[0] >= 0;
		});
		lv.performItemClick(lv.getAdapter().getView(position[0], null, lv), position[0], 0);
		// A picker finishes once one of its rows is taken.
		assertTrue(picker.isFinishing());
	}

	/** The rows of the picker's list once it holds n. */
	private static List<String> pickerRows(Activity picker, int n) {
		ListView lv = findFirst(picker.getWindow().getDecorView(), ListView.class);
		// The wait counts rows without the footer, such as a load-more row.
		waitUntil(n + " rows", () -> lv.getAdapter().getCount() - lv.getFooterViewsCount() == n);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < n; i++)
			rows.add(visibleText(lv.getAdapter().getView(i, null, lv)));
		return rows;
	}

	private static void waitForText(Activity a, int id, String text) {
		// Polls until the view's text equals text exactly.
		waitUntil(text, () -> text.equals(((TextView) a.findViewById(id)).getText().toString()));
	}

	/** The day-plan type popup's item: 0 实勘, 1 带看, 2 其他. */
	private static void pickType(Activity add, int item) {
		add.findViewById(R.id.tv_leixing).performClick();
		// The type list is the latest popup window, and its body holder's children are the types
		// in order.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((ViewGroup) popup.getContentView().findViewById(R.id.ll_dialog_body_holder)).getChildAt(item).performClick();
	}

	/** A customer of 张三, as the customer picker lists it. */
	private void customer(String id, String name) {
		JsonObject o = new JsonObject();
		o.addProperty("Id", id);
		o.addProperty("Lg", name);
		o.addProperty("Name", name);
		// Uid makes the logged-in broker the owner; Lg and Name both carry the name.
		o.addProperty("Uid", ZHANGSAN);
		table("Customer").add(o);
	}

	/** A listing (category below 12) or a buy/rent demand of the customer. */
	private void demand(String id, int category, String code, String pn, String nr, String customer) {
		JsonObject d = new JsonObject();
		d.addProperty("Id", id);
		d.addProperty("Category", category);
		d.addProperty("Code", code);
		d.addProperty("Pn", pn);
		if (nr != null)
			d.addProperty("Nr", nr);
		d.addProperty("Cid", customer);
		JsonArray customers = new JsonArray();
		// Customers embeds the customer row looked up by Id, so customer() must have added that
		// customer first.
		customers.add(backend.store.byField(table("Customer"), "Id", customer));
		d.add("Customers", customers);
		table("Demand").add(d);
	}

	/** The month-plan tab's list. */
	private static ListView monthList(Activity plans) {
		FragmentManager fm = ((FragmentActivity) plans).getSupportFragmentManager();
		// The month tab is the second fragment; waiting for two fragments and its view makes sure
		// the tab has been created.
		waitUntil("the month-plan tab", () -> fm.getFragments().size() == 2 && fm.getFragments().get(1).getView() != null);
		return findFirst(fm.getFragments().get(1).getView(), ListView.class);
	}

	/** The month-plan tab's list rows, once there are n. */
	private static List<String> monthRows(Activity plans, int n) {
		ListView lv = monthList(plans);
		// Headers and footers are taken off the adapter count before it is compared with n.
		waitUntil(n + " month plans", () -> lv.getAdapter() != null && lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == n);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < n; i++)
			rows.add(visibleText(lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv)));
		return rows;
	}

	/** 我的月计划, once it lists n plans; the first one opened. */
	private static Activity openFirstMonthPlan(Activity plans, int n) {
		// btn_my_guangbo switches the tab to 我的月计划.
		plans.findViewById(R.id.btn_my_guangbo).performClick();
		monthRows(plans, n);
		ListView lv = monthList(plans);
		// The first plan's position is the header count.
		lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
		return next(XbAddYueJiHuaActivity.class);
	}

	/**
	 * The nine plan inputs, ordered as the entries of a month plan's List; SUMMARY_FIELDS pairs
	 * with them by index, so edt_Gj, edt_Gjs and List entry 6 go together.
	 */
	private static final int[] PLAN_FIELDS = {R.id.edt_Zd, R.id.edt_Sd, R.id.edt_Zf, R.id.edt_Zk, R.id.edt_Sk, R.id.edt_Dk, R.id.edt_Gj, R.id.edt_Ys, R.id.edt_Qt};
	private static final int[] SUMMARY_FIELDS = {R.id.edt_Zds, R.id.edt_Sds, R.id.edt_Zfs, R.id.edt_Zks, R.id.edt_Sks, R.id.edt_Dks, R.id.edt_Gjs, R.id.edt_Yss, R.id.edt_Qts};

	private JsonObject monthPlan(String id) {
		return backend.store.byField(table("PlanMonth"), "Id", id);
	}

	private static String planOf(JsonObject month, int type, String field) {
		// List holds one object per plan type, and type is its index.
		return Store.str(month.getAsJsonArray("List").get(type).getAsJsonObject(), field);
	}

	private static void menu(Activity plans, int item) {
		// The title bar's right button opens a popup menu; tv_sale starts a day plan and tv_rent a
		// month plan.
		plans.findViewById(R.id.btn_titlebar_right).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
	}

	@Test
	public void calendarMarksTheMonthsPlansAndListsTheTappedDay() {
		// The other date must differ from today, so the 16th is used when today is the 15th.
		String other = today().endsWith("-15") ? day(0, 16) : day(0, 15);
		dayPlan("p1", ZHANGSAN, today() + " 09:30", 4, "实勘", "阳光小区2幢1单元301", "看采光");
		dayPlan("p2", ZHANGSAN, other + " 14:00", 8, "其他", "整理房源");
		// A plan of another broker on the same day; the row check below shows that it is left out.
		dayPlan("p3", LISI, other + " 10:00", 8, "其他", "李四的计划");
		Activity plans = openPlans().get();

		// Today is selected when the screen opens; a row joins the time with the type label and
		// the Conts parts.
		waitForDayRows(plans, List.of("09:30 | 实勘：阳光小区2幢1单元301，看采光 |"));
		assertTrue(marked(dayCell(plans, other)));
		// A day with no plan, chosen so it is never today.
		String unmarked = today().endsWith("-20") ? day(0, 21) : day(0, 20);
		assertFalse(marked(dayCell(plans, unmarked)));

		dayCell(plans, other).performClick();
		waitForDayRows(plans, List.of("14:00 | 其他：整理房源 |"));
		// The summary line starts with the date now selected.
		assertTrue(visibleText(plans.findViewById(R.id.tv_sum)).startsWith(other));
	}

	@Test
	public void swipingOrPickingAMonthLoadsThatMonth() {
		// Next month and three months ahead, each holding one plan.
		String next = day(1, 10), later = day(3, 5);
		dayPlan("p1", ZHANGSAN, next + " 08:00", 8, "其他", "下月的计划");
		dayPlan("p2", ZHANGSAN, later + " 16:00", 8, "其他", "以后的计划");
		Activity plans = openPlans().get();
		TextView year = plans.findViewById(R.id.btn_status), month = plans.findViewById(R.id.btn_sort);
		// this month has no plans
		waitUntil("this month", () -> month.getText().toString().equals(Integer.parseInt(today().substring(5, 7)) + "月"));

		MonthPager pager = plans.findViewById(R.id.calendar_view);
		// Moving the pager one item ahead shows the next month and loads its plans.
		pager.setCurrentItem(pager.getCurrentItem() + 1);
		waitUntil("next month's plan marked", () -> marked(dayCell(plans, next)));
		assertEquals(Integer.parseInt(next.substring(5, 7)) + "月", month.getText().toString());
		dayCell(plans, next).performClick();
		waitForDayRows(plans, List.of("08:00 | 其他：下月的计划 |"));

		// The year and the month are set through separate dialogs, each given the full date.
		year.performClick();
		pickDate(later);
		month.performClick();
		pickDate(later);
		waitUntil("the picked month's plan marked", () -> marked(dayCell(plans, later)));
		assertEquals(later.substring(0, 4) + "年", year.getText().toString());
		// Day 10 of that month has no plan, so it stays plain.
		assertFalse(marked(dayCell(plans, day(3, 10))));
	}

	@Test
	public void addingADayPlanSavesItAndTheCalendarShowsIt() {
		// D1 and D3 are listings because their category is below 12, while D2 is a buy demand of
		// the second customer.
		customer("c9001", "孙先生");
		customer("c9002", "周女士");
		demand("D1", 0, "CS0001", "阳光小区", "301", "c9001");
		demand("D2", 12, "QG0001", "金色家园", null, "c9002");
		demand("D3", 1, "CZ0001", "金色家园", "1202", "c9002");
		Activity plans = openPlans().get();
		menu(plans, R.id.tv_sale);
		Activity add = next(XbAddRiJiHuaActivity.class);
		waitUntil("plan row", () -> add.findViewById(R.id.tv_riqi) != null);
		add.findViewById(R.id.tv_riqi).performClick();
		pickDate(today());
		// Type item 1 is 带看.
		pickType(add, 1);
		assertEquals("带看", ((TextView) add.findViewById(R.id.tv_leixing)).getText().toString());

		add.findViewById(R.id.edtFangYuan_Name).performClick();
		// the customer picker narrows 张三's customers to the name typed
		Activity customers = next(XbShenQingAddRenActivity.class);
		assertTrue(screenOf(customers).contains("客人筛选"));
		((EditText) customers.findViewById(R.id.tv_search)).setText("孙先");
		assertEquals(List.of("孙先生 |"), pickerRows(customers, 1));
		pick(customers, null, "孙先生");
		waitForText(add, R.id.edtFangYuan_Name, "孙先生");
		add.findViewById(R.id.edtFangYuan).performClick();
		Activity houses = next(GB_Select_FangYuanActivity.class);
		// The house picker lists only the picked customer's listings: D1 for this customer.
		assertEquals(List.of("阳光小区 301 出售住宅 | CS0001  出售住宅 |"), pickerRows(houses, 1));
		pick(houses, null, "阳光小区 301 出售住宅");
		waitForText(add, R.id.edtFangYuan, "阳光小区 301 出售住宅");

		add.findViewById(R.id.edtKeYuan_Name).performClick();
		pick(next(XbShenQingAddRenActivity.class), "周", "周女士");
		waitForText(add, R.id.edtKeYuan_Name, "周女士");
		add.findViewById(R.id.edtKeYuan).performClick();
		// For the second customer the picker lists D2, the buy demand, which is taken by its
		// label.
		pick(next(GB_Select_FangYuanActivity.class), null, "周女士 求购住宅");
		waitForText(add, R.id.edtKeYuan, "周女士 求购住宅");
		((EditText) add.findViewById(R.id.edtQiTa)).setText("带客户看两套");
		add.findViewById(R.id.btn_titlebar_right).performClick();
		waitForToast("操作成功");
		assertTrue(add.isFinishing());

		JsonObject saved = table("PlanDaily").get(0);
		assertEquals(ZHANGSAN, Store.str(saved, "Bid"));
		// 带看 is stored as PType 5.
		assertEquals(5, saved.get("PType").getAsInt());
		// The first customer and listing fill CustId and FDemandId; the second customer and demand
		// fill CustId1 and KDemandId.
		assertEquals("c9001", Store.str(saved, "CustId"));
		assertEquals("D1", Store.str(saved, "FDemandId"));
		assertEquals("c9002", Store.str(saved, "CustId1"));
		assertEquals("D2", Store.str(saved, "KDemandId"));
		String time = Store.str(saved, "PlanTime");
		assertTrue(time.startsWith(today()));
		// The saved time's HH:mm starts at index 11 of "yyyy-MM-dd HH:mm" and leads the calendar
		// row.
		waitForDayRows(plans, List.of(time.substring(11) + " | 带看：阳光小区 301 出售住宅，周女士 求购住宅，带客户看两套 |"));
		assertTrue(marked(dayCell(plans, today())));
	}

	@Test
	public void editingADayPlanLoadsItAndSavesTheChange() {
		// Extra fields are added so the edit form has a customer and a house to show.
		JsonObject p = dayPlan("p1", ZHANGSAN, today() + " 09:30", 4, "实勘", "阳光小区301", "看采光");
		p.addProperty("Cust", "孙先生");
		p.addProperty("CustId", "c9001");
		p.addProperty("FDemandId", "D1");
		p.addProperty("HouseSource", "阳光小区301");
		Activity plans = openPlans().get();
		Activity detail = openFirstPlan(plans);
		detail.findViewById(R.id.tv_edit).performClick();
		Activity edit = next(XbAddRiJiHuaActivity.class);
		assertTrue(screenOf(edit).contains("编辑日计划"));
		// The form fills in after it loads, so the wait looks for the remark in the 其他 field.
		waitUntil("the plan", () -> edit.findViewById(R.id.edtQiTa) != null
				&& "看采光".equals(((TextView) edit.findViewById(R.id.edtQiTa)).getText().toString()));
		assertEquals(today() + " 09:30", ((TextView) edit.findViewById(R.id.tv_riqi)).getText().toString());
		assertEquals("实勘", ((TextView) edit.findViewById(R.id.tv_leixing)).getText().toString());
		assertEquals("孙先生", ((TextView) edit.findViewById(R.id.edtFangYuan_Name)).getText().toString());
		assertEquals("阳光小区301", ((TextView) edit.findViewById(R.id.edtFangYuan)).getText().toString());

		((EditText) edit.findViewById(R.id.edtQiTa)).setText("看采光和户型");
		edit.findViewById(R.id.btn_titlebar_right).performClick();
		waitForToast("操作成功");
		// Editing keeps one row with the same Id rather than adding another.
		assertEquals(1, table("PlanDaily").size());
		JsonObject saved = table("PlanDaily").get(0);
		assertEquals("p1", Store.str(saved, "Id"));
		assertEquals("看采光和户型", Store.str(saved, "Remark"));
		waitForDayRows(plans, List.of("09:30 | 实勘：阳光小区301，看采光和户型 |"));
	}

	@Test
	public void planDetailShowsThePlanAndDeletingDropsIt() {
		dayPlan("p1", ZHANGSAN, today() + " 09:30", 5, "带看", "阳光小区301", "金色家园", "带客户看两套");
		Activity plans = openPlans().get();
		Activity detail = openFirstPlan(plans);
		java.util.Calendar c = java.util.Calendar.getInstance();
		// Month, day and weekday are built the way the detail writes them, using the app's own
		// getWeek.
		String md = (c.get(java.util.Calendar.MONTH) + 1) + "月" + c.get(java.util.Calendar.DAY_OF_MONTH) + "日・"
				+ com.dalbevex.esferp.util.StringUtils.getWeek(c.getTime());
		waitUntil("the plan", () -> visibleText(detail.getWindow().getDecorView()).contains("带看 | " + md + " | 09:30 | 阳光小区301 | 金色家园 | 备注:带客户看两套 | 编辑 | 删除"));

		detail.findViewById(R.id.tv_del).performClick();
		// The latest dialog is the delete confirmation.
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(visibleText(confirm.getWindow().getDecorView()).contains("确定要删除这条计划吗？"));
		confirm.findViewById(R.id.tv_Ok).performClick();
		waitForToast("操作成功");
		assertTrue(table("PlanDaily").isEmpty());
		waitForDayRows(plans, List.of());
		// With its only plan gone, today's cell is no longer bold.
		assertFalse(marked(dayCell(plans, today())));

		// deleted already: the server's answer is shown
		detail.findViewById(R.id.tv_del).performClick();
		// The detail stays open after the delete, so its button can be pressed again against the
		// missing row.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_Ok).performClick();
		waitForToast("未找到该计划");
	}

	@Test
	public void dayPlanNeedsADateATypeAndTheCustomerBeforeTheHouse() {
		Activity plans = openPlans().get();
		menu(plans, R.id.tv_sale);
		Activity add = next(XbAddRiJiHuaActivity.class);
		waitUntil("plan row", () -> add.findViewById(R.id.tv_riqi) != null);
		add.findViewById(R.id.btn_titlebar_right).performClick();
		// The date is checked on the screen before anything is sent.
		waitForToast("请选择日期");

		// a date without a type: the server's answer, and the screen stays
		add.findViewById(R.id.tv_riqi).performClick();
		pickDate(today());
		add.findViewById(R.id.btn_titlebar_right).performClick();
		// The type check is the server's answer; nothing is stored and the form stays open.
		waitForToast("请选择类型");
		assertFalse(add.isFinishing());
		assertTrue(table("PlanDaily").isEmpty());

		pickType(add, 0);
		// Empties the started-activity queue so the check below sees only what the house click
		// starts.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null)
			; // the screens started before
		add.findViewById(R.id.edtFangYuan).performClick();
		waitForToast("请选择客人");
		// Without a customer, the house field only warns and starts no picker.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** The screen comes back to the front once the one it started finishes, as on a device. */
	private static void backTo(ActivityController<?> c) {
		// Pausing, stopping, restarting and resuming the screen mimics its return to the front
		// after the screen it started has closed.
		c.pause().stop().restart().resume();
	}

	@Test
	public void monthPlansListAndANewDraft() {
		ActivityController<XbJiHuaActivity> c = openPlans();
		Activity plans = c.get();
		plans.findViewById(R.id.btn_my_guangbo).performClick();
		// One seeded month plan belongs to the logged-in broker.
		assertEquals(List.of("2026-11 月计划 |"), monthRows(plans, 1));

		menu(plans, R.id.tv_rent);
		Activity add = next(XbAddYueJiHuaActivity.class);
		assertTrue(screenOf(add).contains("新增月计划"));
		add.findViewById(R.id.ll_yuefen).performClick();
		// Only the year and month of the picked date are kept, as YearMth shows.
		pickDate("2027-01-01");
		// The fields get 1 to 9 in order, so List entry 0 holds "1" and entry 8 holds "9".
		for (int i = 0; i < PLAN_FIELDS.length; i++)
			((EditText) add.findViewById(PLAN_FIELDS[i])).setText(String.valueOf(i + 1));
		add.findViewById(R.id.btn_search).performClick();
		waitForToast("操作成功");
		assertTrue(add.isFinishing());
		// The list is read after the plans screen has come back to the front, with the later month
		// listed first.
		backTo(c);
		assertEquals(List.of("2027-01 月计划 |", "2026-11 月计划 |"), monthRows(plans, 2));

		// Index 2: the table held two seeded month plans, and the new one is appended.
		JsonObject saved = table("PlanMonth").get(2);
		assertEquals(ZHANGSAN, Store.str(saved, "Bid"));
		assertEquals("2027-01", Store.str(saved, "YearMth"));
		assertEquals("1", planOf(saved, 0, "Plan"));
		assertEquals("9", planOf(saved, 8, "Plan"));
		assertTrue(saved.get("Draft").getAsBoolean());
	}

	@Test
	public void aDraftMonthPlanIsOpenedAndChanged() {
		// The seeded plan is copied as a draft of another month; PSt is dropped, and the last test
		// sets PSt to mark a plan as handed in.
		JsonObject draft = monthPlan("m1001").deepCopy();
		draft.addProperty("Id", "m2001");
		draft.addProperty("YearMth", "2027-01");
		draft.remove("PSt");
		table("PlanMonth").add(draft);
		Activity plans = openPlans().get();
		// Two plans are listed, the draft's later month first, so the first row opened is the
		// draft.
		Activity edit = openFirstMonthPlan(plans, 2);
		waitForText(edit, R.id.tv_yuefen, "2027-01");
		assertTrue(screenOf(edit).contains("编辑月计划"));
		assertEquals("40", ((TextView) edit.findViewById(R.id.edt_Gj)).getText().toString());
		// A draft shows no summary fields.
		assertEquals(View.GONE, edit.findViewById(R.id.edt_Gjs).getVisibility());

		((EditText) edit.findViewById(R.id.edt_Gj)).setText("50");
		edit.findViewById(R.id.btn_search).performClick();
		waitForToast("操作成功");
		assertEquals("50", planOf(monthPlan("m2001"), 6, "Plan"));
		assertEquals("2027-01", Store.str(monthPlan("m2001"), "YearMth"));
	}

	@Test
	public void theSummaryOfADueMonthPlanIsWrittenBesideItsPlans() {
		Activity plans = openPlans().get();
		Activity edit = openFirstMonthPlan(plans, 1);
		// The seeded plan is due, so its plan fields are read-only and its summary fields are
		// shown.
		waitForText(edit, R.id.edt_Dk, "12");
		assertEquals(View.VISIBLE, edit.findViewById(R.id.edt_Dks).getVisibility());
		assertFalse(edit.findViewById(R.id.edt_Dk).isFocusable());
		for (int i = 0; i < SUMMARY_FIELDS.length; i++)
			((EditText) edit.findViewById(SUMMARY_FIELDS[i])).setText("完成" + i);
		edit.findViewById(R.id.btn_search).performClick();
		waitForToast("操作成功");

		JsonObject saved = monthPlan("m1001");
		assertEquals("完成0", planOf(saved, 0, "SCont"));
		assertEquals("完成5", planOf(saved, 5, "SCont"));
		// Saving the summary leaves the plan values as they were.
		assertEquals("12", planOf(saved, 5, "Plan"));
		// SSt is still unset after the summary is saved.
		assertNull(Store.str(saved, "SSt"));
	}

	@Test
	public void aSecondPlanForAMonthIsRefusedAndASubmittedOneIsReadOnly() {
		ActivityController<XbJiHuaActivity> c = openPlans();
		Activity plans = c.get();
		menu(plans, R.id.tv_rent);
		Activity add = next(XbAddYueJiHuaActivity.class);
		add.findViewById(R.id.ll_yuefen).performClick();
		pickDate("2026-11-01");
		add.findViewById(R.id.btn_search).performClick();
		// The seeded plan's month is refused by the server; the form stays open with its button
		// enabled and no row is added.
		waitForToast("2026-11已有月计划");
		assertFalse(add.isFinishing());
		assertTrue(add.findViewById(R.id.btn_search).isEnabled());
		assertEquals(2, table("PlanMonth").size());

		// handed in: plans read-only, no button; a summary handed in: read-only too
		monthPlan("m1001").addProperty("PSt", 0);
		monthPlan("m1001").addProperty("SSt", 0);
		Activity edit = openFirstMonthPlan(plans, 1);
		waitForText(edit, R.id.edt_Dk, "12");
		assertFalse(edit.findViewById(R.id.edt_Dk).isFocusable());
		assertFalse(edit.findViewById(R.id.edt_Dks).isFocusable());
		// A plan with both parts handed in offers no save button.
		assertEquals(View.GONE, edit.findViewById(R.id.btn_search).getVisibility());
	}
}
