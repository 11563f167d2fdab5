/*
 * Posts broadcasts and a daily report through the FaGuangBoActivity composer and checks the rows
 * they leave in the GuangBo and DailyWorkReport tables. The composer is reached three ways: from
 * the broadcast list's title-bar button, from guangboDemand for a demand, and from faGongZuoRiBao
 * for the report. Each test fills edt_guangbo_content and taps tvPublish.
 */
package com.dalbevex.esferp.follow;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.FaGuangBoActivity;
import com.dalbevex.esferp.gongban.activity.GuangBoActivity;
import com.dalbevex.esferp.gongban.activity.GuangBoDetailActivity;
import com.dalbevex.esferp.gongban.activity.MainActivity;
import com.dalbevex.esferp.gongban.fragment.NewsFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Broadcasts (to the company or to groups), pushing a demand, and the daily report. */
public class BroadcastTest extends FollowAppTest {

	@Test
	public void groupBroadcastIsPostedAndListed() {
		MainActivity main = loginToMain();
		// Opens the 广播 cell of the message tab.
		openCell(main, R.id.tab_xiaoxi, NewsFragment.class, "广播");
		GuangBoActivity list = (GuangBoActivity) next(GuangBoActivity.class);
		list.findViewById(R.id.btn_titlebar_right).performClick();
		FaGuangBoActivity a = (FaGuangBoActivity) next(FaGuangBoActivity.class);
		TextView range = a.findViewById(R.id.tvKeJianFW);
		// A new broadcast starts visible to the whole site.
		assertEquals("全站可见", range.getText().toString());

		// the range offers the broker's own groups once they have arrived
		waitUntil("the groups", () -> {
			// Each try reopens the popup, and a failed try dismisses it, so the next tap shows
			// whatever groups have arrived since.
			range.performClick();
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			if (withText(popup.getContentView(), "西湖门店群") != null)
				return true;
			popup.dismiss();
			return false;
		});
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertTrue(withText(popup, "总部管理群") != null);
		// 店长群 is not one of the broker's groups and is not offered.
		assertNull(withText(popup, "店长群"));
		clickInPopup("西湖门店群");
		popup.findViewById(R.id.btn_ok).performClick();
		// The chosen group names are shown each followed by a space.
		assertEquals("西湖门店群 ", range.getText().toString());
		assertTrue(visibleText(a.getWindow().getDecorView()).contains("公开到群广播"));

		((EditText) a.findViewById(R.id.edt_guangbo_content)).setText("本周六门店开会");
		a.findViewById(R.id.tvPublish).performClick();
		// The composer closes right after the tap, before the success toast.
		assertTrue(a.isFinishing());
		waitForToast("广播发布成功!");
		waitUntil("the broadcast listed", () -> visibleText(list.getWindow().getDecorView()).contains("本周六门店开会"));
		// Gids holds the id of the chosen group.
		assertEquals("g8f0a001-0001", table("GuangBo").get(0).get("Gids").getAsString());

		clickRow(list, "本周六门店开会");
		Activity detail = next(GuangBoDetailActivity.class);
		waitUntil("the detail", () -> visibleText(detail.getWindow().getDecorView()).contains("张三"));
		assertTrue(visibleText(detail.getWindow().getDecorView()).contains("本周六门店开会"));
	}

	@Test
	public void demandIsPushedAsABroadcast() {
		MainActivity main = loginToMain();
		// what the detail screen's 广播 starts
		FaGuangBoActivity.guangboDemand(main, LISTING);
		FaGuangBoActivity a = (FaGuangBoActivity) next(FaGuangBoActivity.class);
		((EditText) a.findViewById(R.id.edt_guangbo_content)).setText("翠苑一区急售，欢迎带客");
		a.findViewById(R.id.tvPublish).performClick();
		waitForToast("广播发布成功!");
		JsonObject row = table("GuangBo").get(0);
		assertEquals(LISTING, row.get("DemandId").getAsString());
		// A broadcast pushed for a demand carries the demand id and a JSON null for Gids.
		assertTrue(row.get("Gids").isJsonNull());
	}

	@Test
	public void dailyReportIsSentWithItsRange() {
		MainActivity main = loginToMain();
		FaGuangBoActivity.faGongZuoRiBao(main);
		FaGuangBoActivity a = (FaGuangBoActivity) next(FaGuangBoActivity.class);
		a.findViewById(R.id.tvKeJianFW).performClick();
		clickInPopup("职权可见");
		((EditText) a.findViewById(R.id.edt_guangbo_content)).setText("今日带看两组，新增房源一套");
		a.findViewById(R.id.tvPublish).performClick();
		waitForToast("日报发布成功!");
		JsonObject row = table("DailyWorkReport").get(0);
		// The 职权可见 range is stored in Bst as the string 7.
		assertEquals("7", row.get("Bst").getAsString());
		assertEquals("今日带看两组，新增房源一套", row.get("Cn").getAsString());
	}
}
