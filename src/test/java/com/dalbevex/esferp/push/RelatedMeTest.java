/*
 * Follows a mention end to end: 张三 publishes a follow-up naming 李四 through the @ picker, then 李四
 * logs in, gets a type 2 push, sees the badge and the notification, and opens the list and the
 * follow-up. Opening the list is expected to clear the stored count and the notification, while
 * the count the app polls still holds both mentions.
 */
package com.dalbevex.esferp.push;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevex.api.bean.SyAddressBook;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.db.UnReadRelatedMeDao;
import com.dalbevex.esferp.gongban.activity.FaGuangBoActivity;
import com.dalbevex.esferp.gongban.activity.GenJinDetailActivity;
import com.dalbevex.esferp.gongban.activity.LoginActivity;
import com.dalbevex.esferp.gongban.activity.MainActivity;
import com.dalbevex.esferp.gongban.activity.RelatedMeActivity;
import com.dalbevex.esferp.gongban.fragment.TongJiFragment;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 与我相关 (RelatedMeActivity): the follow-ups and broadcasts that mention the broker, its unread count and notification cleared on open. */
public class RelatedMeTest extends PushAppTest {

	@Test
	public void aMentionIsListedForTheBrokerMentionedAndOpeningClearsTheCount() {
		// 张三 follows up his listing 阳光小区 (seed-demand.json), mentioning 李四
		MainActivity main = loginToMain();
		FaGuangBoActivity.followDemand(main, "D01", 0);
		FaGuangBoActivity composer = (FaGuangBoActivity) next(FaGuangBoActivity.class);
		EditText text = composer.findViewById(R.id.edt_guangbo_content);
		text.append("业主同意再降3万，请 ");
		// Typing @ starts a contact picker for a result. The test answers that request with 李四 in
		// the Selected extra, and the name is expected to appear after the @ followed by a space,
		// as the later row text shows.
		text.append("@");
		Intent pick = shadowOf(composer).getNextStartedActivityForResult().intent;
		ArrayList<SyAddressBook> people = new ArrayList<>();
		people.add(new Gson().fromJson("{\"Id\":\"" + LISI + "\",\"Na\":\"李四\"}", SyAddressBook.class));
		shadowOf(composer).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("Selected", people));
		text.append("带客户复看");
		composer.findViewById(R.id.tvPublish).performClick();
		waitForToast("跟进发布成功!");

		// 李四 logs in and is told of it
		BrokerApplication.logout();
		// After the logout the next activity started is the login screen, where 李四 signs in.
		typeLogin(next(LoginActivity.class), "lisi", "654321");
		MainActivity lisi = (MainActivity) next(MainActivity.class);
		push(2, 1, ZHANGSAN, "张三在跟进中提到了你");
		// Only waits for notification 0 to exist; the badge count, 1, comes from the push's Extra.
		notification(0);
		TextView badge = fragment(lisi, TongJiFragment.class).getView().findViewById(R.id.tv_titlebar_left);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("1", badge.getText().toString());

		// 首页's right button
		fragment(lisi, TongJiFragment.class).getView().findViewById(R.id.btn_titlebar_right).performClick();
		Activity related = next(RelatedMeActivity.class);
		ListView list = listShowing(related, "业主同意再降3万，请 @李四 带客户复看");
		// 李四's, newest first: this one, then the seeded one
		String rows = rows(list);
		assertTrue(rows, rows.startsWith("张三 | 跟进 | ")
				&& rows.contains(" | 业主同意再降3万，请 @李四 带客户复看 | / 张三 | 跟进 | 2026-06-12 09:00 | @李四 请跟进 | / "));
		assertEquals(0, new UnReadRelatedMeDao().getReview(LISI));
		assertNull(shadowOf(notifications()).getNotification(0));

		tapRow(related, "带客户复看");
		Activity follow = next(GenJinDetailActivity.class);
		waitUntil("the follow-up", () -> visibleText(follow.getWindow().getDecorView()).contains("业主同意再降3万，请 @李四 带客户复看"));

		// the count the app polls (Home/MessageRemind) holds both
		lisi.findViewById(R.id.tab_xiaoxi).performClick();
		// The expected 2 is the seeded mention plus the new one; the test waits after switching
		// tabs instead of asserting at once.
		waitUntil("the related-me count", () -> review() == 2);
	}
}
