/*
 * Works through the order edit screen section by section. Each test opens the screen from the
 * detail menu (the last test opens it as a listing's detail would), adds or changes an entry
 * through the screen that opens, saves, and checks both the redrawn section and the stored
 * transaction. Sections are found by their title view and the ancestor that holds the title bar.
 * Because a section reference goes stale once the screen redraws, tests find sections again inside
 * waitUntil, and compare against an earlier reference when a reload has to be proven. Pickers
 * started for a result are run and answered through forResult/handBack and pickPerson.
 */
package com.dalbevex.esferp.trade;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.XbDingDanDetailsActivity;
import com.dalbevex.esferp.gongban.activity.CommonDictSelectActivity;
import com.dalbevex.esferp.gongban.activity.CommonDictSelectActivity1;
import com.dalbevex.esferp.gongban.activity.XbDingDanActivity;
import com.dalbevex.esferp.gongban.activity.XbJYAddCanYuRenActivity;
import com.dalbevex.esferp.gongban.activity.XbJYAddKuanXiangActivity;
import com.dalbevex.esferp.gongban.activity.XbJYAddMaiFangActivity;
import com.dalbevex.esferp.gongban.activity.XbJYAddShouHouActivity;
import com.dalbevex.esferp.gongban.activity.XbJYAddshishoujineActivity;
import com.dalbevex.esferp.gongban.activity.XbJYEditKuanXiangActivity;
import com.dalbevex.esferp.gongban.activity.XbJYYeJiActivity;
import com.dalbevex.esferp.gongban.activity.XbJYEditXinXiActivity;
import com.dalbevex.esferp.gongban.activity.XbJiaoYiSearchActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Editing an order: the section views, the add screens they open, each section's save. */
public class TradeEditTest extends TradeTest {
	/** The edit screen of the order at that row, from the detail's menu. */
	XbJYEditXinXiActivity edit(int row) {
		// The order is opened first, so its data has loaded before the menu is used.
		XbDingDanDetailsActivity a = openOrder(row);
		a.findViewById(R.id.btn_titlebar_right).performClick();
		click(dialogWith("编辑交易").getWindow().getDecorView(), "编辑交易");
		XbJYEditXinXiActivity edit = (XbJYEditXinXiActivity) next(XbJYEditXinXiActivity.class);
		// 售后计划 is taken as the sign that all sections have been built; until then section()
		// returns null.
		waitUntil("sections", () -> section(edit, "售后计划") != null);
		return edit;
	}

	/** The section of the edit screen under that title. */
	static View section(Activity edit, String title) {
		// Only a text view with the section-title id counts, so the same words in a row or on a
		// button are skipped.
		for (TextView t : allWithText(edit.getWindow().getDecorView(), title))
			if (t.getId() == R.id.tv_tuijian_biaoti) {
				View v = t;
				// The search walks up through the parents until one contains the title bar layout;
				// that first such ancestor is treated as the section's root.
				while (v.findViewById(R.id.ll_tuijian_biaoti) == null)
					v = (View) v.getParent();
				return v;
			}
		// null means the title is not shown yet, and callers treat that as "not loaded".
		return null;
	}

	static String text(Activity edit, String title) {
		return visibleText(section(edit, title));
	}

