/*
 * Exercises the listing and demand detail: the fields it shows, calling the listing's broker, a
 * stored follow state, the screens its plus grid opens, edit refusal with a pause application,
 * pull-to-reload, opening by id alone, and a listing deleted after the list loaded. openRow finds
 * the row by its text, clicks that position, and returns the started detail. openDetail adds a
 * wait for the 编号： field that a loaded detail shows. Tests change backend.store before reopening
 * or pulling, because the detail reads its data when it loads.
 */
package com.dalbevex.esferp.demand;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.DemandDetailActivity;
import com.dalbevex.esferp.gongban.activity.FaGuangBoActivity;
import com.dalbevex.esferp.gongban.activity.FangYuanType_ShenQingActivity;
import com.dalbevex.esferp.gongban.activity.FangYuan_ChuShouActivity;
import com.dalbevex.esferp.gongban.activity.GB_FY_Add_YeZhuActivity;
import com.dalbevex.esferp.gongban.activity.HousePicManageActivity;
import com.dalbevex.esferp.gongban.activity.QiuGouActivity;
import com.dalbevex.esferp.gongban.activity.SmartRecommendActivity;
import com.dalbevex.esferp.gongban.activity.XB_FangYuanEditActivity;
import com.dalbevex.esferp.gongban.activity.XbJYEditXinXiActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The detail of a listing or demand, opened from its list: what it loads and shows, and what it opens. */
public class DemandDetailTest extends DemandTest {

	/** Taps the list row showing this text, then the detail it opens, loaded. */
	static Activity openRow(Activity listScreen, String row) {
		ListView list = listOf(listScreen);
		waitUntil("row " + row, () -> rows(list).contains(row));
		// The list text is split into lines, and the first line containing the text gives the row
		// index.
		String[] lines = rows(list).split("\n");
		for (int i = 0; i < lines.length; i++)
			if (lines[i].contains(row)) {
				int position = i + list.getHeaderViewsCount();
				list.performItemClick(null, position, position);
				break;
			}
		// The detail may still be loading when it is returned here.
		return next(DemandDetailActivity.class);
	}

	/** openRow, then waits until the detail has loaded. */
	static Activity openDetail(Activity listScreen, String row) {
		Activity detail = openRow(listScreen, row);
		waitUntil("detail loaded", () -> screen(detail).contains("编号："));
		return detail;
	}

	static Activity openSaleDetail(String row) {
		openWorkbench(loginToMain(), "出售");
		return openDetail(next(FangYuan_ChuShouActivity.class), row);
	}

	@Test
	public void listingDetailShowsStoredListingAndCallsItsBroker() {
		Activity detail = openSaleDetail("阳光小区 3室2厅1卫 89㎡");
		// Follow-ups and history arrive separately, so the wait needs both counts before reading
		// the screen.
		waitUntil("follow-ups and history", () -> screen(detail).contains("跟进(2)") && screen(detail).contains("全部(4)"));
		String s = screen(detail);
		for (String shown : new String[] {"阳光小区 3室2厅1卫 89㎡", "120万", "房号：2幢-1单元-301", "编号：CS0001",
				"区域：西湖区-文三路", "楼层：3/18层", "装修：精装", "满五唯一", "归属人员 | 1人", "业主同意降价5万",
				"客户跟进(2) | 现场实勘(1) | 带客看房(1)", "带客户林芳看房"})
			assertTrue(shown + " in " + s, s.contains(shown));
		assertEquals("阳光小区", ((android.widget.TextView) detail.findViewById(R.id.tv_title)).getText().toString());

		// The tel button lists the broker's phones. Choosing one asks for confirmation, and
		// confirming starts ACTION_CALL directly, not the dial intent the customer detail uses.
		detail.findViewById(R.id.btn_tel).performClick();
		Dialog phones = ShadowDialog.getLatestDialog();
		ListView list = phones.findViewById(R.id.item_tap_lv);
		assertTrue(rows(list).contains("13800000001"));
		list.performItemClick(null, 0, 0);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(visibleText(confirm.getWindow().getDecorView()).contains("确定拨打电话:13800000001吗？"));
		confirm.findViewById(R.id.btn_nifty_2).performClick();
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800000001", call.getDataString());
	}

	@Test
	public void followingIsStoredAndShownNextTime() {
		openWorkbench(loginToMain(), "出售");
		Activity sale = next(FangYuan_ChuShouActivity.class);
		Activity detail = openDetail(sale, "运河人家");
		Button follow = detail.findViewById(R.id.btn_guanzhu);
		assertEquals("关注", follow.getText().toString());
		follow.performClick();
		waitForToast("关注成功!");
		assertEquals("已关注", follow.getText().toString());
		// Finishing lets the reopen below start a fresh detail, so its 已关注 can only come from
		// stored data.
		detail.finish();

		Activity again = openDetail(sale, "运河人家");
		assertEquals("已关注", ((Button) again.findViewById(R.id.btn_guanzhu)).getText().toString());
	}

