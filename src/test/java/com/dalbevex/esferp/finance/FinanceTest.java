/*
 * Drives the finance-order screens end to end under Robolectric. Each test logs in and opens the
 * order list through openFinance, then reaches the edit form from a row's button or from the type
 * popup. It checks what the form shows and what lands in the Finance and FinancePhoto tables.
 * page, row, photoGrid, title and submit are the shared steps: page finds the list of the tab the
 * ViewPager shows now, row picks a list child by its text, and photoGrid reaches into the form's
 * photo section by position. Some tests remove a seeded row from the Finance table before a tap,
 * so the screen meets an order that is no longer there.
 */
package com.dalbevex.esferp.finance;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalbevex.esferp.AppTest;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.FinanceOrderActivity;
import com.dalbevex.esferp.gongban.activity.FinanceOrderEditActivity;
import com.dalbevex.esferp.gongban.activity.KeyManSearchActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finance orders (金融 on the workbench): the lists, a new order with its attachments, modify, view. */
public class FinanceTest extends AppTest {

	/** Logs in, 工作台, 金融. */
	static FinanceOrderActivity openFinance() {
		// Taps the 金融 cell of the workbench after logging in; next is expected to yield the
		// FinanceOrderActivity that tap starts.
		openWorkbench(loginToMain(), "金融");
		return (FinanceOrderActivity) next(FinanceOrderActivity.class);
	}

	/** The list of the tab (未完成/已完成) shown now, once it shows the text. */
	static ListView page(FinanceOrderActivity a, String text) {
		ViewPager pager = a.findViewById(R.id.pager);
		// A one-element array lets the lambda hand back the list it finds, since a local captured
		// by a lambda must be effectively final.
		final ListView[] list = new ListView[1];
		waitUntil(text, () -> {
			// FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
			// this finds the fragment of the tab on screen now.
			Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
			// While the pager is still building, the fragment or its view can be missing; null
			// makes the wait try again.
			list[0] = f == null || f.getView() == null ? null : findVisible(f.getView(), ListView.class);
			// Waiting for the text as well means the list returned already holds loaded rows, not
			// an empty list.
			return list[0] != null && visibleText(list[0]).contains(text);
		});
		return list[0];
	}

	/** The row of the list that shows the text. */
	static View row(ViewGroup list, String text) {
		// Only the children the list has laid out are searched, and the first match wins; with no
		// match the test fails with the text named.
		for (int i = 0; i < list.getChildCount(); i++)
			if (visibleText(list.getChildAt(i)).contains(text))
				return list.getChildAt(i);
		throw new AssertionError("no row " + text);
	}

	static String title(Activity form) {
		return ((TextView) form.findViewById(R.id.tv_title)).getText().toString();
	}

	static void submit(Activity form) {
		form.findViewById(R.id.btn_titlebar_right).performClick();
	}

	/** The photo grid of the form's n-th photo type. */
	static GridView photoGrid(Activity form, int n) {
		ViewGroup photos = form.findViewById(R.id.ll_photo);
		// The grids sit at odd child positions, one after each other child, so n=0 gives child 1
		// and n=6 gives child 13.
		return (GridView) photos.getChildAt(2 * n + 1);
	}

	/** The grid's add cell, 从相册选择, and the gallery hands back a picture. */
	static void addPhoto(Activity form, GridView grid) throws Exception {
		// The add cell is the adapter's last position: a grid with 3 items clicks position 2.
		grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
		pickFromAlbum(form);
	}

