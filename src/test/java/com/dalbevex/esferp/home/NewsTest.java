/*
 * Opens the messages tab after login and checks each part that NewsFragment shows: the six grid
 * cells and the screens they start, the good-news banner, the expandable counter summary, today's
 * schedule and the three newest broadcasts. Rows are added to backend tables through table(...)
 * before openNews, so the data is in place when the tab loads. List contents are read by asking
 * each adapter for its row views and joining their visible text, which works whether or not the
 * rows are laid out on screen. Dates are built relative to the clock, so the "today" filters hold
 * on any day the tests run.
 */
package com.dalbevex.esferp.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevex.esferp.AppTest;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.BulletinActivity;
import com.dalbevex.esferp.gongban.activity.ContactsBookActivity;
import com.dalbevex.esferp.gongban.activity.FaGuangBoActivity;
import com.dalbevex.esferp.gongban.activity.GB_RiJiHua_DetailActivity;
import com.dalbevex.esferp.gongban.activity.GuangBoActivity;
import com.dalbevex.esferp.gongban.activity.GuangBoDetailActivity;
import com.dalbevex.esferp.gongban.activity.MainActivity;
import com.dalbevex.esferp.gongban.activity.RelatedMeActivity;
import com.dalbevex.esferp.gongban.activity.XbJiHuaActivity;
import com.dalbevex.esferp.gongban.activity.XbXiBaoListActivity;
import com.dalbevex.esferp.gongban.fragment.NewsFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The messages tab (消息): its grid, the good-news banner, the summary, today's schedule, recent broadcasts. */
public class NewsTest extends AppTest {
	/** Logs in and opens the messages tab; its view, once the summary has arrived. */
	private static View openNews() {
		MainActivity main = loginToMain();
		main.findViewById(R.id.tab_xiaoxi).performClick();
		// Waits both for the fragment to be attached and for the summary adapter to hold a row;
		// the null check keeps the condition false until the fragment exists.
		waitUntil("the summary", () -> fragment(main, NewsFragment.class) != null
				&& ((ListView) fragment(main, NewsFragment.class).getView().findViewById(R.id.gv_huizong)).getAdapter().getCount() > 0);
		return fragment(main, NewsFragment.class).getView();
	}

	private static String day(int offset) {
		// Adds offset days of 86400000 ms each to the current time and formats the result as
		// yyyy-MM-dd in the default zone, so day(-1) is yesterday and day(1) is tomorrow.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
	}

	/** The text of each row of a list, as its adapter shows it. */
	private static String rows(ListView list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			sb.append(visibleText(list.getAdapter().getView(i, null, list))).append(" / ");
		return sb.toString();
	}

	@Test
	public void eachCellOpensItsScreen() {
		GridView grid = openNews().findViewById(R.id.gv_buttons);
		// Each entry holds a position, the cell label, the expected activity and a text that
		// screen must show; for 日程 that text is 日计划, not the label.
		Object[][] cells = {{0, "喜报", XbXiBaoListActivity.class, "喜报"}, {1, "公告", BulletinActivity.class, "公告"},
				{2, "广播", GuangBoActivity.class, "广播"}, {3, "通讯录", ContactsBookActivity.class, "通讯录"},
				{4, "与我相关", RelatedMeActivity.class, "与我相关"}, {5, "日程", XbJiHuaActivity.class, "日计划"}};
		for (Object[] cell : cells) {
			int position = (Integer) cell[0];
			View v = grid.getAdapter().getView(position, null, grid);
			assertEquals(cell[1], ((TextView) v.findViewById(R.id.tv_name)).getText().toString());
			// Passing the inflated view runs the grid's item listener as a tap would.
			grid.performItemClick(v, position, position);
			@SuppressWarnings("unchecked")
			Activity screen = next((Class<? extends Activity>) cell[2]);
			assertTrue(screenOf(screen), visibleText(screen.getWindow().getDecorView()).contains((String) cell[3]));
		}
	}

