/*
 * Checks the 首页 tab against stored backend rows: each test seeds listings, demands, customers,
 * follow-ups or transactions through StatsAppTest, logs in, and reads the counters, the chart
 * data, the rankings, the badge and toasts. The seeds and the expected counts show that categories
 * 0 to 2 are listings for sale, 6 and 8 are listings for rent, 12 is 求购 and 18 to 20 are 求租.
 */
package com.dalbevex.esferp.stats;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.broadcast.JpushRecevier;
import com.dalbevex.esferp.gongban.activity.MainActivity;
import com.dalbevex.esferp.gongban.activity.RelatedMeActivity;
import com.dalbevex.esferp.gongban.activity.XB_FangYuanEditActivity;
import com.dalbevex.esferp.gongban.activity.XbTongJiActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.Arrays;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The 首页 tab (TongJiFragment): counters, trend bars, rankings, scan and related-me; the 统计 cell. */
public class HomeStatsTest extends StatsAppTest {

	/**
	 * Worked from the seeds: for sale 2 + 1 + 0 = 3, because the category 2 row is made invalid;
	 * for rent only the category 8 row counts, giving 1 in 写字楼; 3 of the 4 customers belong to 张三.
	 * 李四 has no listings, so his total is 0, and his categories 18, 19 and 20 all count as 求租.
	 */
	@Test
	public void countersOfMineAndTheSubordinates() {
		clearStore();
		String sale = demand(0, ZHANGSAN, 0);
		demand(0, ZHANGSAN, 0);
		demand(1, ZHANGSAN, 0);
		// demand() always stores St "1"; only this row is set to "0".
		backend.store.byField(table("Demand"), "Id", demand(2, ZHANGSAN, 0)).addProperty("St", "0"); // 失效
		demand(8, ZHANGSAN, 0);
		demand(12, ZHANGSAN, 0);
		demand(18, ZHANGSAN, 0);
		demand(18, ZHANGSAN, 0);
		demand(12, LISI, 0);
		for (int category : new int[] {18, 19, 20})
			demand(category, LISI, 0);
		for (String broker : new String[] {ZHANGSAN, ZHANGSAN, ZHANGSAN, LISI})
			customer(broker);
		// lastMonth is the same date one month back, so those follow-ups serve only for the
		// comparison: 2 跟进 this month against 3 gives the down arrow, and 1 实勘 against 0 gives the
		// up arrow.
		String today = daysAgo(0), lastMonth = LocalDate.now().minusMonths(1) + " 10:00:00";
		follow(sale, ZHANGSAN, 0, today);
		follow(sale, ZHANGSAN, 0, today);
		follow(sale, ZHANGSAN, 1, today);
		follow(sale, ZHANGSAN, 2, today);
		for (int i = 0; i < 3; i++)
			follow(sale, ZHANGSAN, 0, lastMonth);
		follow(sale, LISI, 0, today);

		MainActivity main = homeTab("zhangsan", "123456");
		// my listings: for sale 2 住宅 and 1 商铺 (the invalid one not counted), for rent 1 写字楼; 3 customers, 2 求租, 1 求购
		assertEquals("3 2 1 0", texts(main, R.id.tv_totalHourse, R.id.tv_byesf_hourse, R.id.tv_byesf_shop, R.id.tv_byesf_office));
		assertEquals("1 0 0 1", texts(main, R.id.tv_totalRentHourse, R.id.tv_byzf_hourse, R.id.tv_byzf_shop, R.id.tv_byzf_office));
		assertEquals("3 2 1", texts(main, R.id.tv_keren, R.id.tv_qiuzu, R.id.tv_qiugou));
		// the subordinate's: 1 customer, 3 求租, 1 求购, each under its own label
		assertEquals("0 1 3 1", texts(main, R.id.tv_totalHourse_sub, R.id.tv_keren_sub, R.id.tv_qiuzu_sub, R.id.tv_qiugou_sub));
		// this month: 2 follow-ups (3 last month: down), 1 survey (实勘), 1 viewing (带看)
		assertEquals("2 1 1 0", texts(main, R.id.tv_followNum, R.id.tv_ShikanNum, R.id.tv_DaikanNum, R.id.tv_FangYuanPicNum));
		// Index 2 of getCompoundDrawables is the right-hand drawable, the trend arrow beside the
		// number.
		assertEquals(R.drawable.xiajiang, shadowOf(((TextView) main.findViewById(R.id.tv_followNum)).getCompoundDrawables()[2]).getCreatedFromResId());
		assertEquals(R.drawable.shangsheng, shadowOf(((TextView) main.findViewById(R.id.tv_ShikanNum)).getCompoundDrawables()[2]).getCreatedFromResId());
	}

