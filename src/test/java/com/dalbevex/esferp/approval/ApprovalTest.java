/*
 * Walks the approval screens from the 我的 tab against the Exam records in the backend store.
 * XbShenPiActivity holds a pager of XbShenQingChildFragment lists, and a tapped row opens
 * XbShenPiDetails1Activity. There the title bar button opens either the decision popup or the 催办
 * screen. The helpers find a page by the tag the fragment pager gives it, read rows through the
 * adapter wrapped under the list's footer, and poll until the expected count shows. Some tests
 * change the store while a screen is open, to see how the app reports the server's refusal.
 */
package com.dalbevex.esferp.approval;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalbevex.esferp.AppTest;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.MainActivity;
import com.dalbevex.esferp.gongban.activity.XbShenPiActivity;
import com.dalbevex.esferp.gongban.activity.XbShenPiDetails1Activity;
import com.dalbevex.esferp.gongban.activity.XbShenQingCuiBanActivity;
import com.dalbevex.esferp.gongban.fragment.child.XbShenQingChildFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的 → 审批/申请: the lists, one item's form and steps, deciding, 催办. */
public class ApprovalTest extends AppTest {

	/** Login as 张三, 我的, 审批/申请. */
	private static XbShenPiActivity openApprovals() {
		MainActivity main = loginToMain();
		main.findViewById(R.id.tab_wode).performClick();
		// ll_shenpi appears only after the 我的 tab has been shown, so it is polled for before the
		// click.
		waitUntil("我的", () -> main.findViewById(R.id.ll_shenpi) != null);
		main.findViewById(R.id.ll_shenpi).performClick();
		return (XbShenPiActivity) next(XbShenPiActivity.class);
	}

