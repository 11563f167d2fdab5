/*
 * Covers the transaction list screens reached from the workbench: the order list with its status
 * pages, the deposit, contract, after-sales and deal lists, paging, and the filter screen. Each
 * list is a page of a view pager, and page() looks up the page's fragment by its pager tag. Row
 * counts are polled because the data arrives asynchronously. The data placed in the store before a
 * screen opens, and the filter's choices, decide what each page shows.
 */
package com.dalbevex.esferp.trade;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.XbChengJiaoActivity;
import com.dalbevex.esferp.gongban.activity.XbChengYiActivity;
import com.dalbevex.esferp.gongban.activity.XbDingDanActivity;
import com.dalbevex.esferp.gongban.activity.XbDingDanDetailsActivity;
import com.dalbevex.esferp.gongban.activity.XbJiaoYiSearchActivity;
import com.dalbevex.esferp.gongban.activity.XbQianYueActivity;
import com.dalbevex.esferp.gongban.activity.XbRenGouActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The five transaction lists: status tabs, paging, the filter; a row opens the order. */
public class TradeListTest extends TradeTest {
	/**
	 * The load-more footer counts as an adapter item, so it is subtracted; headers are not. With
	 * ten orders and a footer, the adapter holds 11 items and this returns 10.
	 */
	static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	@Test
	public void orderListShowsStoredOrdersByStatusAndOpensOne() {
		workbench("交易订单");
		// A controller is kept so that the screen can be recreated later in the test.
		ActivityController<XbDingDanActivity> screen = nextController(XbDingDanActivity.class);
		XbDingDanActivity a = screen.get();
		ListView all = page(a, 0);
		waitUntil("all orders", () -> rows(all) == 3);
		// Orders are listed newest first, so the first row is the most recent order.
		assertTrue(visibleText(all), visibleText(all).startsWith("订单编号 JY20240002 | 2024-04-01 14:00:00 | 拱墅区湖墅南路120号5幢1202 | 签订合同 | 买方: | 陈静"));
		ListView subscribing = page(a, 1);
		waitUntil("认筹中", () -> rows(subscribing) == 1);
		assertTrue(visibleText(subscribing), visibleText(subscribing).contains("JY20240001"));

		// A null view at position 0 is enough for the item click listener to open the first order.
		all.performItemClick(null, 0, 0);
		next(XbDingDanDetailsActivity.class);
		// The detail screen keeps the opened order's id in a static field, which is compared here
		// with the stored system id.
		assertEquals(stored("JY20240002").getAsJsonObject("Sys").get("Id").getAsString(), XbDingDanDetailsActivity.GUid);

		// recreated (turned, or brought back after the process was ended), each page keeps its status
		screen.recreate();
		ListView restored = page(screen.get(), 1);
		waitUntil("认筹中 again", () -> rows(restored) == 1);
		assertTrue(visibleText(restored), visibleText(restored).contains("JY20240001"));
	}

	@Test
	public void depositContractAfterSalesAndDealListsShowTheirOrders() {
		workbench("诚意金");
		FragmentActivity deposits = (FragmentActivity) next(XbChengYiActivity.class);
		ListView unreviewed = page(deposits, 1);
		waitUntil("未审核", () -> rows(unreviewed) == 1);
		assertTrue(visibleText(unreviewed).contains("JY20240001"));

		// Each row holds the workbench button, the screen class, the pager position, an order code
		// expected on that page, and the expected row count.
		for (Object[] list : new Object[][] {{"签约管理", XbQianYueActivity.class, 0, "JY20240002", 2},
				{"售后管理", XbRenGouActivity.class, 1, "JY20240002", 1}, {"成交报告", XbChengJiaoActivity.class, 2, "JY20240003", 1}}) {
			workbench((String) list[0]);
			FragmentActivity a = (FragmentActivity) next((Class) list[1]);
			((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem((Integer) list[2]);
			ListView rows = page(a, (Integer) list[2]);
			waitUntil(list[0] + " rows", () -> rows(rows) == (Integer) list[4]);
			assertTrue(list[0] + ": " + visibleText(rows), visibleText(rows).contains((String) list[3]));
		}
	}

	@Test
	public void nextPageLoadsOnFooterTap() {
		JsonObject seed = stored("JY20240001");
		// Twelve copies of a stored order get new ids, codes and older creation times, which
		// brings the total to 15; the first page shows 10 of them.
		for (int i = 10; i < 22; i++) {
			JsonObject t = seed.deepCopy();
			t.getAsJsonObject("Sys").addProperty("Id", "t-" + i);
			t.getAsJsonObject("Sys").addProperty("Tc", "JY202300" + i);
			t.getAsJsonObject("Sys").addProperty("Cdt", "2023-05-" + i + " 10:00:00");
			transactions().add(t);
		}
		workbench("交易订单");
		ListView all = page((FragmentActivity) next(XbDingDanActivity.class), 0);
		waitUntil("first page", () -> rows(all) == 10);
		((android.widget.LinearLayout) all.getAdapter().getView(10, null, all)).getChildAt(0).performClick();
		waitUntil("second page", () -> rows(all) == 15);
	}

	@Test
	public void filterReloadsTheListsAndClearing() {
		workbench("交易订单");
		XbDingDanActivity a = (XbDingDanActivity) next(XbDingDanActivity.class);
		ListView all = page(a, 0);
		waitUntil("all orders", () -> rows(all) == 3);

		a.findViewById(R.id.btn_titlebar_right).performClick();
		XbJiaoYiSearchActivity search = (XbJiaoYiSearchActivity) next(XbJiaoYiSearchActivity.class);
		View stage = search.findViewById(R.id.tv_Flt);
		// the picker opens once the stages have loaded
		waitUntil("the stage picker", () -> {
			stage.performClick();
			return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
		});
		click(popup(), "签订合同");
		search.findViewById(R.id.btn_search).performClick();
		waitUntil("orders at 签订合同", () -> rows(all) == 1 && visibleText(all).contains("JY20240002"));

		a.findViewById(R.id.btn_titlebar_right).performClick();
		search = (XbJiaoYiSearchActivity) next(XbJiaoYiSearchActivity.class);
		((EditText) search.findViewById(R.id.edt_Cd)).setText("JY20240001");
		search.findViewById(R.id.btn_search).performClick();
		waitUntil("no order with both", () -> rows(all) == 0);

		a.findViewById(R.id.btn_titlebar_right).performClick();
		// Clearing resets the filters and reloads all three orders.
		next(XbJiaoYiSearchActivity.class).findViewById(R.id.btn_qingkong).performClick();
		waitUntil("all orders again", () -> rows(all) == 3);
	}
}
