/*
 * Drives the sale, rent, to-buy and to-rent list screens reached from the workbench in a logged-in
 * session, checking rows with waitForRows, where a piece starting with "!" must be absent. Each
 * test opens a workbench cell and takes the started list activity with next. It then works the
 * screen's filter buttons, popups, area dialog or more-conditions search screen, and forResult
 * hands that screen's result back. Row text comes from the seeded backend store. The paging test
 * adds rows to that store before the screen first loads.
 */
package com.dalbevex.esferp.demand;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.FangYuan_ChuShouActivity;
import com.dalbevex.esferp.gongban.activity.FangYuan_ChuZuActivity;
import com.dalbevex.esferp.gongban.activity.LoginActivity;
import com.dalbevex.esferp.gongban.activity.MainActivity;
import com.dalbevex.esferp.gongban.activity.QiuGouActivity;
import com.dalbevex.esferp.gongban.activity.QiuZuActivity;
import com.dalbevex.esferp.gongban.activity.SearchDemandActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The four list screens from the workbench: tabs, type, area, more conditions, sort, paging, the empty hint. */
public class DemandListTest extends DemandTest {

	@Test
	public void saleListTabsAndType() {
		openWorkbench(loginToMain(), "出售");
		Activity sale = next(FangYuan_ChuShouActivity.class);
		ListView list = listOf(sale);
		// 示例公司's five sale houses, newest update first; 安居地产's are not among them
		waitForRows(list, "运河人家", "阳光小区 3室2厅1卫 89㎡", "阳光小区 3室2厅1卫 92㎡", "阳光小区 3室2厅1卫 110㎡", "金色家园",
				"!阳光小区 2室1厅1卫 72㎡");

		// The mine tab narrows the same ListView in place, so the list fetched earlier is read
		// again without looking it up.
		sale.findViewById(R.id.btn_my_fangyuan).performClick();
		// the mine list marks the listing with a finished survey
		waitForRows(list, "运河人家", "近地铁 | 已实勘", "!金色家园", "!110㎡");

		sale.findViewById(R.id.btn_fangyuan_type).performClick();
		clickInPopup("出售别墅");
		waitForRows(list, "西溪别墅 6室3厅4卫 320㎡", "!阳光小区");
	}

	@Test
	public void rentListMoreConditionsAreaAndEmptyHint() {
		openWorkbench(loginToMain(), "出租");
		Activity rent = next(FangYuan_ChuZuActivity.class);
		ListView list = listOf(rent);
		waitForRows(list, "阳光小区 1室1厅1卫 45㎡", "金色家园 3室1厅1卫 20㎡");

		rent.findViewById(R.id.btn_more).performClick();
		// forResult checks that the started screen is SearchDemandActivity, runs this block on it,
		// and hands its result back to the rent screen, so the filter applies only after the block
		// returns.
		forResult(rent, SearchDemandActivity.class, search -> {
			clickRow(search, "出租方式");
			chooseInDialog("合租");
			search.findViewById(R.id.btn_titlebar_right).performClick();
		});
		waitForRows(list, "金色家园 3室1厅1卫 20㎡", "!阳光小区 1室1厅1卫 45㎡");
		// The more button's checked state records that a more-conditions filter is in force.
		assertTrue(((CheckBox) rent.findViewById(R.id.btn_more)).isChecked());

		// 合租 in 文三路: nothing stored matches
		rent.findViewById(R.id.btn_quyu).performClick();
		// With two names pickArea skips the city list and picks the second-level area, then the
		// area.
		pickArea(rent, "西湖区", "文三路");
		// The 合租 condition is still set, so the area filter combines with it and the list must
		// empty before the hint is looked for.
		waitUntil("no rows", () -> rowCount(list) == 0);
		waitUntil("empty hint", () -> visibleText(rent.getWindow().getDecorView()).contains("抱歉，没有找到相关房源信息！"));
		assertEquals("文三路", ((CheckBox) rent.findViewById(R.id.btn_quyu)).getText().toString());
	}

	@Test
	public void saleListSortAndPaging() {
		// The rows go straight into company 1001's Demand table before the screen opens, so its
		// first load already includes them.
		List<JsonObject> demands = backend.store.table(backend.store.companyById("1001"), "Demand");
		// Eleven rows whose update time grows with i, so under newest-first order 测试小区11 must sit
		// above 测试小区5.
		for (int i = 1; i <= 11; i++) {
			JsonObject d = new JsonObject();
			d.addProperty("Id", "P" + i);
			d.addProperty("Category", 0);
			d.addProperty("Pn", "测试小区" + i);
			d.addProperty("Ar", 50 + i);
			d.addProperty("Tp", 50 + i);
			d.addProperty("Ut", "2026-01-" + (10 + i) + " 09:00:00");
			demands.add(d);
		}
		// The count covers the seeded Category 0 rows as well as the eleven new ones, and after
		// one more page the list must hold exactly that many rows.
		long stored = demands.stream().filter(d -> d.get("Category").getAsInt() == 0).count();
		openWorkbench(loginToMain(), "出售");
		Activity sale = next(FangYuan_ChuShouActivity.class);
		ListView list = listOf(sale);
		waitUntil("first page", () -> rowCount(list) == 10);
		// For a footer position the adapter's getView returns the footer view itself, so the same
		// view can be read again after the second page to see that its 加载更多 text is gone.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		visibleWithText(footer, "加载更多").performClick();
		waitUntil("second page", () -> rowCount(list) == stored);
		assertFalse(visibleText(footer).contains("加载更多"));
		assertTrue(rows(list).indexOf("测试小区11") < rows(list).indexOf("测试小区5"));

		sale.findViewById(R.id.btn_sort).performClick();
		clickInPopup("总价从高到低");
		// Only the relative order of these totals is checked; other rows, including the added
		// ones, may stand between them.
		waitForRows(list, "260万", "150万", "128万", "120万", "95万");
		assertTrue(((CheckBox) sale.findViewById(R.id.btn_sort)).isChecked());
	}

