/*
 * Checks the workbench tab of MainActivity: each listed grid cell's label and the screen it
 * starts, a filler cell that starts nothing, the draft badge on the 草稿箱 cell, and the ad banner
 * fed from the company's IndexAd table. Started activities are read from Robolectric's queue of
 * intents started on the application. assertNothingStarts empties that queue before it acts, so
 * earlier starts do not count. Banner slides are found by the SyAdVm tag on each pager child,
 * after the pager has been moved to the wanted page. ScanTest also uses openWorkbench.
 */
package com.dalbevex.esferp.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.androidcube.views.banner.SliderBanner;
import com.dalbevex.api.bean.SyAdVm;
import com.dalbevex.esferp.AppTest;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.draft.DraftBox;
import com.dalbevex.esferp.gongban.activity.CustomerActivty;
import com.dalbevex.esferp.gongban.activity.DemandDetailActivity;
import com.dalbevex.esferp.gongban.activity.DraftBoxActivity;
import com.dalbevex.esferp.gongban.activity.FangYuan_ChuShouActivity;
import com.dalbevex.esferp.gongban.activity.FangYuan_ChuZuActivity;
import com.dalbevex.esferp.gongban.activity.FinanceOrderActivity;
import com.dalbevex.esferp.gongban.activity.GenJinActivity;
import com.dalbevex.esferp.gongban.activity.HelpActivity;
import com.dalbevex.esferp.gongban.activity.KeyManageActiivity;
import com.dalbevex.esferp.gongban.activity.MainActivity;
import com.dalbevex.esferp.gongban.activity.MorCalculatorActivity;
import com.dalbevex.esferp.gongban.activity.QiuGouActivity;
import com.dalbevex.esferp.gongban.activity.QiuZuActivity;
import com.dalbevex.esferp.gongban.activity.TaxCalculatorActivity;
import com.dalbevex.esferp.gongban.activity.XbChengYiActivity;
import com.dalbevex.esferp.gongban.activity.XbDingDanActivity;
import com.dalbevex.esferp.gongban.activity.XbQianYueActivity;
import com.dalbevex.esferp.gongban.activity.XbRenGouActivity;
import com.dalbevex.esferp.gongban.activity.XbShiKanActivity1;
import com.dalbevex.esferp.gongban.activity.XbTongJiActivity;
import com.dalbevex.esferp.task.GuangBoTask;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The workbench tab (工作台): its grid, the draft badge and the ad banner. */
public class WorkbenchTest extends AppTest {

	/** Logs in and opens the workbench tab. */
	static MainActivity openWorkbench() {
		MainActivity main = loginToMain();
		main.findViewById(R.id.tab_gongzuotai).performClick();
		// The grid only exists once the tab has been tapped, so callers that look up gv_buttons
		// right after this call find it.
		waitUntil("the workbench", () -> main.findViewById(R.id.gv_buttons) != null);
		return main;
	}

	static void tapCell(GridView grid, int position) {
		// The inflated view is passed with the position used as both position and id.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
	}

	@Test
	public void eachCellOpensItsScreen() {
		GridView grid = openWorkbench().findViewById(R.id.gv_buttons);
		// Positions 7, 11 and 17 to 19 are not listed; only 7 is tested, as a filler.
		Object[][] cells = {{0, "出售", FangYuan_ChuShouActivity.class, "所有出售"},
				{1, "出租", FangYuan_ChuZuActivity.class, "所有出租"}, {2, "求购", QiuGouActivity.class, "所有求购"},
				{3, "求租", QiuZuActivity.class, "所有求租"}, {4, "钥匙", KeyManageActiivity.class, "钥匙管理"},
				{5, "客人管理", CustomerActivty.class, "我的客人"}, {6, "草稿箱", DraftBoxActivity.class, "草稿箱"},
				{8, "跟进", GenJinActivity.class, "跟进列表"}, {9, "实勘", XbShiKanActivity1.class, "实勘列表"},
				{10, "统计", XbTongJiActivity.class, "统计"}, {12, "交易订单", XbDingDanActivity.class, "交易订单列表"},
				{13, "诚意金", XbChengYiActivity.class, "诚意金列表"}, {14, "签约管理", XbQianYueActivity.class, "签约管理"},
				{15, "售后管理", XbRenGouActivity.class, "售后管理"}, {16, "金融", FinanceOrderActivity.class, "我的订单"},
				{20, "税费计算", TaxCalculatorActivity.class, "税费计算"}, {21, "贷款计算", MorCalculatorActivity.class, "贷款计算"},
				{22, "知识库", HelpActivity.class, "知识库"}};
		for (Object[] cell : cells) {
			int position = (Integer) cell[0];
			View v = grid.getAdapter().getView(position, null, grid);
			assertEquals(cell[1], ((TextView) v.findViewById(R.id.tv_name)).getText().toString());
			tapCell(grid, position);
			@SuppressWarnings("unchecked")
			Activity screen = next((Class<? extends Activity>) cell[2]);
			assertTrue(screenOf(screen), visibleText(screen.getWindow().getDecorView()).contains((String) cell[3]));
		}
		// a filler cell opens nothing
		assertNothingStarts(() -> tapCell(grid, 7));
	}