	@Test
	public void goodNewsBannerShowsTodaysNews() {
		// Only the first news item is dated today, so the banner must hold just that one.
		table("HappyNews").add(happyNews("张三", "成交杭州花园3室", "120万", day(0) + " 09:00:00"));
		table("HappyNews").add(happyNews("李四", "成交西湖小区", "80万", day(-1) + " 18:00:00"));
		View news = openNews();
		ViewGroup banner = news.findViewById(R.id.tv_shuffling);
		waitUntil("the good news", () -> banner.getChildCount() > 0);
		assertEquals(1, banner.getChildCount());
		// The banner line joins name, message and money with single spaces.
		assertEquals("张三 成交杭州花园3室 120万", ((TextView) banner.getChildAt(0)).getText().toString());
	}

	private static JsonObject happyNews(String name, String msg, String money, String time) {
		JsonObject o = new JsonObject();
		// The Id joins name and time, so the two added rows get different ids.
		o.addProperty("Id", name + time);
		o.addProperty("ContentTemplate", 1);
		o.addProperty("ContentName", name);
		o.addProperty("ContentMsg", msg);
		o.addProperty("ContentMoney", money);
		o.addProperty("CreateTime", time);
		return o;
	}

	/** The value the summary shows for that counter. */
	private static int counter(ListView summary, String name) {
		// The summary text holds pairs such as "房源跟进 | 5 |", from which the group yields 5. When
		// the counter is missing, the assertion reports the whole summary text.
		Matcher m = Pattern.compile(name + " \\| (\\d+) \\|").matcher(rows(summary));
		assertTrue(rows(summary), m.find());
		return Integer.parseInt(m.group(1));
	}

	@Test
	public void summaryExpandsAndCollapses() {
		View news = openNews();
		ListView summary = news.findViewById(R.id.gv_huizong);
		TextView toggle = news.findViewById(R.id.tv_caozuo);
		// Collapsed, the summary shows a single row holding the first counters.
		assertEquals(1, summary.getAdapter().getCount());
		assertTrue(rows(summary), rows(summary).startsWith("房源跟进 | ") && rows(summary).contains(" | 客源跟进 | ")
				&& rows(summary).contains(" | 保护期内实勘 | "));
		assertEquals("展开", toggle.getText().toString());

		news.findViewById(R.id.ll_gengduo).performClick();
		// Expanded, the summary shows seven rows and the toggle text changes to 收起.
		assertEquals(7, summary.getAdapter().getCount());
		assertEquals("收起", toggle.getText().toString());
		// zhangsan's seeded rows: an application waits for his decision, 1 of his own is under way
		// and 1 finished; 3 notices he has not opened; 2 follow-ups mention him
		assertTrue(rows(summary), rows(summary).contains(" | 审核中 | 1 | 已完成 | 1 | / 待审批 | 1 | 未读公告 | 3 | 与我相关 | 2 |"));

		news.findViewById(R.id.ll_gengduo).performClick();
		// A second tap on ll_gengduo collapses the summary back to one row.
		assertEquals(1, summary.getAdapter().getCount());
		assertEquals("展开", toggle.getText().toString());

		// the arrow opens the whole summary too
		news.findViewById(R.id.ll_you).performClick();
		assertEquals(7, summary.getAdapter().getCount());
		// none today (the banner fills when its answer arrives)
		waitUntil("no good news today", () -> visibleText(news).contains("今天没有新增喜报"));
	}

	/** A follow-up written in the app takes its listing off the follow-up reminders (房源跟进). */
	@Test
	public void aFollowUpTakesItsListingOffTheReminders() {
		View news = openNews();
		ListView summary = news.findViewById(R.id.gv_huizong);
		// among them zhangsan's listing 阳光小区 (seed-demand.json), last followed up weeks ago
		int reminders = counter(summary, "房源跟进");
		// The composer is started directly from the news view's context instead of through the
		// listing's screen.
		FaGuangBoActivity.followDemand(news.getContext(), "D01", 0);
		Activity composer = next(FaGuangBoActivity.class);
		((EditText) composer.findViewById(R.id.edt_guangbo_content)).setText("业主同意再降3万");
		composer.findViewById(R.id.tvPublish).performClick();
		waitForToast("跟进发布成功!");

		// After pulling the summary the counter must drop by exactly one, so the new follow-up
		// removed only its own listing from the reminders.
		pull(summary);
		waitUntil("one reminder fewer", () -> counter(summary, "房源跟进") == reminders - 1);
	}