	@Test
	public void myOrdersByStateAndDrafts() {
		FinanceOrderActivity a = openFinance();
		// The unfinished tab is the one shown before any tab button is pressed.
		String unfinished = visibleText(page(a, "JR202612019101"));
		assertTrue(unfinished, unfinished.contains("申请编号：JR202612019101 | 2026-12-01 10:00 | 业务类型 | 代理交易办证 | 申请人 | 周先生 | 13911112222 | 经纪人 | 张三 | 13800000001 | 查看 | 修改"));
		// not the finished order, not the draft (no attachment yet), not 李四's order
		assertFalse(unfinished, unfinished.contains("JR202611209102") || unfinished.contains("JR202612039103") || unfinished.contains("JR202612029104"));

		a.findViewById(R.id.btn_finsh_order).performClick();
		String finished = visibleText(page(a, "JR202611209102"));
		// Finished rows end with 查看 alone, while the unfinished row above also offers 修改.
		assertTrue(finished, finished.contains("代理按揭 | 申请人 | 郑女士") && finished.endsWith("查看 |"));
		assertFalse(finished, finished.contains("JR202612019101"));

		a.findViewById(R.id.btn_draft).performClick();
		// Drafts are searched for in the whole window rather than through page.
		waitUntil("the drafts", () -> visibleText(a.getWindow().getDecorView()).contains("JR202612039103"));
		String drafts = visibleText(a.getWindow().getDecorView());
		// The unfinished orders and their header are gone once the drafts show.
		assertFalse(drafts, drafts.contains("JR202612019101") || drafts.contains("未完成订单"));
		// a draft row opens the order read-only
		ListView list = findVisible(a.getWindow().getDecorView(), ListView.class);
		list.performItemClick(row(list, "JR202612039103"), 0, 0);
		Activity form = next(FinanceOrderEditActivity.class);
		// The form loads the order after it opens, so the title is waited for.
		waitUntil("the order", () -> "查看垫资赎楼".equals(title(form)));
		assertEquals("孙先生", ((TextView) form.findViewById(R.id.edt_applicants_name)).getText().toString());
		// whole months, as the form reads them back on save
		assertEquals("2", ((TextView) form.findViewById(R.id.edt_occupancy_time)).getText().toString());
	}

	@Test
	public void newOrderThenItsAttachments() throws Exception {
		FinanceOrderActivity a = openFinance();
		// The title-bar button on the list opens the popup of order types.
		a.findViewById(R.id.btn_titlebar_right).performClick();
		View types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertTrue(visibleText(types).startsWith("请选择类型 | 代理交易办证 | 代理按揭 | 办理赠与 | 办理继承 | 垫资赎楼 | 房产分割 | 离婚析产登记"));
		// Each type is a child of ll_dialog_body_holder, picked by its text.
		row((ViewGroup) types.findViewById(R.id.ll_dialog_body_holder), "代理交易办证").performClick();
		Activity form = next(FinanceOrderEditActivity.class);
		assertEquals("登记代理交易办证", title(form));
		// The broker field is already filled with the logged-in user.
		assertEquals("张三", ((TextView) form.findViewById(R.id.edt_broker_name)).getText().toString());
		type(form, R.id.edt_weituoren_name, "陈先生");
		type(form, R.id.edt_weituoren_phone, "13512345678");
		type(form, R.id.edt_seller_name, "陈先生");
		type(form, R.id.edt_buyer_name, "林女士");
		type(form, R.id.edt_wuyedizhi, "翠苑二区6幢301");
		type(form, R.id.edt_shoufei, "25000");

		// 跟单人: the search finds 李四 by name and hands him back (result 21)
		form.findViewById(R.id.tv_gendanren).performClick();
		// The search is started for a result, which Robolectric does not run, so the test builds
		// the search activity from the captured intent and later feeds its result back with
		// receiveResult.
		Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
		KeyManSearchActivity search = Robolectric.buildActivity(KeyManSearchActivity.class, request).setup().get();
		((TextView) search.findViewById(R.id.edt_search)).setText("李");
		ListView people = findVisible(search.getWindow().getDecorView(), ListView.class);
		// one person and the list's footer
		waitUntil("the search", () -> people.getAdapter().getCount() == 2
				&& "李四  西湖门店".equals(((TextView) people.getAdapter().getView(0, null, people)).getText().toString()));
		// Tapping the first person sets the search's result code and intent.
		people.performItemClick(null, 0, 0);
		shadowOf(form).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		assertEquals("李四", ((TextView) form.findViewById(R.id.tv_gendanren)).getText().toString());

		submit(form);
		// Saving keeps the same form open and switches it to the attachment step, which hides the
		// table section ll_biaoge.
		waitUntil("the form saved", () -> "上传附件".equals(title(form)));
		assertTrue(ShadowToast.showedToast("发布金融表单成功!"));
		assertEquals(View.GONE, form.findViewById(R.id.ll_biaoge).getVisibility());
		// The saved order is the last row of the Finance table.
		JsonObject order = table("Finance").get(table("Finance").size() - 1);
		// The fields are joined with spaces so one assertion shows every mismatch at once; the fee
		// typed as 25000 is stored as 25000.0.
		assertEquals("1 陈先生 13512345678 林女士 翠苑二区6幢301 25000.0 李四 a1b2c3d4-0001-4000-8000-000000000001",
				order.get("FType").getAsString() + " " + order.get("FEName").getAsString() + " " + order.get("Fep").getAsString() + " "
						+ order.get("BName").getAsString() + " " + order.get("Fpa").getAsString() + " " + order.get("Toa").getAsString() + " "
						+ order.get("DbName").getAsString() + " " + order.get("FbId").getAsString());
		// until it has an attachment the order is a draft
		a.findViewById(R.id.btn_draft).performClick();
		// The draft list is on the order activity under the form, which stays open.
		waitUntil("the draft", () -> visibleText(a.getWindow().getDecorView()).contains(order.get("FNum").getAsString()));

		submit(form);
		// Submitting the attachment step with no photo is refused with a dialog.
		waitUntil("the check", () -> dialogText().contains("请选择上传图片"));
		ShadowDialog.getLatestDialog().dismiss();
		addPhoto(form, photoGrid(form, 1)); // 身份证和身份证复印件
		submit(form);
		waitUntil("the upload", () -> ShadowToast.showedToast("上传附件成功!"));
		assertTrue(form.isFinishing());
		JsonObject photo = table("FinancePhoto").get(table("FinancePhoto").size() - 1);
		// The photo row points at the order's FId, and the photo type is the grid index plus one:
		// grid 1 gives 2 here, as grid 0 gives 1 in the modify test.
		assertEquals(order.get("FId").getAsString() + " 2", photo.get("Fid").getAsString() + " " + photo.get("PhotoType").getAsInt());
		a.findViewById(R.id.btn_my_order).performClick();
		// With an attachment the order now appears under 我的订单.
		page(a, order.get("FNum").getAsString());
	}