	@Test
	public void participantFromThePersonSearchIsSavedAndShown() {
		XbJYEditXinXiActivity edit = edit(1);
		click(section(edit, "参与人"), "+新增参与人");
		Activity add = next(XbJYAddCanYuRenActivity.class);
		// The person search hands back the chosen broker, and the add screen fills in the
		// department from that choice.
		pickPerson(add, R.id.cyr_Pna, "李四");
		assertEquals("西湖门店", ((TextView) add.findViewById(R.id.cyr_Dep)).getText().toString());
		add.findViewById(R.id.cyr_Btp).performClick();
		click(popup(), "售后");
		add.findViewById(R.id.cyr_save).performClick();

		waitForToast("保存成功");
		// The section is rebuilt after the save, so it is found again on each poll until the new
		// entry appears.
		waitUntil("participant shown", () -> section(edit, "参与人") != null && text(edit, "参与人").contains("参与人2"));
		assertTrue(text(edit, "参与人"), text(edit, "参与人").contains("归属名称 | 售后 | 人员 | 李四"));
		JsonObject join = stored("JY20240001").getAsJsonArray("Joins").get(1).getAsJsonObject();
		// The new participant, the second entry of Joins, must carry the id expected for the
		// broker picked above.
		assertEquals("a1b2c3d4-0001-4000-8000-000000000002", join.get("Pid").getAsString());

		// editing 参与人1 without picking anyone keeps its person
		editOf(section(edit, "参与人"), "参与人1").performClick();
		Activity change = next(XbJYAddCanYuRenActivity.class);
		change.findViewById(R.id.cyr_Btp).performClick();
		click(popup(), "驻场");
		change.findViewById(R.id.cyr_save).performClick();
		// Polling waits until the save has stored type 7 for the option chosen; the Pid check then
		// shows the person was left unchanged.
		waitUntil("saved", () -> stored("JY20240001").getAsJsonArray("Joins").get(0).getAsJsonObject().get("Btp").getAsInt() == 7);
		assertEquals("a1b2c3d4-0001-4000-8000-000000000001", stored("JY20240001").getAsJsonArray("Joins").get(0).getAsJsonObject().get("Pid").getAsString());
	}

	/** The 编辑 of the row titled so. */
	static View editOf(View section, String row) {
		return ((View) allWithText(section, row).get(0).getParent()).findViewById(R.id.tvBianJi);
	}

	@Test
	public void afterSalesStepIsSavedAndShown() {
		XbJYEditXinXiActivity edit = edit(1);
		click(section(edit, "售后计划"), "+添加步骤");
		Activity add = next(XbJYAddShouHouActivity.class);
		((EditText) add.findViewById(R.id.ed_Sno)).setText("1");
		add.findViewById(R.id.ed_Stn).performClick();
		click(popup(), "过户");
		pickPerson(add, R.id.tv_Psn, "李四");
		add.findViewById(R.id.cyr_save).performClick();

		waitForToast("保存成功");
		waitUntil("step shown", () -> section(edit, "售后计划") != null && text(edit, "售后计划").contains("过户"));
		JsonObject step = stored("JY20240001").getAsJsonObject("AfterSale").getAsJsonArray("Plan").get(0).getAsJsonObject();
		assertEquals("李四", step.get("Psn").getAsString());
		// The step stores both the name and the person id of the picked broker.
		assertEquals("a1b2c3d4-0001-4000-8000-000000000002", step.get("SId").getAsString());
	}

	@Test
	public void paymentItemThenReceivedAmountAreSavedAndTotalled() {
		XbJYEditXinXiActivity edit = edit(1);
		click(section(edit, "业绩收入/减除信息"), "+新增款项");
		Activity add = next(XbJYAddKuanXiangActivity.class);
		add.findViewById(R.id.tv_Pt).performClick();
		// The type field starts a dictionary picker for a result; choosing a row finishes the
		// picker, and handBack delivers its result to the add screen.
		Activity type = forResult(add, CommonDictSelectActivity.class);
		pickRow(type, "佣金");
		handBack(add, type);
		// an amount that is no number is refused, and the screen stays
		((EditText) add.findViewById(R.id.ed_Pay)).setText(".");
		add.findViewById(R.id.btn_save).performClick();
		waitForToast("请输入正确的金额");
		// The add screen must stay open, so that the corrected amount can be saved from it.
		assertFalse(add.isFinishing());
		((EditText) add.findViewById(R.id.ed_Pay)).setText("30000");
		add.findViewById(R.id.btn_save).performClick();
		waitForToast("保存成功");
		waitUntil("item shown", () -> section(edit, "业绩收入/减除信息") != null && text(edit, "业绩收入/减除信息").contains("款项2"));
		// The section's income total must include the added 30000.
		assertTrue(text(edit, "业绩收入/减除信息"), text(edit, "业绩收入/减除信息").contains("合计收入 | 80000元"));

		// Each item has its own add-received-amount button, numbered after its row, so the button
		// numbered 2 belongs to the new item.
		click(section(edit, "业绩收入/减除信息"), "+新增实收金额2");
		Activity amount = next(XbJYAddshishoujineActivity.class);
		// The screen shows the item it was opened for, with its type and amount due.
		assertTrue(visibleText(amount.getWindow().getDecorView()).contains("款项类型: 佣金 | 应收金额: 30000.0"));
		((EditText) amount.findViewById(R.id.ed_Amt)).setText("12000");
		// The save button of this screen is the view under btn_search.
		amount.findViewById(R.id.btn_search).performClick();
		waitUntil("received amount shown", () -> section(edit, "业绩收入/减除信息") != null
				&& text(edit, "业绩收入/减除信息").contains("应收金额 | 30000.0元 | 实收金额 | 12000.0元"));
		// After the new item and its received amount, the store holds three Pays entries.
		assertEquals(3, stored("JY20240001").getAsJsonArray("Pays").size());

		editOf(section(edit, "业绩收入/减除信息"), "款项1").performClick();
		Activity change = next(XbJYEditKuanXiangActivity.class);
		((EditText) change.findViewById(R.id.ed_Pay)).setText("60000");
		change.findViewById(R.id.btn_save).performClick();
		// The change to the first item is checked only in the store, with Pay compared as a
		// double.
		waitUntil("item changed", () -> stored("JY20240001").getAsJsonArray("Pays").get(0).getAsJsonObject().get("Pay").getAsDouble() == 60000);
	}