	@Test
	public void toBuyListTabsAndPrice() {
		openWorkbench(loginToMain(), "求购");
		Activity buy = next(QiuGouActivity.class);
		ListView list = listOf(buy);
		waitForRows(list, "林芳", "黄伟");

		buy.findViewById(R.id.btn_total_price).performClick();
		// The total-price popup keeps only demands whose price falls in the chosen band.
		clickInPopup("240万以上");
		waitForRows(list, "黄伟", "!林芳");

		buy.findViewById(R.id.btn_my_keyuan).performClick();
		waitForRows(list, "林芳", "!黄伟");
	}

	@Test
	public void toRentListKeepsAllStatusesAndShowsWarehouses() {
		openWorkbench(loginToMain(), "求租");
		Activity rent = next(QiuZuActivity.class);
		ListView list = listOf(rent);
		waitForRows(list, "赵磊", "孙悦");

		// after a tab change the list still shows every status, the invalid demand included
		rent.findViewById(R.id.btn_my_keyuan).performClick();
		waitForRows(list, "赵磊", "!孙悦");
		rent.findViewById(R.id.btn_all_keyuan).performClick();
		waitForRows(list, "赵磊", "孙悦");

		rent.findViewById(R.id.btn_keyuan_type).performClick();
		clickInPopup("求租厂房");
		// The type popup needs 确定 after the choice before the list reloads.
		clickInPopup("确定");
		waitForRows(list, "周建 求租仓库", "!赵磊");
	}

	@Test
	public void rentListStaysOnRentAfterLogout() {
		openWorkbench(loginToMain(), "出租");
		Activity rent = next(FangYuan_ChuZuActivity.class);
		ListView list = listOf(rent);
		waitForRows(list, "阳光小区 1室1厅1卫 45㎡", "金色家园 3室1厅1卫 20㎡");
		// Logging out empties the list and leads to the login screen, which is filled in to return
		// to main.
		BrokerApplication.logout();
		waitUntil("cleared", () -> rowCount(list) == 0);
		typeLogin(next(LoginActivity.class), "zhangsan", "123456");
		next(MainActivity.class);
		// pulled again while the list is empty (a pull during the logout's own refresh is dropped)
		waitUntil("reloaded", () -> {
			// The screen is pulled only while it is still empty, and the wait repeats the pull
			// until rows come back.
			if (rowCount(list) == 0)
				pull(rent);
			return rowCount(list) > 0;
		});
		waitForRows(list, "阳光小区 1室1厅1卫 45㎡", "金色家园 3室1厅1卫 20㎡");
		// The type button still reads 出租住宅, so the screen kept its category across the logout and
		// login.
		assertEquals("出租住宅", ((CheckBox) rent.findViewById(R.id.btn_fangyuan_type)).getText().toString());
	}

	/** The area dialog the screen opened: a city (when three names are given), a second-level area, then an area. */
	public static void pickArea(Activity a, String... names) {
		// The dialog is looked up by its fragment tag, and findFragmentByTag returns null until it
		// is shown.
		waitUntil("area dialog", () -> a.getFragmentManager().findFragmentByTag("CityAreaDialog") != null);
		android.app.DialogFragment dialog = (android.app.DialogFragment) a.getFragmentManager().findFragmentByTag("CityAreaDialog");
		int[] lists = {R.id.lv_city, R.id.lv_second_area, R.id.lv_area};
		// The names line up with the last lists: two names use lists[1] and lists[2], and three
		// use all three lists.
		for (int i = 0; i < names.length; i++)
			pickIn((ListView) dialog.getDialog().findViewById(lists[lists.length - names.length + i]), names[i]);
	}

	/**
	 * Clicks the first row whose visible text starts with the name, so a shorter name also matches
	 * a longer entry that begins with it. It fails the test when no row matches.
	 */
	static void pickIn(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (visibleText(list.getAdapter().getView(i, null, list)).startsWith(name)) {
				list.performItemClick(null, i, i);
				return;
			}
		throw new AssertionError("no entry " + name);
	}
}