	@Test
	public void plusGridOpensTheScreensItNames() {
		Activity detail = openSaleDetail("阳光小区 3室2厅1卫 89㎡");
		// Pairs each grid label with the screen it must start. 实勘 and 广播 both open the composer.
		String[][] cells = {{"编辑", XB_FangYuanEditActivity.class.getName()}, {"照片管理", HousePicManageActivity.class.getName()},
				{"智能推荐", SmartRecommendActivity.class.getName()}, {"新增业主", GB_FY_Add_YeZhuActivity.class.getName()},
				{"实勘", FaGuangBoActivity.class.getName()}, {"意向金", XbJYEditXinXiActivity.class.getName()},
				{"广播", FaGuangBoActivity.class.getName()}};
		for (String[] cell : cells) {
			// The popup is opened anew for every cell.
			detail.findViewById(R.id.btn_titlebar_right).performClick();
			clickInPopupGrid(cell[0]);
			// Taking each started intent off the queue keeps every iteration checking only its own
			// cell.
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(cell[0], cell[1], started.getComponent().getClassName());
		}
		// The follow-up button opens the same composer.
		detail.findViewById(R.id.btn_gj).performClick();
		assertEquals(FaGuangBoActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

		// smart recommendation: the want-to-buy demands this listing fits
		detail.findViewById(R.id.btn_titlebar_right).performClick();
		clickInPopupGrid("智能推荐");
		Activity smart = next(SmartRecommendActivity.class);
		waitForRows(listOf(smart), "林芳 求购住宅", "!黄伟");
	}

	@Test
	public void demandDetailRefusesEditToOthersAndTakesApplications() {
		openWorkbench(loginToMain(), "求购");
		Activity buy = next(QiuGouActivity.class);
		Activity detail = openDetail(buy, "黄伟");
		String s = screen(detail);
		for (String shown : new String[] {"小区：金色家园", "编号：QG0002", "期望总价", "200-300万", "120-160㎡", "3-4室"})
			assertTrue(shown + " in " + s, s.contains(shown));

		// This demand is not the user's, so 编辑 only shows a refusal toast.
		detail.findViewById(R.id.btn_titlebar_right).performClick();
		clickInPopupGrid("编辑");
		waitForToast("没权限编辑！");

		clickInPopupGrid("暂缓申请");
		Activity apply = next(FangYuanType_ShenQingActivity.class);
		assertTrue(screen(apply).contains("当前状态：有效"));
		((EditText) apply.findViewById(R.id.et_reason)).setText("客户出差一个月");
		apply.findViewById(R.id.btn_titlebar_right).performClick();
		waitForToast("申请已提交，等待审批");

		// Reopening shows the submitted application with its pending state.
		Activity again = openDetail(buy, "黄伟");
		waitUntil("application shown", () -> screen(again).contains("暂缓申请") && screen(again).contains("待审批"));
	}

	@Test
	public void pullReloadsAVillasPriceFollowUpsAndHistory() {
		openWorkbench(loginToMain(), "出售");
		Activity sale = next(FangYuan_ChuShouActivity.class);
		// The type selector switches the sale list to villas, where the villa row is found.
		sale.findViewById(R.id.btn_fangyuan_type).performClick();
		clickInPopup("出售别墅");
		Activity detail = openDetail(sale, "西溪别墅");
		assertTrue(screen(detail).contains("1200万"));

		// Lowers D05's Tp in company 1001 from 1200 to 1150 and adds one follow-up, both after the
		// detail has loaded.
		backend.store.byField(backend.store.table(backend.store.companyById("1001"), "Demand"), "Id", "D05").addProperty("Tp", 1150);
		JsonObject follow = new JsonObject();
		follow.addProperty("DemandId", "D05");
		follow.addProperty("St", 0);
		follow.addProperty("Cn", "业主同意降价50万");
		follow.addProperty("Bn", "李四");
		follow.addProperty("Ct", "2026-12-10 10:00:00");
		backend.store.table(backend.store.companyById("1001"), "Follow").add(follow);
		// A single pull must reload the price, the follow-ups and the history together.
		pull(detail);
		// the price, the follow-ups and the history all reloaded
		waitUntil("reloaded", () -> screen(detail).contains("1150万") && screen(detail).contains("跟进(1)")
				&& screen(detail).contains("全部(1) | 客户跟进(1)"));
	}

	@Test
	public void demandOpenedByIdAloneIsLaidOutAsItsCategory() {
		loginToMain();
		// as the to-do list opens it: the id, no category
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		// A plain activity opens the detail with only the id, so the detail itself must choose the
		// demand layout: it shows 期望总价 and no 证件情况.
		DemandDetailActivity.showDemandDetail(caller, "D09", true);
		Activity detail = next(DemandDetailActivity.class);
		waitUntil("detail loaded", () -> screen(detail).contains("编号："));
		String s = screen(detail);
		assertTrue(s, s.contains("期望总价") && s.contains("小区：阳光小区") && s.contains("学区：文三小学"));
		assertFalse(s, s.contains("证件情况"));
	}

	@Test
	public void listingGoneSinceTheListShowsServerMessage() {
		openWorkbench(loginToMain(), "出售");
		Activity sale = next(FangYuan_ChuShouActivity.class);
		ListView list = listOf(sale);
		waitUntil("row 运河人家", () -> rows(list).contains("运河人家"));
		// D03 is deleted after its row is shown, so the detail's fetch fails and the server's
		// message appears as a toast.
		backend.store.table(backend.store.companyById("1001"), "Demand").removeIf(d -> d.get("Id").getAsString().equals("D03"));
		openRow(sale, "运河人家");
		waitForToast("该需求不存在");
	}
}