	@Test
	public void todaysScheduleOpensThePlan() {
		// Only pl1 belongs to zhangsan and is dated today; pl2 is for tomorrow and pl3 belongs to
		// LISI.
		table("PlanDaily").add(plan("pl1", ZHANGSAN, day(0) + " 09:30", "带王先生看房"));
		table("PlanDaily").add(plan("pl2", ZHANGSAN, day(1) + " 10:00", "明天的计划"));
		table("PlanDaily").add(plan("pl3", LISI, day(0) + " 11:00", "李四的计划"));
		View news = openNews();
		ListView schedule = news.findViewById(R.id.list_richeng);
		waitUntil("today's schedule", () -> schedule.getAdapter().getCount() > 0);
		// A row shows the time part of PlanTime, the Pty label and the single entry of Conts.
		assertEquals("09:30 | 带看 | 带王先生看房 | / ", rows(schedule));

		schedule.performItemClick(schedule.getAdapter().getView(0, null, schedule), 0, 0);
		Activity plan = next(GB_RiJiHua_DetailActivity.class);
		// The plan detail receives the tapped plan's id in the "Id" extra.
		assertEquals("pl1", plan.getIntent().getStringExtra("Id"));
		assertTrue(screenOf(plan), visibleText(plan.getWindow().getDecorView()).contains("计划详情"));
		((View) schedule.getParent()).findViewById(R.id.rl_news).performClick();
		next(XbJiHuaActivity.class);
	}

	private static JsonObject plan(String id, String broker, String time, String content) {
		JsonObject o = new JsonObject();
		o.addProperty("Id", id);
		o.addProperty("Bid", broker);
		o.addProperty("PType", 1);
		o.addProperty("Pty", "带看");
		JsonArray conts = new JsonArray();
		conts.add(content);
		o.add("Conts", conts);
		o.addProperty("PlanTime", time);
		return o;
	}

	@Test
	public void recentBroadcastsShowTheNewestThree() {
		// Four broadcasts by LISI dated yesterday at 01:00 to 04:00, so 广播4 is the newest and 广播1
		// the oldest.
		for (int i = 1; i <= 4; i++) {
			JsonObject g = new JsonObject();
			g.addProperty("Id", "gb" + i);
			g.addProperty("Bid", LISI);
			g.addProperty("Bn", "李四");
			g.addProperty("Cn", "广播" + i);
			g.addProperty("Ct", day(-1) + " 0" + i + ":00:00");
			table("GuangBo").add(g);
		}
		View news = openNews();
		ListView broadcasts = news.findViewById(R.id.list_news);
		waitUntil("the broadcasts", () -> broadcasts.getAdapter().getCount() > 0);
		String rows = rows(broadcasts);
		// Only three rows are shown, newest first, so the oldest, 广播1, is left out.
		assertEquals(3, broadcasts.getAdapter().getCount());
		assertTrue(rows, rows.startsWith("李四 | 广播 |") && rows.indexOf("广播4") < rows.indexOf("广播3")
				&& rows.indexOf("广播3") < rows.indexOf("广播2") && !rows.contains("广播1"));

		broadcasts.performItemClick(broadcasts.getAdapter().getView(0, null, broadcasts), 0, 0);
		Activity detail = next(GuangBoDetailActivity.class);
		// Tapping the first row opens the newest broadcast, passing gb4 as GuangBoId.
		assertEquals("gb4", detail.getIntent().getStringExtra("GuangBoId"));
		assertTrue(screenOf(detail), visibleText(detail.getWindow().getDecorView()).contains("广播详情"));
		((View) broadcasts.getParent()).findViewById(R.id.rl_news).performClick();
		next(GuangBoActivity.class);
	}
}