	/** The list page at a tab position of the screen's pager. */
	private static XbShenQingChildFragment page(FragmentActivity a, int pos) {
		// Position 1 gives "android:switcher:" + the viewPager id + ":1". The page exists only
		// once the pager creates it, hence the poll.
		String tag = "android:switcher:" + R.id.viewPager + ":" + pos;
		waitUntil("page " + pos, () -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
		return (XbShenQingChildFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
	}

	/**
	 * The tab strip's first child holds the tab views, so the child at pos is the tab for that
	 * pager position.
	 */
	private static void tab(Activity a, int pos) {
		((ViewGroup) ((ViewGroup) a.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(pos).performClick();
	}

	/** The rows' text as shown, once the list holds n rows. */
	private static List<String> rows(Fragment page, int n) {
		// The list carries a footer, so its adapter is a HeaderViewListAdapter. The wrapped
		// adapter counts only the data rows.
		ListView lv = ((XbShenQingChildFragment) page).mPtrlContent.getListView();
		ListAdapter adapter = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
		// The wait is for exactly n rows, so rows(page, 0) also confirms that a list has emptied.
		waitUntil(n + " rows", () -> adapter.getCount() == n);
		List<String> rows = new ArrayList<>();
		// Each row view is turned into its visible texts joined by " | ", as in the expected
		// strings below.
		for (int i = 0; i < n; i++)
			rows.add(visibleText(adapter.getView(i, null, lv)));
		return rows;
	}

	private static void tapRow(Fragment page, int position) {
		ListView lv = ((XbShenQingChildFragment) page).mPtrlContent.getListView();
		lv.performItemClick(null, position, 0);
	}

	/** The items of the latest popup's list, as shown. */
	private static List<TextView> popupItems(int holder, int item) {
		// holder is the container of the popup's entries, and item is the TextView looked up
		// inside each entry.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ViewGroup items = popup.getContentView().findViewById(holder);
		List<TextView> list = new ArrayList<>();
		for (int i = 0; i < items.getChildCount(); i++)
			list.add((TextView) items.getChildAt(i).findViewById(item));
		return list;
	}

	/** The item opened from a list, with its form and steps loaded. */
	private static XbShenPiDetails1Activity openItem(Fragment page, int position, String shown) {
		// The details text is polled until it contains shown, which marks that the form and steps
		// have arrived.
		tapRow(page, position);
		XbShenPiDetails1Activity details = (XbShenPiDetails1Activity) next(XbShenPiDetails1Activity.class);
		waitUntil("form and steps", () -> visibleText(details.getWindow().getDecorView()).contains(shown));
		return details;
	}

	private JsonObject exam(String id) {
		return backend.store.byField(table("Exam"), "Id", id);
	}

	@Test
	public void listsApprovalsAndApplicationsByStatus() {
		XbShenPiActivity a = openApprovals();
		// Page 0 lists three items, newest 申请时间 first. Page 1 keeps only the one whose status is
		// 待审批.
		assertEquals(List.of(
				"采购申请 | 抄送我的 | 编号：SP2024030501 | 申请人：李四 | 申请时间：2024-03-05 16:20:00 |",
				"请假申请 | 已完成 | 编号：SP2024030401 | 申请人：李四 | 申请时间：2024-03-04 08:45:00 |",
				"请假申请 | 待审批 | 编号：SP2024030101 | 申请人：李四 | 申请时间：2024-03-01 09:30:00 |"),
				rows(page(a, 0), 3));
		tab(a, 1);
		assertEquals(List.of("请假申请 | 待审批 | 编号：SP2024030101 | 申请人：李四 | 申请时间：2024-03-01 09:30:00 |"),
				rows(page(a, 1), 1));

		// btn_my_guangbo switches to the broker's own applications. Their rows name the 审批人
		// instead of the 申请人, and page 0 then holds two.
		a.findViewById(R.id.btn_my_guangbo).performClick();
		assertEquals(List.of(
				"用印申请 | 已完成 | 编号：SP2024030301 | 审批人：李四 | 申请时间：2024-03-03 11:00:00 |",
				"费用报销 | 审批中 | 编号：SP2024030201 | 审批人：李四、王会计 | 申请时间：2024-03-02 10:00:00 |"),
				rows(page(a, 0), 2));
		tab(a, 2);
		assertEquals(1, rows(page(a, 2), 1).size());
	}

	@Test
	public void typeAndNameFiltersNarrowTheList() {
		XbShenPiActivity a = openApprovals();
		Fragment all = page(a, 0);
		rows(all, 3);
		View type = all.getView().findViewById(R.id.btn_status);
		// the types arrive beside the first page
		waitUntil("types", () -> {
			type.performClick();
			return popupItems(R.id.ll_filter_item_holder, R.id.text_title).size() == 2;
		});
		// Choosing the second type, "财务审批", puts its name on the button and narrows the list to
		// the one 采购申请 row.
		popupItems(R.id.ll_filter_item_holder, R.id.text_title).get(1).performClick();
		assertEquals("财务审批", ((TextView) type).getText().toString());
		assertTrue(rows(all, 1).get(0).startsWith("采购申请"));

		View name = all.getView().findViewById(R.id.btn_sort);
		List<String> names = new ArrayList<>();
		waitUntil("names of the type", () -> {
			name.performClick();
			names.clear();
			for (TextView t : popupItems(R.id.ll_filter_item_holder, R.id.text_title))
				names.add(t.getText().toString());
			return names.size() == 2;
		});
		// The names offered follow the chosen type. Picking 费用报销 empties the list, and the page
		// shows its no-result text.
		assertEquals(List.of("费用报销", "采购申请"), names);
		popupItems(R.id.ll_filter_item_holder, R.id.text_title).get(0).performClick();
		waitUntil("no 费用报销 to approve", () -> visibleText(all.getView()).contains("抱歉，没有找到相关客人信息!"));
		assertEquals(0, rows(all, 0).size());
	}

	@Test
	public void morePagesLoadFromTheFooter() {
		List<JsonObject> exams = table("Exam");
		JsonObject pending = exam("e1001");
		// Twelve copies of e1001 with ids p10 to p21, dated 2024-04-10 to 2024-04-21, bring the
		// list to 15 items. The first page holds 10 rows, so row 0 is dated 2024-04-21.
		for (int i = 10; i < 22; i++) {
			JsonObject e = pending.deepCopy();
			e.addProperty("Id", "p" + i);
			e.addProperty("Ct", "2024-04-" + i + " 09:00:00");
			exams.add(e);
		}
		XbShenPiActivity a = openApprovals();
		XbShenQingChildFragment all = page(a, 0);
		assertEquals("2024-04-21", rows(all, 10).get(0).split("申请时间：")[1].substring(0, 10));
		ListView lv = all.mPtrlContent.getListView();
		// The last item of the outer adapter is the footer, and its first child is the 加载更多 text
		// that loads the next page.
		TextView footer = (TextView) ((ViewGroup) lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv)).getChildAt(0);
		assertEquals("加载更多", footer.getText().toString());
		footer.performClick();
		// After the next page all 15 rows are there, and the last is the original SP2024030101
		// with the oldest date. The footer is then hidden.
		assertTrue(rows(all, 15).get(14).contains("SP2024030101"));
		assertEquals(View.GONE, footer.getVisibility());
	}

	@Test
	public void openedItemShowsFormAndSteps() {
		XbShenPiActivity a = openApprovals();
		Fragment all = page(a, 0);
		rows(all, 3);
		// Row 2 of page 0 is the pending 请假申请 SP2024030101, whose step name 部门经理审批 marks the
		// loaded details.
		XbShenPiDetails1Activity details = openItem(all, 2, "部门经理审批");
		waitUntil("the form and the steps", () -> visibleText(details.getWindow().getDecorView()).contains("请假事由 | 家中有事 |")
				&& visibleText(details.getWindow().getDecorView()).contains("发起申请 | 操作人：李四"));
		String text = visibleText(details.getWindow().getDecorView());
		// The expected texts cover the title bar with 处理, the form's fields under 请假信息, and the
		// first step with its operator and time.
		assertTrue(text, text.contains("请假申请 | 处理 |"));
		assertTrue(text, text.contains("请假信息 | 请假类型 | 事假 |"));
		assertTrue(text, text.contains("请假事由 | 家中有事 |"));
		assertTrue(text, text.contains("发起申请 | 操作人：李四 | 2024-03-01 09:30:00 | 部门经理审批 |"));
	}

	@Test
	public void approvingShowsSuccessAndTheListsReload() {
		XbShenPiActivity a = openApprovals();
		Fragment pendingTab = page(a, 1);
		rows(pendingTab, 1);
		XbShenPiDetails1Activity details = openItem(pendingTab, 0, "部门经理审批");
		// another item opened over it and closed again leaves this one its own record and its 处理
		Fragment all = page(a, 0);
		rows(all, 3);
		openItem(all, 1, "已完成").finish();
		// 拒绝 tapped, then 取消: the reopened popup shows 同意 chosen, and 同意 is what is sent
		details.findViewById(R.id.btn_titlebar_right).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.llYiJiang2).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvQu).performClick();
		details.findViewById(R.id.btn_titlebar_right).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// imgTick1 is visible, so 同意 is the choice after the cancel. tvQue then sends it with the
		// remark typed.
		assertEquals(View.VISIBLE, popup.findViewById(R.id.imgTick1).getVisibility());
		((EditText) popup.findViewById(R.id.edt_customer)).setText("同意休假");
		popup.findViewById(R.id.tvQue).performClick();
		// Closing the success dialog reloads both pages: the pending one empties and page 0 shows
		// the item as 已完成. In the store, the first step has Res 1 and the remark.
		waitForDialog("操作成功").findViewById(R.id.btn_positive).performClick();

		assertEquals(0, rows(pendingTab, 0).size());
		waitUntil("the new status", () -> rows(page(a, 0), 3).get(2).startsWith("请假申请 | 已完成 | 编号：SP2024030101"));
		JsonObject step = exam("e1001").getAsJsonArray("Steps").get(0).getAsJsonObject();
		assertEquals(1, step.get("Res").getAsInt());
		assertEquals("同意休假", Store.str(step, "Re"));
	}

	@Test
	public void leavingBeforeTheReplyShowsNothingAndTheListsReload() {
		XbShenPiActivity a = openApprovals();
		Fragment pendingTab = page(a, 1);
		rows(pendingTab, 1);
		XbShenPiDetails1Activity details = openItem(pendingTab, 0, "部门经理审批");
		details.findViewById(R.id.btn_titlebar_right).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvQue).performClick();
		// The details screen is finished right after sending, before any reply. No dialog appears,
		// and the pending list still reloads to empty.
		details.finish();
		assertEquals(0, rows(pendingTab, 0).size());
		assertEquals(null, ShadowDialog.getLatestDialog());
	}

