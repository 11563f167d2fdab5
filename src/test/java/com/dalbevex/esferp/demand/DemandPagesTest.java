/*
 * Opens the screens reached from a listing's detail screen and from other forms, and checks what
 * each one shows or hands back. Most tests start from DemandDetailTest's detail screen, tap a
 * labelled row with clickRow and take the started activity with next. The two helpers at the end
 * gather every ListView under a window, so a test can find a list by the text it shows rather than
 * by its id. Changes made on a screen, such as an owner relation or an added or edited owner, are
 * checked by waiting for the reloaded text or by reopening the screen.
 */
package com.dalbevex.esferp.demand;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.gongban.activity.CommonDictSelectActivity1;
import com.dalbevex.esferp.gongban.activity.DemandSearchResultActivity;
import com.dalbevex.esferp.gongban.activity.FYD_JBXinXiActivity;
import com.dalbevex.esferp.gongban.activity.FangYuan_ChuShouActivity;
import com.dalbevex.esferp.gongban.activity.FangYuan_ChuZuActivity;
import com.dalbevex.esferp.gongban.activity.GB_FY_Add_YeZhuActivity;
import com.dalbevex.esferp.gongban.activity.GB_FY_DongTaiLog_Activity;
import com.dalbevex.esferp.gongban.activity.GB_FY_HeXinActivity;
import com.dalbevex.esferp.gongban.activity.GB_GuiShuList_Activity;
import com.dalbevex.esferp.gongban.activity.GB_Select_FangYuanActivity;
import com.dalbevex.esferp.gongban.activity.SaoMaKanFangSearchActivity;
import com.dalbevex.esferp.gongban.activity.XB_FangYuanEditActivity;
import com.dalbevex.esferp.gongban.activity.XbJYAddCanYuRenActivity;
import com.dalbevex.esferp.gongban.activity.XbShenQingAddRenActivity;
import com.dalbevex.api.bean.SyJiHuaListItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens the detail and other screens open: same-community/price, basic and core info, history, ownership, the picks. */
public class DemandPagesTest extends DemandTest {

	@Test
	public void sameCommunityAndSamePrice() {
		Activity detail = DemandDetailTest.openSaleDetail("阳光小区 3室2厅1卫 89㎡");
		clickRow(detail, "同类房源");
		// 同小区全部 lists every listing in the detail's community, so only the three sizes of that
		// community remain.
		clickInPopup("同小区全部");
		Activity same = next(DemandSearchResultActivity.class);
		assertTrue(screen(same).contains("阳光小区 (全部)"));
		waitForRows(listOf(same), "89㎡", "92㎡", "110㎡", "!运河人家", "!金色家园");

		clickRow(detail, "同类房源");
		clickInPopup("同价位");
		Activity price = next(DemandSearchResultActivity.class);
		// 120万 ±10%: 108-132万
		waitForRows(listOf(price), "89㎡ | 120万", "92㎡ | 128万", "!110㎡");
	}