	@Test
	public void draftBadgeCountsTheAccountsDrafts() {
		MainActivity main = loginToMain();
		// two broadcasts that could not be sent, kept as the task keeps them
		DraftBox.getInstance().addGuangBoToDraftBox(new GuangBoTask());
		DraftBox.getInstance().addGuangBoToDraftBox(new GuangBoTask());
		main.findViewById(R.id.tab_gongzuotai).performClick();
		waitUntil("the workbench", () -> main.findViewById(R.id.gv_buttons) != null);
		GridView grid = main.findViewById(R.id.gv_buttons);
		// Position 6 is the 草稿箱 cell, the same position as in the cell table.
		TextView badge = grid.getAdapter().getView(6, null, grid).findViewById(R.id.tv_badge);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("2", badge.getText().toString());
		// the other cells have no badge
		assertEquals(View.GONE, grid.getAdapter().getView(5, null, grid).findViewById(R.id.tv_badge).getVisibility());
	}

	@Test
	public void bannerShowsAtMostTenAdsAndATapOpensItsTarget() {
		List<JsonObject> ads = backend.store.table(backend.store.companyByName("示例公司"), "IndexAd");
		// Clearing the stored ads leaves only the twelve added below.
		ads.clear();
		for (int i = 0; i < 12; i++) {
			JsonObject ad = new JsonObject();
			ad.addProperty("Name", "广告" + i);
			ad.addProperty("File", "");
			// Ad 0 has type -1, ad 1 a link and ad 2 the listing d100. The rest have type 1 and
			// empty targets.
			ad.addProperty("Type", i == 0 ? -1 : 1);
			ad.addProperty("Rid", i == 2 ? "d100" : "");
			ad.addProperty("Link", i == 1 ? "http://www.example.com/" : "");
			ads.add(ad);
		}
		MainActivity main = openWorkbench();
		SliderBanner banner = main.findViewById(R.id.home_banner);
		ViewPager pager = (ViewPager) banner.getChildAt(0);
		// Twelve ads are stored but the pager holds 10, which shows the banner's cap.
		waitUntil("the ads", () -> banner.getVisibility() == View.VISIBLE && pager.getAdapter().getCount() == 10);

		View notClickable = slide(pager, "广告0"); // type -1
		assertNothingStarts(notClickable::performClick);

		slide(pager, "广告1").performClick(); // a link opens the browser
		Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.example.com/", browser.getDataString());

		slide(pager, "广告2").performClick(); // a listing opens its detail
		Activity detail = next(DemandDetailActivity.class);
		assertEquals("d100", detail.getIntent().getStringExtra("DemandId"));
		// The detail is opened with the ad's Rid as DemandId and with category 1.
		assertEquals(1, detail.getIntent().getIntExtra("DemandCategory", -1));
	}

	/** Nothing is started by the action (what was started before it is passed over). */
	static void assertNothingStarts(Runnable action) {
		// Empties the queue of started intents so that only a start caused by the action can be
		// seen below.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null)
			;
		action.run();
		// This always-true wait gives the tap one pass through waitUntil before the queue is
		// checked.
		waitUntil("the tap", () -> true);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** The page of the ad of that name (brought into the pager's window first). */
	private static View slide(ViewPager pager, String name) {
		// The page index is parsed from the name: for "广告2", substring(2) gives "2", so page 2 is
		// selected at once without a scroll animation.
		pager.setCurrentItem(Integer.parseInt(name.substring(2)), false);
		waitUntil("the slide", () -> true);
		// Only the children the pager currently holds are searched, which is why the page is
		// selected first. If none of them carries a SyAdVm of this name, the test fails with "no
		// slide".
		for (int i = 0; i < pager.getChildCount(); i++) {
			Object ad = pager.getChildAt(i).getTag();
			if (ad instanceof SyAdVm && ((SyAdVm) ad).getName().equals(name))
				return pager.getChildAt(i);
		}
		throw new AssertionError("no slide " + name);
	}
}
