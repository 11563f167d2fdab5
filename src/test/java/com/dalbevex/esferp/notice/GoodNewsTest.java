/*
 * Tests the 喜报 poster screen opened from the messages tab, using NoticeTest's helpers to reach the
 * cell and to read list rows. Each test starts from the backend's seeded HappyNews rows and works
 * the screen's 全部 and 我的 lists. It then checks both the rows shown and the HappyNews rows the
 * backend holds.
 */
package com.dalbevex.esferp.notice;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalbevex.esferp.AppTest;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.MainActivity;
import com.dalbevex.esferp.gongban.activity.XbAddXiBaoMoBanActivity;
import com.dalbevex.esferp.gongban.activity.XbXiBaoListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import static com.dalbevex.esferp.notice.NoticeTest.newsTab;
import static com.dalbevex.esferp.notice.NoticeTest.openNewsCell;
import static com.dalbevex.esferp.notice.NoticeTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** 喜报 from the messages tab: all posters and mine, one shown in its template, one added, one deleted. */
public class GoodNewsTest extends AppTest {
	/**
	 * The backend's HappyNews table itself: myPosterIsDeleted adds and removes rows here to change
	 * what the server returns.
	 */
	private List<JsonObject> posters() {
		return table("HappyNews");
	}

	private static ListView list(Activity a) {
		// The list sits inside fl_list; the first ListView found under it is taken.
		return findFirst(a.findViewById(R.id.fl_list), ListView.class);
	}

	private static void type(View tile, int id, String text) {
		((EditText) tile.findViewById(id)).setText(text);
	}

	@Test
	public void postersAreListedAndShownInTheirTemplate() {
		XbXiBaoListActivity a = (XbXiBaoListActivity) openNewsCell(loginToMain(), "喜报", XbXiBaoListActivity.class);
		ListView lv = list(a);
		// Two posters are seeded, only one of which belongs to the logged-in broker.
		waitUntil("the posters", () -> rows(lv).size() == 2);
		assertTrue(rows(lv).get(0), rows(lv).get(0).startsWith("李四 | 3500元/月 |") && rows(lv).get(0).endsWith("签约西湖小区出租 |"));
		assertTrue(rows(lv).get(1), rows(lv).get(1).startsWith("张三 | 268万 |"));

		// The row's view is passed along with its position, so a listener that reads the clicked
		// view gets one.
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		View poster = a.findViewById(R.id.fl_xibao);
		// The poster overlay fills in after the click; waiting for its title view keeps the text
		// check from reading an empty overlay.
		waitUntil("the poster", () -> poster.findViewById(R.id.tvTitle) != null);
		assertEquals(View.VISIBLE, poster.getVisibility());
		assertEquals("李四 | 签约西湖小区出租 | 3500元/月 |", visibleText(poster));
		// template 4
		assertSame(ContextCompat.getDrawable(a, R.mipmap.ic_xibao_bg4).getConstantState(),
				poster.findViewById(R.id.ll_xibao).getBackground().getConstantState());
		// Back hides the overlay instead of leaving the screen.
		a.onBackPressed();
		assertEquals(View.GONE, poster.getVisibility());
		assertFalse(a.isFinishing());

		// tv_mine switches to the logged-in broker's posters in the same ListView, so lv stays
		// valid.
		a.findViewById(R.id.tv_mine).performClick();
		waitUntil("my posters", () -> rows(lv).size() == 1);
		assertTrue(rows(lv).get(0), rows(lv).get(0).startsWith("张三 | 268万 |"));
	}