	@Test
	public void basicCoreInfoAndOwnership() {
		Activity detail = DemandDetailTest.openSaleDetail("阳光小区 3室2厅1卫 89㎡");
		detail.findViewById(R.id.tv_gengduo).performClick();
		Activity basic = next(FYD_JBXinXiActivity.class);
		// The screen text is passed as the assertion message so that a failure shows what was on
		// screen.
		assertTrue(screen(basic), screen(basic).contains("基本信息") && screen(basic).contains("类型：普通住宅"));

		clickRow(detail, "核心信息");
		Activity core = next(GB_FY_HeXinActivity.class);
		// The relations load after the screen opens, so their text is awaited before the screen is
		// read.
		waitUntil("relations", () -> screen(core).contains("夫妻"));
		String s = screen(core);
		assertTrue(s, s.contains("王建国") && s.contains("13900001111") && s.contains("李秀英"));
		// the owners' relation changed from 夫妻 to 兄妹
		ListView relations = null;
		// The relations list is the one showing 夫妻; when several lists show it, the last one found
		// is kept.
		List<ListView> lists = new ArrayList<>();
		collectLists(core.getWindow().getDecorView(), lists);
		for (ListView l : lists)
			if (rows(l).contains("夫妻"))
				relations = l;
		// A relation row's tv_btn opens a picker dialog, and the first row is the one changed.
		relations.getAdapter().getView(0, null, relations).findViewById(R.id.tv_btn).performClick();
		// The picker is the dialog shown most recently, as Robolectric's ShadowDialog records it.
		ListView picker = ShadowDialog.getLatestDialog().findViewById(R.id.item_tap_lv);
		// Every entry whose text contains 兄妹 gets clicked, not only the first.
		for (int i = 0; i < picker.getAdapter().getCount(); i++)
			if (visibleText(picker.getAdapter().getView(i, null, picker)).contains("兄妹"))
				picker.performItemClick(null, i, i);
		waitForToast("修改成功");
		// Both conditions together show that the reload replaced the old relation rather than
		// adding beside it.
		waitUntil("relation reloaded", () -> screen(core).contains("兄妹") && !screen(core).contains("夫妻"));

		clickRow(detail, "归属人员");
		Activity owners = next(GB_GuiShuList_Activity.class);
		assertTrue(screen(owners), screen(owners).contains("张三") && screen(owners).contains("13800000001"));
	}

	/** The listing 阳光小区 2幢-1单元-301's 核心信息, its relations loaded. */
	static Activity coreInfo() {
		// Shared start for the core-info tests: it returns only once the relations have loaded, so
		// callers can read the screen's lists at once.
		Activity detail = DemandDetailTest.openSaleDetail("阳光小区 3室2厅1卫 89㎡");
		clickRow(detail, "核心信息");
		Activity core = next(GB_FY_HeXinActivity.class);
		waitUntil("relations", () -> screen(core).contains("夫妻"));
		return core;
	}

	@Test
	public void ownerAddedInCoreInfoIsShown() {
		Activity core = coreInfo();
		// ll_add opens the add dialog, and its tv_yezhu field starts the customer pick screen.
		core.findViewById(R.id.ll_add).performClick();
		Dialog add = ShadowDialog.getLatestDialog();
		add.findViewById(R.id.tv_yezhu).performClick();
		Activity pick = next(XbShenQingAddRenActivity.class);
		ListView customers = listOf(pick);
		waitUntil("customers", () -> rows(customers).contains("王小明"));
		// Rows whose item is null are headers or footers and are skipped; the click passes a
		// freshly built view of the matching row.
		for (int i = 0; i < customers.getAdapter().getCount(); i++)
			if (customers.getAdapter().getItem(i) != null && visibleText(customers.getAdapter().getView(i, null, customers)).contains("王小明"))
				customers.performItemClick(customers.getAdapter().getView(i, null, customers), i, i);
		// The pick comes back into the add dialog that is still open, whose tv_yezhu then shows
		// the chosen name.
		waitUntil("picked", () -> "王小明".equals(((TextView) add.findViewById(R.id.tv_yezhu)).getText().toString()));
		// Despite its name, tv_cancle submits the addition here, as the 添加成功 toast that follows
		// shows.
		add.findViewById(R.id.tv_cancle).performClick();
		waitForToast("添加成功");
		// the relations reloaded: the new owner with each owner the listing had
		waitUntil("the new owner", () -> screen(core).contains("王建国 | 未知 | 王小明") && screen(core).contains("李秀英 | 未知 | 王小明"));
	}