	@Test
	public void trendBarsAndTheirSeriesTabs() {
		clearStore();
		demand(0, ZHANGSAN, 0);
		demand(0, ZHANGSAN, 0);
		demand(6, ZHANGSAN, 3);
		String toBuy = demand(12, ZHANGSAN, 0);
		String toRent = demand(18, LISI, 0);
		follow(toBuy, ZHANGSAN, 0, daysAgo(0));
		follow(toRent, LISI, 0, daysAgo(1));

		MainActivity main = homeTab("zhangsan", "123456");
		BarChart mine = main.findViewById(R.id.barchartfollow_my);
		// The x labels are the last 30 days ending today, written as MM-dd, which substring(5)
		// cuts from the ISO date.
		waitUntil("my bars", () -> dataOf(mine) != null && dataOf(mine).getXVals().size() == 30);
		assertEquals(LocalDate.now().toString().substring(5), dataOf(mine).getXVals().get(29));
		assertEquals(2, (int) values(mine).get(29)); // today's two listings for sale
		main.findViewById(R.id.tv_recent_rent_my_hourse).performClick();
		assertEquals("租房", dataOf(mine).getDataSet().getLabel());
		// Index 29 is today, so the rent listing entered three days ago is at 26.
		assertEquals(1, (int) values(mine).get(26)); // the rent listing of three days ago
		assertEquals(Color.WHITE, ((TextView) main.findViewById(R.id.tv_recent_rent_my_hourse)).getCurrentTextColor());

		BarChart sub = main.findViewById(R.id.barchartfollow_sub);
		waitUntil("the subordinates' bars", () -> dataOf(sub) != null);
		main.findViewById(R.id.tv_recent_toRent_sub).performClick();
		assertEquals(1, (int) values(sub).get(29));

		BarChart follows = main.findViewById(R.id.barchartfollow);
		waitUntil("my follow-up bars", () -> dataOf(follows) != null);
		// The default follow-up series shows nothing for yesterday or today; after choosing 求购,
		// today's follow-up on the 求购 demand appears at 29.
		assertEquals(Arrays.asList(0, 0), values(follows).subList(28, 30));
		main.findViewById(R.id.tv_follow_tobuy).performClick();
		assertEquals(Arrays.asList(0, 1), values(follows).subList(28, 30));

		BarChart subFollows = main.findViewById(R.id.xiashu_barchartfollow);
		waitUntil("the subordinates' follow-up bars", () -> dataOf(subFollows) != null);
		main.findViewById(R.id.tv_xiashu_follow_toRent).performClick();
		// 李四's follow-up on his 求租 demand is dated yesterday, which puts it at index 28.
		assertEquals(Arrays.asList(1, 0), values(subFollows).subList(28, 30));
	}