	@Test
	public void handlingIsRefusedWhenNotTheBrokersTurn() {
		XbShenPiActivity a = openApprovals();
		Fragment all = page(a, 0);
		rows(all, 3);
		XbShenPiDetails1Activity finished = openItem(all, 1, "已完成");
		finished.findViewById(R.id.btn_titlebar_right).performClick();
		// An item that is 已完成 gets the refusal dialog straight from the title bar button.
		waitForDialog("您不能处理这个审批");

		// decided elsewhere while the screen was open: the server refuses, the app shows its answer
		XbShenPiDetails1Activity pending = openItem(all, 2, "部门经理审批");
		// Res 2 on the first step and Sta 3 on the Exam are set after the screen loaded. The app
		// still opens the popup, and the refusal is the server's answer.
		exam("e1001").getAsJsonArray("Steps").get(0).getAsJsonObject().addProperty("Res", 2);
		exam("e1001").addProperty("Sta", 3);
		pending.findViewById(R.id.btn_titlebar_right).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		popup.findViewById(R.id.llYiJiang2).performClick();
		popup.findViewById(R.id.tvQue).performClick();
		waitForDialog("您不能处理这个审批");
	}

	@Test
	public void hurryingAnOpenApplicationAndNotAFinishedOne() {
		XbShenPiActivity a = openApprovals();
		a.findViewById(R.id.btn_my_guangbo).performClick();
		Fragment mine = page(a, 0);
		rows(mine, 2);
		// Row 1 of the broker's own list is the open 费用报销 waiting on 财务审批. Its title bar button
		// opens XbShenQingCuiBanActivity.
		XbShenPiDetails1Activity open = openItem(mine, 1, "财务审批");
		open.findViewById(R.id.btn_titlebar_right).performClick();
		Activity cuiBan = next(XbShenQingCuiBanActivity.class);
		cuiBan.findViewById(R.id.btn_cuiban).performClick();
		waitForToast("操作成功");
		assertTrue(cuiBan.isFinishing());
		// 催办 is stored as a Remind row naming item e1002 and approver m1.
		List<JsonObject> reminds = table("Remind");
		assertEquals("e1002", Store.str(reminds.get(0), "ExamId"));
		assertEquals("m1", Store.str(reminds.get(0), "ApproverId"));

		XbShenPiDetails1Activity done = openItem(mine, 0, "已完成");
		// A finished item still labels the button 催办, but pressing it shows "该申请已完成" instead of
		// opening the screen.
		assertEquals("催办", ((TextView) done.findViewById(R.id.btn_titlebar_right)).getText().toString());
		done.findViewById(R.id.btn_titlebar_right).performClick();
		waitForDialog("该申请已完成");
	}
}