	@Test
	public void ownerEditedInCoreInfoIsShownReopened() {
		openWorkbench(loginToMain(), "出售");
		Activity sales = next(FangYuan_ChuShouActivity.class);
		// The detail is opened from the sale list so that it can be opened again the same way
		// after the edit.
		clickRow(DemandDetailTest.openDetail(sales, "阳光小区 3室2厅1卫 89㎡"), "核心信息");
		Activity core = next(GB_FY_HeXinActivity.class);
		waitUntil("owners", () -> screen(core).contains("13900001111"));
		core.findViewById(R.id.ll_edit).performClick();
		// ll_edit lists the owners in a dialog; position 0 is the owner whose name the edit form
		// then shows.
		ListView owners = ShadowDialog.getLatestDialog().findViewById(R.id.item_tap_lv);
		owners.performItemClick(null, 0, 0);
		Activity edit = next(GB_FY_Add_YeZhuActivity.class);
		assertEquals("王建国", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
		((EditText) edit.findViewById(R.id.et_phone1)).setText("13900001112");
		edit.findViewById(R.id.btn_titlebar_right).performClick();
		waitForToast("保存成功!");
		// the owner's customer row changed: the listing reopened shows it in 核心信息
		clickRow(DemandDetailTest.openDetail(sales, "阳光小区 3室2厅1卫 89㎡"), "核心信息");
		Activity again = next(GB_FY_HeXinActivity.class);
		// Requiring the new phone and the absence of the old one shows that the stored phone was
		// replaced.
		waitUntil("the changed phone", () -> screen(again).contains("13900001112") && !screen(again).contains("13900001111"));
	}

	@Test
	public void ownerCalledThroughTheCallCentresVirtualNumber() {
		Activity core = coreInfo();
		List<ListView> lists = new ArrayList<>();
		collectLists(core.getWindow().getDecorView(), lists);
		// The owners list is the first one showing 业主1, and get fails the test when none does.
		ListView owners = lists.stream().filter(l -> rows(l).contains("业主1")).findFirst().get();
		// The first owner row's iv_img opens the call dialog that offers 外呼.
		owners.getAdapter().getView(0, null, owners).findViewById(R.id.iv_img).performClick();
		// 外呼: the broker's phone and the owner's are bound to a number of the call centre, which is dialled
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_waihu).performClick();
		// A one-element array lets the lambda keep the intent it polls, since a captured local
		// must be effectively final.
		Intent[] dial = new Intent[1];
		// Each poll takes the next started activity off Robolectric's queue, so an intent that is
		// not a dial is consumed and the next one is tried.
		waitUntil("the dialer", () -> (dial[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
				&& Intent.ACTION_DIAL.equals(dial[0].getAction()));
		// The dialled number is the call centre's number, not the owner's stored phone.
		assertEquals("tel:17000000001", dial[0].getDataString());
	}

	@Test
	public void historySurveysAndViewings() {
		Activity detail = DemandDetailTest.openSaleDetail("阳光小区 3室2厅1卫 89㎡");
		// The history block fills in after the detail opens, so its 更多 link is awaited before it
		// is tapped.
		waitUntil("history", () -> screen(detail).contains("动态  更多>"));
		click(detail, "动态  更多>");
		Activity log = next(GB_FY_DongTaiLog_Activity.class);
		// The history screen must show its four tabs and four rows for this listing.
		waitUntil("tabs and rows", () -> screen(log).contains("全部 | 客户跟进 | 现场实勘 | 带客看房") && rowCount(listOf(log)) == 4);
		assertTrue(rows(listOf(log)).contains("业主同意降价5万"));

		clickRow(detail, "实勘记录");
		// The same activity class serves the history, the surveys and the viewings; each is opened
		// from its own row of the detail.
		Activity surveys = next(GB_FY_DongTaiLog_Activity.class);
		waitUntil("survey tabs", () -> screen(surveys).contains("申请中 | 已完成"));
		// the first tab (申请中) holds none of this listing's surveys
		waitUntil("empty", () -> screen(surveys).contains("抱歉，没有找到相关信息!"));
		click(surveys, "已完成");
		// anyListShows searches every ListView under the window, so the test does not depend on
		// which list holds the tab's rows.
		waitUntil("done survey", () -> anyListShows(surveys, "实勘完成，上传照片12张"));

		clickRow(detail, "带看记录");
		Activity viewings = next(GB_FY_DongTaiLog_Activity.class);
		waitUntil("viewing", () -> anyListShows(viewings, "带客户林芳看房"));
	}

	@Test
	public void pickACustomersListing() {
		loginToMain();
		List<Object> picked = new ArrayList<>();
		// The receiver keeps the serializable extra of each ACTION_CANYUREN_MFEDIT broadcast,
		// which is how the pick screen hands back its choice.
		BrokerBroadcast.registBroadcastReceiver(BrokerBroadcast.ACTION_CANYUREN_MFEDIT, new android.content.BroadcastReceiver() {
			@Override
			public void onReceive(android.content.Context context, Intent intent) {
				picked.add(intent.getSerializableExtra("mf"));
			}
		});
		// as a plan item opens it, for the customer it holds (王建国, owner of two listings' one)
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		// The pick list is scoped to the id passed in, so only that customer's sale listing may
		// appear.
		GB_Select_FangYuanActivity.show(caller, "房源选择", "C01", 4);
		Activity pick = next(GB_Select_FangYuanActivity.class);
		ListView list = listOf(pick);
		waitForRows(list, "阳光小区 2幢-1单元-301 出售住宅", "!金色家园");
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		waitUntil("picked", () -> picked.size() == 1);
		// The broadcast carries the picked row as a SyJiHuaListItem whose id is the listing's.
		assertEquals("D01", ((SyJiHuaListItem) picked.get(0)).getId());
	}

	@Test
	public void searchABrokerForAParticipant() {
		loginToMain();
		Intent open = new Intent(RuntimeEnvironment.getApplication(), XbJYAddCanYuRenActivity.class).putExtra("Type", 1);
		// The participant screen is built directly from its intent after login, without a caller
		// activity.
		Activity participant = Robolectric.buildActivity(XbJYAddCanYuRenActivity.class, open).setup().get();
		participant.findViewById(R.id.cyr_Pna).performClick();
		// The broker search is driven inside forResult, and its result fills the participant
		// field.
		forResult(participant, SaoMaKanFangSearchActivity.class, search -> {
			((EditText) search.findViewById(R.id.edt_search)).setText("李");
			ListView list = listOf(search);
			waitUntil("found", () -> rows(list).contains("李四"));
			// Positions come from the line order of rows(), which matches adapter positions only
			// while no header or null item comes before the rows.
			String[] lines = rows(list).split("\n");
			for (int i = 0; i < lines.length; i++)
				if (lines[i].contains("李四"))
					list.performItemClick(null, i, i);
		});
		assertEquals("李四", ((TextView) participant.findViewById(R.id.cyr_Pna)).getText().toString());
	}

	@Test
	public void depositPickedFromTheDictionary() {
		openWorkbench(loginToMain(), "出租");
		Activity detail = DemandDetailTest.openDetail(next(FangYuan_ChuZuActivity.class), "阳光小区 1室1厅1卫 45㎡");
		detail.findViewById(R.id.btn_titlebar_right).performClick();
		// The title bar's right button opens a popup grid whose 编辑 cell starts the edit form.
		clickInPopupGrid("编辑");
		Activity edit = next(XB_FangYuanEditActivity.class);
		edit.findViewById(R.id.tv_yajin).performClick();
		forResult(edit, CommonDictSelectActivity1.class, dict -> {
			assertTrue(screen(dict).contains("押金"));
			// Position 3 of the dictionary list is picked, and the field must then show that
			// entry's label.
			listOf(dict).performItemClick(null, 3, 3);
		});
		assertEquals("押一付三", ((TextView) edit.findViewById(R.id.tv_yajin)).getText().toString());
	}

	/**
	 * Returns true as soon as any ListView under the window has a row containing the text.
	 */
	static boolean anyListShows(Activity a, String text) {
		List<ListView> lists = new ArrayList<>();
		collectLists(a.getWindow().getDecorView(), lists);
		for (ListView l : lists)
			if (rows(l).contains(text))
				return true;
		return false;
	}

	/**
	 * Depth-first walk that adds every ListView in view order; it does not descend into a
	 * ListView, so lists nested inside one are not collected.
	 */
	static void collectLists(android.view.View v, List<ListView> lists) {
		if (v instanceof ListView)
			lists.add((ListView) v);
		else if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
				collectLists(((android.view.ViewGroup) v).getChildAt(i), lists);
	}
}