	/** 添加: a template filled and saved; it leads my posters and, pulled down, the messages tab's banner. */
	@Test
	public void addedPosterShowsInMineAndInTheBanner() {
		MainActivity main = loginToMain();
		View news = newsTab(main);
		ViewGroup banner = news.findViewById(R.id.tv_shuffling);
		// The banner holds a single text view, which shows the empty message while no poster
		// exists for today.
		waitUntil("no poster today", () -> banner.getChildCount() == 1
				&& "今天没有新增喜报".equals(((TextView) banner.getChildAt(0)).getText().toString()));
		Activity a = openNewsCell(main, "喜报", XbXiBaoListActivity.class);
		ListView lv = list(a);
		a.findViewById(R.id.btn_titlebar_right).performClick();
		Activity add = next(XbAddXiBaoMoBanActivity.class);
		// Saving with every tile empty is refused with a toast.
		add.findViewById(R.id.btn_titlebar_right).performClick();
		waitForToast("请填写喜报内容");
		// The template tiles are the children of the ScrollView's only child, one tile per
		// template.
		ViewGroup tiles = (ViewGroup) findFirst(add.findViewById(android.R.id.content), ScrollView.class).getChildAt(0);
		assertEquals(5, tiles.getChildCount());
		// The third tile is template 3, which the stored ContentTemplate confirms below.
		View third = tiles.getChildAt(2);
		type(third, R.id.ed1, "张三");
		type(third, R.id.ed2, "成交城西银泰2室");
		type(third, R.id.ed3, "150万");
		add.findViewById(R.id.btn_titlebar_right).performClick();
		waitForToast("保存成功");
		assertTrue(add.isFinishing());
		// The new poster is appended, so it is the table's last row.
		JsonObject row = posters().get(posters().size() - 1);
		// Template, broker id, name, message and money are joined into one string so a single
		// assertion checks them all.
		assertEquals("3 " + ZHANGSAN + " 张三 成交城西银泰2室 150万", row.get("ContentTemplate").getAsInt() + " " + row.get("Bid").getAsString()
				+ " " + row.get("ContentName").getAsString() + " " + row.get("ContentMsg").getAsString() + " " + row.get("ContentMoney").getAsString());

		a.findViewById(R.id.tv_mine).performClick();
		// The new poster leads my list, ahead of the seeded one.
		waitUntil("my posters", () -> rows(lv).size() == 2 && rows(lv).get(0).startsWith("张三 | 150万 |"));
		assertTrue(rows(lv).get(1), rows(lv).get(1).startsWith("张三 | 268万 |"));

		// Pulling refreshes the banner, which then shows the new poster's name, message and money.
		pull(banner);
		waitUntil("today's poster", () -> banner.getChildCount() == 1
				&& "张三 成交城西银泰2室 150万".equals(((TextView) banner.getChildAt(0)).getText().toString()));
	}

	/** 我的喜报: a long press deletes one's own poster; one already gone gets the server's answer. */
	@Test
	public void myPosterIsDeleted() {
		// A second poster of the logged-in broker, added before the screen opens, so 全部 lists
		// three and 我的 lists two.
		JsonObject mine = new JsonObject();
		mine.addProperty("Id", "hn0009");
		mine.addProperty("Bid", ZHANGSAN);
		mine.addProperty("ContentTemplate", 1);
		mine.addProperty("ContentName", "张三");
		mine.addProperty("ContentMsg", "成交翠苑二区");
		mine.addProperty("ContentMoney", "200万");
		mine.addProperty("CreateTime", "2026-11-30 10:00:00");
		posters().add(mine);
		Activity a = openNewsCell(loginToMain(), "喜报", XbXiBaoListActivity.class);
		ListView lv = list(a);
		waitUntil("the posters", () -> rows(lv).size() == 3);
		// 全部喜报 offers no delete
		assertFalse(lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0));

		// The long-press listener is called directly; it returns true once it has taken the press
		// and offered a delete.
		a.findViewById(R.id.tv_mine).performClick();
		waitUntil("my posters", () -> rows(lv).size() == 2);
		assertTrue(lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0));
		waitForDialog("删除喜报").findViewById(R.id.btn_positive).performClick();
		waitForToast("删除成功");
		waitUntil("the list reloaded", () -> rows(lv).size() == 1);
		// Row 0 of my list was the added poster, and it is now gone from the store.
		assertNull(backend.store.byField(posters(), "Id", "hn0009"));

		// The seeded poster is removed from the store while it is still listed, so the next delete
		// reaches a missing row and shows the server's answer.
		posters().remove(backend.store.byField(posters(), "Id", "hn0001"));
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
		waitForDialog("删除喜报").findViewById(R.id.btn_positive).performClick();
		waitForToast("该喜报不存在或已删除");
	}
}