	@Test
	public void buyerIsAddedToTheDepositAndSavedWithIt() {
		XbJYEditXinXiActivity edit = edit(1);
		click(section(edit, "意向金信息"), "+新增买方");
		Activity add = next(XbJYAddMaiFangActivity.class);
		((EditText) add.findViewById(R.id.mf_Pna)).setText("王小红");
		((EditText) add.findViewById(R.id.mf_Tel)).setText("13900007777");
		add.findViewById(R.id.mf_save).performClick();
		// The buyer shows in the section first; the assertions below find it stored after the
		// section's own save.
		waitUntil("buyer shown", () -> text(edit, "意向金信息").contains("买方2"));
		((EditText) section(edit, "意向金信息").findViewById(R.id.ed_IPr)).setText("305");
		section(edit, "意向金信息").findViewById(R.id.tv_Ctp).performClick();
		// The payment-mode picker is started from the edit screen itself, so its result is handed
		// back to the edit screen.
		Activity mode = forResult(edit, CommonDictSelectActivity1.class);
		pickRow(mode, "第三方支付");
		handBack(edit, mode);
		// The section view is kept so the test can tell when the screen has been rebuilt after the
		// save.
		View before = section(edit, "意向金信息");
		before.findViewById(R.id.tv_tuijian_save).performClick();

		waitForToast("保存成功");
		JsonObject intent = stored("JY20240001").getAsJsonObject("Intent");
		assertEquals("305", intent.get("IPr").getAsString());
		assertEquals("王小红", intent.getAsJsonArray("Bys").get(1).getAsJsonObject().get("Pna").getAsString());
		// The new buyer is stored with type 0, held as a string.
		assertEquals("0", intent.getAsJsonArray("Bys").get(1).getAsJsonObject().get("Btp").getAsString());
		// Only a different section view showing the chosen mode proves that the screen reloaded
		// from the saved data.
		waitUntil("reloaded with the choice", () -> section(edit, "意向金信息") != null && section(edit, "意向金信息") != before
				&& "第三方支付".equals(((TextView) section(edit, "意向金信息").findViewById(R.id.tv_Ctp)).getText().toString()));
		// The chosen payment mode is stored under Cms as 2.
		assertEquals(2, intent.get("Cms").getAsInt());
	}

	@Test
	public void contractCommissionPaymentChoiceIsSaved() {
		XbJYEditXinXiActivity edit = edit(0);
		section(edit, "合同信息").findViewById(R.id.tv_Ctp).performClick();
		Activity mode = forResult(edit, CommonDictSelectActivity1.class);
		pickRow(mode, "现金结算");
		handBack(edit, mode);
		section(edit, "合同信息").findViewById(R.id.tv_tuijian_save).performClick();
		waitForToast("保存成功");
		// On the contract, the same picker's choice is stored as Ctp 0.
		assertEquals(0, stored("JY20240002").getAsJsonObject("Contract").get("Ctp").getAsInt());
	}