	/** 李四 has no business statistics (功能 100001): nothing of subordinates is shown or asked for. */
	@Test
	public void withoutBusinessStatisticsNoSubordinateSections() {
		MainActivity main = homeTab("lisi", "654321");
		waitUntil("my bars", () -> dataOf(main.findViewById(R.id.barchartfollow_my)) != null);
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_my_esf_data).getVisibility());
		for (int id : new int[] {R.id.ll_sub_esf_data, R.id.ll_recent30daysForSub, R.id.ll_xiashu_recent30daysFollow})
			assertEquals(View.GONE, main.findViewById(id).getVisibility());
	}

	@Test
	public void monthlyPerformanceTopThreeAndDepartments() {
		// Contracts dated this month count and the one a month back does not: 李四's 36000 + 20000.5
		// = 56000.5 ranks first, 张三's 54000 ranks second, and 99999 is left out.
		String month = LocalDate.now() + " 10:00:00", before = LocalDate.now().minusMonths(1) + " 10:00:00";
		transaction(month, ZHANGSAN, "54000");
		transaction(month, LISI, "36000", LISI, "20000.5");
		transaction(before, ZHANGSAN, "99999"); // last month's contract
		MainActivity main = homeTab("zhangsan", "123456");
		waitUntil("the top three", () -> text(main, R.id.tv_yeji_First).length() > 0);
		// With only two brokers the third name is empty, which leaves the trailing space in the
		// joined text; amounts are shown with thousands separators.
		assertEquals("李四 56,000.5 张三 54,000 ", texts(main, R.id.tv_yeji_First, R.id.tv_yeji_firstNum, R.id.tv_yeji_Second,
				R.id.tv_yeji_secondNum, R.id.tv_yeji_third));
		LinearLayout departments = main.findViewById(R.id.ll_content_rank);
		waitUntil("the departments", () -> departments.getChildCount() == 2);
		assertEquals("1 | 西湖门店 | 56,000.5 |", visibleText(departments.getChildAt(0)));
		assertEquals("2 | 总部 | 54,000 |", visibleText(departments.getChildAt(1)));
	}

	/** A transaction whose contract is dated so, with its performance split (broker, amount, ...). */
	private void transaction(String contractDate, String... split) {
		// split is read in pairs, broker id then amount, so it needs an even length; an odd length
		// throws on split[i + 1]. Amounts are parsed, so "20000.5" is stored as a number.
		JsonObject t = new JsonObject();
		JsonObject contract = new JsonObject();
		contract.addProperty("Cdt", contractDate);
		t.add("Contract", contract);
		JsonArray dist = new JsonArray();
		for (int i = 0; i < split.length; i += 2) {
			JsonObject d = new JsonObject();
			d.addProperty("Pid", split[i]);
			d.addProperty("Amt", Double.parseDouble(split[i + 1]));
			dist.add(d);
		}
		t.add("Dist", dist);
		table("Transaction").add(t);
	}

	/** The workbench's 统计 opens the same statistics; with no network it says so. */
	@Test
	public void statisticsCellOnlineAndOffline() {
		clearStore();
		demand(6, ZHANGSAN, 10); // not followed up, no photos: two overdue tasks
		MainActivity main = loginToMain();
		main.findViewById(R.id.tab_gongzuotai).performClick();
		waitUntil("the workbench", () -> main.findViewById(R.id.gv_buttons) != null);
		GridView grid = main.findViewById(R.id.gv_buttons);
		// getView builds a new view for cell 10 (统计) only to pass to performItemClick; the
		// position and id are both 10.
		grid.performItemClick(grid.getAdapter().getView(10, null, grid), 10, 10);
		Activity stats = next(XbTongJiActivity.class);
		waitUntil("the statistics", () -> text(stats, R.id.tv_totalRenwu).length() > 0);
		assertEquals("统计 2 2 0", texts(stats, R.id.tv_title, R.id.tv_totalRenwu, R.id.tv_rwcs_value, R.id.tv_gjrw_value));

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the second tap still opens the statistics screen, which is
		// expected to show the no-network toast.
		shadowOf(cm).setActiveNetworkInfo(null);
		grid.performItemClick(grid.getAdapter().getView(10, null, grid), 10, 10);
		next(XbTongJiActivity.class);
		waitForToast("世界上最遥远的距离就是没有网络");
	}

	@Test
	public void scanOwnListingOpensItsFormAnotherIsRefused() {
		MainActivity main = homeTab("zhangsan", "123456");
		// 张三's rent listing (type 1 住宅, 1 出租)
		scan(main, "90002@1@1");
		Activity form = next(XB_FangYuanEditActivity.class);
		// Type 1 住宅 with 1 出租 maps to DemandCategory 6.
		assertEquals(6, form.getIntent().getIntExtra("DemandCategory", -1));
		waitUntil("the listing", () -> "3500.0".equals(text(form, R.id.edt_zujin)));
		// 李四's listing for sale
		scan(main, "90001@1@0");
		waitForToast("你当前无权限上传该房源图片，请联系管理员处理，谢谢！");
		// not a listing's code
		scan(main, "hello");
		waitForToast("hello");
	}

	/** 扫一扫 on the title bar; the camera stand-in reads the code and hands it back. */
	private static void scan(MainActivity main, String code) {
		main.findViewById(R.id.btn_titlebar_left).performClick();
		scanCode(main, code);
	}

	@Test
	public void relatedMeBadgeCountsNoticesUntilTheListIsOpened() {
		// The controller is kept so the activity can be paused and resumed after the list is
		// closed.
		typeLogin(lookupCompany("示例公司"), "zhangsan", "123456");
		ActivityController<MainActivity> controller = nextController(MainActivity.class);
		MainActivity main = controller.get();
		TextView badge = main.findViewById(R.id.tv_titlebar_left);
		assertEquals(View.GONE, badge.getVisibility());
		pushRelatedMe(3);
		pushRelatedMe(2);
		// 3 + 2 notices make 5; before the first push the badge is expected to be hidden.
		waitUntil("the badge", () -> "5".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);

		main.findViewById(R.id.btn_titlebar_right).performClick();
		Activity related = next(RelatedMeActivity.class);
		assertEquals("与我相关", text(related, R.id.tv_title));
		related.finish();
		// Pausing and resuming is expected to re-read the count, which opening the list has
		// cleared, and so hide the badge.
		controller.pause().resume();
		assertEquals(View.GONE, badge.getVisibility());
	}

	/** A push of type 2 (与我相关) with that many new notices. */
	private static void pushRelatedMe(int count) {
		Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
		// Unlike PushAppTest's push, the intent names the receiver directly and carries no Id.
		push.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), JpushRecevier.class));
		push.putExtra(JPushInterface.EXTRA_MESSAGE, "{\"Type\":2,\"Extra\":" + count + "}");
		push.putExtra(JPushInterface.EXTRA_TITLE, "与我相关");
		RuntimeEnvironment.getApplication().sendBroadcast(push);
		// The condition is true from the start, so the wait ends at its first check; the caller's
		// wait on the badge does the real waiting.
		waitUntil("the push", () -> true);
	}
}
