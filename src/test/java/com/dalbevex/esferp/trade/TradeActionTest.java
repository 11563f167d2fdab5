/*
 * Exercises the actions menu of the order detail screen against the backend store: deposit lock
 * and unlock, deposit application and approval, contract refusal, refusals, and the follow-up and
 * edit entries. Each test opens an order by its row in the list, opens a menu section with menu(),
 * picks an item and confirms the dialog. It then waits for the result dialog before reading the
 * stored transaction. Because the detail screen reloads the order after an action, a second action
 * uses menuShowing(), which reopens the menu until the expected item appears.
 */
package com.dalbevex.esferp.trade;

import android.app.Dialog;
import android.widget.EditText;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.FaGuangBoActivity;
import com.dalbevex.esferp.gongban.activity.XbDingDanDetailsActivity;
import com.dalbevex.esferp.gongban.activity.XbJYEditXinXiActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The order's actions menu: flow applications, locks, approvals, follow-up and edit, and their checks. */
public class TradeActionTest extends TradeTest {
	/** Opens the 处理 menu of the detail screen and the section of that title. */
	static Dialog menu(XbDingDanDetailsActivity a, String section) {
		// The title bar's right button opens the menu dialog, which is recognised by its edit
		// item; clicking the section title then shows that section's items.
		a.findViewById(R.id.btn_titlebar_right).performClick();
		Dialog menu = dialogWith("编辑交易");
		click(menu.getWindow().getDecorView(), section);
		return menu;
	}

	/** The menu once it shows that item (the detail reloads the order after an action). */
	static Dialog menuShowing(XbDingDanDetailsActivity a, String section, String item) {
		// A one-element array lets the lambda pass the dialog it found back out of waitUntil.
		Dialog[] shown = new Dialog[1];
		waitUntil("menu with " + item, () -> {
			shown[0] = menu(a, section);
			// A menu without the item is dismissed, so the next poll opens a fresh menu from the
			// reloaded order; the lambda reports success only while the dialog is still showing.
			if (!visibleText(shown[0].getWindow().getDecorView()).contains(item))
				shown[0].dismiss();
			return shown[0].isShowing();
		});
		return shown[0];
	}

	static void confirm(Dialog dlg) {
		// Every confirmation and approval dialog in these tests has its accept button under this
		// id.
		dlg.findViewById(R.id.btn_positive).performClick();
	}

	@Test
	public void lockingTheDepositShowsInTheMenuAfterwards() {
		XbDingDanDetailsActivity a = openOrder(1);
		click(menu(a, "意向").getWindow().getDecorView(), "意向金锁定");
		confirm(dialogWith("您确定要发起意向金锁定吗？"));
		// Waiting for the success dialog makes sure the request has finished before the store is
		// read.
		dialogWith("操作成功");
		assertTrue(stored("JY20240001").getAsJsonObject("Intent").get("Lk").getAsBoolean());

		// The unlock item appears only after the detail has reloaded the locked order, which is
		// why menuShowing is used here rather than menu.
		Dialog menu = menuShowing(a, "意向", "取消意向金锁定");
		click(menu.getWindow().getDecorView(), "取消意向金锁定");
		confirm(dialogWith("您确定要发起取消意向金锁定吗？"));
		dialogWith("操作成功");
		assertFalse(stored("JY20240001").getAsJsonObject("Intent").get("Lk").getAsBoolean());
	}

	@Test
	public void depositApplicationThenApprovalWithComment() {
		XbDingDanDetailsActivity a = openOrder(1);
		click(menu(a, "意向").getWindow().getDecorView(), "意向申请");
		confirm(dialogWith("您确定要发起意向申请吗？"));
		dialogWith("操作成功");
		assertEquals(1, stored("JY20240001").get("YxSta").getAsInt());

		click(menuShowing(a, "意向", "意向金审批").getWindow().getDecorView(), "意向金审批");
		Dialog approval = dialogWith("拒绝");
		// The option under dkcl_ll_1 is chosen before the comment is typed; the assertions below
		// expect it to record an approval, moving the stored status from 1 to 2.
		approval.findViewById(R.id.dkcl_ll_1).performClick();
		((EditText) approval.findViewById(R.id.dkcl_ed)).setText("资料齐全");
		confirm(approval);
		dialogWith("操作成功");
		JsonObject t = stored("JY20240001");
		assertEquals(2, t.get("YxSta").getAsInt());
		assertEquals("订购中 after an approved deposit", 2, t.getAsJsonObject("Sys").get("St").getAsInt());
		assertTrue(t.get("Steps").toString(), t.get("Steps").toString().contains("\"Sna\":\"意向金审批\",\"Nr\":false,\"Iss\":true,\"Wa\":\"等待审批\",\"Sta\":1,\"Una\":\"张三\""));
	}

	@Test
	public void refusingTheContractSendsItBack() {
		XbDingDanDetailsActivity a = openOrder(0);
		click(menu(a, "合同").getWindow().getDecorView(), "合同审批");
		Dialog approval = dialogWith("拒绝");
		// The option under dkcl_ll_2 records a refusal: the step gets status 2 and the contract
		// status falls back to 0.
		approval.findViewById(R.id.dkcl_ll_2).performClick();
		((EditText) approval.findViewById(R.id.dkcl_ed)).setText("房款未到账");
		confirm(approval);
		dialogWith("操作成功");
		assertEquals("未审批 again", 0, stored("JY20240002").get("HtSta").getAsInt());
		assertTrue(stored("JY20240002").get("Steps").toString().contains("\"Sta\":2"));
	}

	@Test
	public void approvalChecksTheMissingPartAndTheServerRefusesWithoutApplication() {
		XbDingDanDetailsActivity a = openOrder(1);
		click(menuShowing(a, "合同", "合同审批").getWindow().getDecorView(), "合同审批");
		// Confirming with no option chosen is stopped by the app with a toast; the next two
		// refusals come back from the server as dialogs.
		confirm(dialogWith("拒绝"));
		waitForToast("你还没填写合同信息，请填写完再审批");

		click(menu(a, "意向").getWindow().getDecorView(), "意向金审批");
		confirm(dialogWith("拒绝"));
		dialogWith("没有待审批的意向金申请");

		click(menu(a, "交易").getWindow().getDecorView(), "接单");
		confirm(dialogWith("您确定要发起接单吗？"));
		dialogWith("该订单已接单或已作废");
	}

	@Test
	public void followUpAndEditOpenTheirScreens() {
		XbDingDanDetailsActivity a = openOrder(1);
		// The order's system id is read before the menus are used, so it can be compared with the
		// id the edit screen receives.
		String id = stored("JY20240001").getAsJsonObject("Sys").get("Id").getAsString();
		// This call only waits until the reloaded menu is showing; the follow-up item is then
		// clicked in that same dialog, found again by its edit item.
		menuShowing(a, "意向", "编辑交易");
		click(dialogWith("编辑交易").getWindow().getDecorView(), "跟进");
		next(FaGuangBoActivity.class);

		click(menu(a, "意向").getWindow().getDecorView(), "编辑交易");
		XbJYEditXinXiActivity edit = (XbJYEditXinXiActivity) next(XbJYEditXinXiActivity.class);
		assertEquals(id, edit.getIntent().getStringExtra("Id"));
		// The edit screen expects Type 1 when it is started from this menu; 0 is the default
		// returned if the extra is missing.
		assertEquals(1, edit.getIntent().getIntExtra("Type", 0));
	}
}