	@Test
	public void modifyOrderReplacingItsAttachments() throws Exception {
		FinanceOrderActivity a = openFinance();
		row(page(a, "JR202612019101"), "JR202612019101").findViewById(R.id.tv_motiy).performClick();
		Activity form = next(FinanceOrderEditActivity.class);
		TextView name = form.findViewById(R.id.edt_weituoren_name);
		// The form fills in the order after it opens, so the name is waited for.
		waitUntil("the order", () -> "周先生".equals(name.getText().toString()));
		assertEquals("编辑代理交易办证", title(form));
		assertEquals("李四", ((TextView) form.findViewById(R.id.tv_gendanren)).getText().toString());
		// The stored fee reads back as 30000.0.
		assertEquals("30000.0", ((TextView) form.findViewById(R.id.edt_shoufei)).getText().toString());
		name.setText("周志明");
		// the two stored 房地产权证 deleted, one added
		GridView grid = photoGrid(form, 0);
		// Two stored photos plus the add cell.
		assertEquals(3, grid.getAdapter().getCount());
		// After the first delete the second photo moves to position 0, so the same position is
		// deleted twice, each time through a freshly built cell view.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_delete).performClick();
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_delete).performClick();
		// Only the add cell remains.
		assertEquals(1, grid.getAdapter().getCount());
		addPhoto(form, grid);
		submit(form);
		waitUntil("the save", () -> ShadowToast.showedToast("编辑成功!"));
		assertTrue(form.isFinishing());
		// byField picks the order row whose FId is 9101.
		assertEquals("周志明", backend.store.byField(table("Finance"), "FId", "9101").get("FEName").getAsString());
		List<String> photos = new ArrayList<>();
		for (JsonObject p : table("FinancePhoto"))
			if (p.get("Fid").getAsString().equals("9101"))
				photos.add(p.get("Id").getAsString() + " " + p.get("PhotoType").getAsInt());
		assertEquals(1, photos.size());
		// The photo left is the new one, not a seeded one whose id starts with fp9101.
		assertFalse(photos.get(0), photos.get(0).startsWith("fp9101"));
		assertTrue(photos.get(0).endsWith(" 1"));
		// The list shows the new name after the form closes.
		page(a, "周志明");
	}

	@Test
	public void viewOrderReadOnly() {
		FinanceOrderActivity a = openFinance();
		a.findViewById(R.id.btn_finsh_order).performClick();
		// btn_check is the row's 查看 link.
		row(page(a, "JR202611209102"), "JR202611209102").findViewById(R.id.btn_check).performClick();
		Activity form = next(FinanceOrderEditActivity.class);
		waitUntil("the order", () -> "查看代理按揭".equals(title(form)));
		assertEquals("郑女士", ((TextView) form.findViewById(R.id.edt_weituoren_name)).getText().toString());
		assertEquals("公积金按揭", ((TextView) form.findViewById(R.id.tv_anjie_type)).getText().toString());
		// View mode hides the save button and makes the fields unfocusable.
		assertEquals(View.GONE, form.findViewById(R.id.btn_titlebar_right).getVisibility());
		assertFalse(form.findViewById(R.id.edt_weituoren_name).isFocusable());
		// the stored 买卖居间合同 is shown; the grid takes no taps
		GridView grid = photoGrid(form, 6);
		assertEquals(2, grid.getAdapter().getCount());
		// Position 1 is the last cell, the one addPhoto taps in edit mode; here it opens nothing.
		grid.performItemClick(null, 1, 0);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
		// The 按揭 type field opens no picker in view mode.
		form.findViewById(R.id.tv_anjie_type).performClick();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
	}

	@Test
	public void orderGoneSinceTheList() {
		FinanceOrderActivity a = openFinance();
		// The row is taken while the order still exists, then the order is removed before the tap.
		View row = row(page(a, "JR202612019101"), "JR202612019101");
		table("Finance").remove(backend.store.byField(table("Finance"), "FId", "9101"));
		row.findViewById(R.id.tv_motiy).performClick();
		Activity form = next(FinanceOrderEditActivity.class);
		waitUntil("the dialog", () -> dialogText().contains("从服务获取最新金融信息失败，请稍后重试!"));
		// The positive button of the load-failure dialog closes the form.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
		assertTrue(form.isFinishing());
	}

	@Test
	public void phoneChecksStopTheSave() {
		FinanceOrderActivity a = openFinance();
		a.findViewById(R.id.btn_titlebar_right).performClick();
		View types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		row((ViewGroup) types.findViewById(R.id.ll_dialog_body_holder), "垫资赎楼").performClick();
		Activity form = next(FinanceOrderEditActivity.class);
		int before = table("Finance").size();
		type(form, R.id.edt_applicants_name, "孙先生");
		// A 7-digit applicant phone is refused before anything is saved.
		type(form, R.id.edt_applicants_phone, "1351234");
		submit(form);
		assertTrue(dialogText(), dialogText().contains("请输入正确的垫资申请人电话"));
		ShadowDialog.getLatestDialog().dismiss();
		// Clearing the applicant phone lets the check go on to the broker phone, where the
		// 11-digit number starting with 0 is refused.
		type(form, R.id.edt_applicants_phone, "");
		type(form, R.id.edt_broker_phone, "02188889999");
		submit(form);
		assertTrue(dialogText(), dialogText().contains("请输入正确的经纪人电话"));
		// Neither refusal saved a row, and the form is still the new-order form.
		assertEquals(before, table("Finance").size());
		assertEquals("登记垫资赎楼", title(form));
	}

	@Test
	public void serverRefusesTheSave() {
		FinanceOrderActivity a = openFinance();
		row(page(a, "JR202612019101"), "JR202612019101").findViewById(R.id.tv_motiy).performClick();
		Activity form = next(FinanceOrderEditActivity.class);
		waitUntil("the order", () -> "周先生".equals(((TextView) form.findViewById(R.id.edt_weituoren_name)).getText().toString()));
		// The order is removed after the form has loaded it, so only the save meets the missing
		// order.
		table("Finance").remove(backend.store.byField(table("Finance"), "FId", "9101"));
		submit(form);
		waitUntil("the answer", () -> ShadowToast.showedToast("该金融单不存在"));
		// On the refusal the form stays open and its save button is clickable again, so the save
		// can be retried.
		assertFalse(form.isFinishing());
		assertTrue(form.findViewById(R.id.btn_titlebar_right).isClickable());
	}
}