	@Test
	public void splitAndSystemSectionsAreSaved() {
		XbJYEditXinXiActivity edit = edit(1);
		click(section(edit, "业绩拆分"), "+新增业绩拆分");
		Activity add = next(XbJYYeJiActivity.class);
		pickPerson(add, R.id.yj_Pna, "张三");
		((EditText) add.findViewById(R.id.ed_Ept)).setText("12.5");
		add.findViewById(R.id.yj_save).performClick();
		waitForToast("保存成功");
		waitUntil("split shown", () -> section(edit, "业绩拆分") != null && text(edit, "业绩拆分").contains("业绩拆分1 | 编辑 | 分配对象 | 张三"));
		assertTrue(text(edit, "业绩拆分"), text(edit, "业绩拆分").contains("占提成百分比 | 12.5%"));

		((EditText) section(edit, "系统关联").findViewById(R.id.ed_Addr)).setText("西湖区文三路88号2幢302");
		section(edit, "系统关联").findViewById(R.id.tv_tuijian_save).performClick();
		// The system section's save is checked in the store by the end of the saved address.
		waitUntil("saved", () -> stored("JY20240001").getAsJsonObject("Sys").get("Addr").getAsString().endsWith("302"));
	}

	@Test
	public void lockedDepositIsRefusedByTheServer() {
		// Row 2 is the order with a locked deposit; the save is refused, and the refusal message
		// is shown as a toast.
		XbJYEditXinXiActivity edit = edit(2);
		section(edit, "意向金信息").findViewById(R.id.tv_tuijian_save).performClick();
		waitForToast("意向金已锁定，不能修改");
	}

	@Test
	public void dealFromAListingCreatesTheOrderAndSavesUnderIt() {
		workbench("交易订单");
		XbDingDanActivity orders = (XbDingDanActivity) next(XbDingDanActivity.class);
		// what a listing's detail does for 意向金/签约/成交报告 (DemandDetailActivity's "+" menu)
		XbJYEditXinXiActivity.show(orders, "D01", 2);
		XbJYEditXinXiActivity edit = (XbJYEditXinXiActivity) next(XbJYEditXinXiActivity.class);
		waitUntil("sections", () -> section(edit, "售后计划") != null);
		// the order takes the listing's 编号, address and owner
		assertTrue(text(edit, "系统关联"), text(edit, "系统关联").contains("出售/租编号 | CS0001"));
		assertEquals("阳光小区 2幢-1单元-301 王建国", ((TextView) section(edit, "系统关联").findViewById(R.id.ed_Addr)).getText() + " "
				+ ((TextView) section(edit, "系统关联").findViewById(R.id.ed_Sna)).getText());

		click(section(edit, "意向金信息"), "+新增买方");
		Activity add = next(XbJYAddMaiFangActivity.class);
		((EditText) add.findViewById(R.id.mf_Pna)).setText("吴买方");
		((EditText) add.findViewById(R.id.mf_Tel)).setText("13900006666");
		add.findViewById(R.id.mf_save).performClick();
		waitUntil("buyer shown", () -> text(edit, "意向金信息").contains("买方1"));
		section(edit, "意向金信息").findViewById(R.id.tv_tuijian_save).performClick();
		waitForToast("保存成功");
		// The edit screen closes once the new order is saved.
		waitUntil("closed after the save", edit::isFinishing);

		// 筛选 by the buyer's name finds the new order, its row with the address and the buyer
		ListView all = page(orders, 0);
		orders.findViewById(R.id.btn_titlebar_right).performClick();
		Activity search = next(XbJiaoYiSearchActivity.class);
		((EditText) search.findViewById(R.id.edt_Cna)).setText("吴买方");
		search.findViewById(R.id.btn_search).performClick();
		// TradeListTest.rows leaves out the load-more footer, so exactly one order must match the
		// buyer's name.
		waitUntil("the order found by its buyer", () -> TradeListTest.rows(all) == 1
				&& visibleText(all).contains("阳光小区 2幢-1单元-301") && visibleText(all).contains("吴买方"));
	}
}
