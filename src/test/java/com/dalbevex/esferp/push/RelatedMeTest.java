package com.dalbevex.esferp.push;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.db.UnReadRelatedMeDao;
import com.dalbevex.esferp.gongban.activity.GenJinDetailActivity;
import com.dalbevex.esferp.gongban.activity.MainActivity;
import com.dalbevex.esferp.gongban.activity.RelatedMeActivity;
import com.dalbevex.esferp.gongban.fragment.TongJiFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 与我相关 (RelatedMeActivity): what concerns the broker, its unread count and notification cleared on open. */
public class RelatedMeTest extends PushAppTest {

	@Test
	public void relatedMeListsWhatConcernsMeAndClearsTheCount() {
		MainActivity main = loginToMain();
		push(2, 2, LISI, "李四在跟进中提到了你");
		notification(0);
		TextView badge = fragment(main, TongJiFragment.class).getView().findViewById(R.id.tv_titlebar_left);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("2", badge.getText().toString());

		// 首页's right button
		fragment(main, TongJiFragment.class).getView().findViewById(R.id.btn_titlebar_right).performClick();
		Activity related = next(RelatedMeActivity.class);
		ListView list = listShowing(related, "现场实勘：南北通透，采光好");
		// 张三's, newest first
		assertTrue(rows(list), rows(list).startsWith("李四 | 跟进 | 2026-06-11 15:00 | @张三 现场实勘：南北通透，采光好 | / "
				+ "李四 | 跟进 | 2026-06-10 10:20 | @张三 电话联系业主，周末可以看房 | / "));
		assertFalse(rows(list), rows(list).contains("@李四 请跟进"));
		assertEquals(0, new UnReadRelatedMeDao().getReview(ZHANGSAN));
		assertNull(shadowOf(notifications()).getNotification(0));

		tapRow(related, "电话联系业主，周末可以看房");
		Activity follow = next(GenJinDetailActivity.class);
		waitUntil("the follow-up", () -> visibleText(follow.getWindow().getDecorView()).contains("电话联系业主，周末可以看房"));
	}
}
