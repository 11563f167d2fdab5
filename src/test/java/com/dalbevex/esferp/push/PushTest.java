/*
 * Sends custom push messages of each type the way the device delivers them, then checks what the
 * app did with them: the per-broker unread counters in UnReadRelatedMeDao, the chat and broker
 * tables, broadcasts, the cloud-call setting and the notifications posted. Every test logs in
 * first, because the counters are read for the logged-in broker. Reminder, broadcast, group and
 * notice pushes are expected under notification id 0, and chat pushes under id 1.
 */
package com.dalbevex.esferp.push;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalbevex.api.bean.SyAddressBook;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.config.BaseConfig;
import com.dalbevex.esferp.db.AddressBookDao;
import com.dalbevex.esferp.db.BrokerInfoDao;
import com.dalbevex.esferp.db.ChatMessageDao;
import com.dalbevex.esferp.db.UnReadRelatedMeDao;
import com.dalbevex.esferp.gongban.activity.BulletinActivity;
import com.dalbevex.esferp.gongban.activity.GuangBoActivity;
import com.dalbevex.esferp.gongban.activity.LoginActivity;
import com.dalbevex.esferp.gongban.activity.MainActivity;
import com.dalbevex.esferp.gongban.activity.QunZuActivity;
import com.dalbevex.esferp.gongban.activity.RelatedMeActivity;
import com.dalbevex.esferp.gongban.fragment.NewsFragment;
import com.dalbevex.esferp.gongban.fragment.TongJiFragment;
import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Custom push messages (JpushRecevier) of each type, and the notifications they post. */
public class PushTest extends PushAppTest {
	/**
	 * JUnit makes a new instance for each test, so each test gets its own DAO; the counts it reads
	 * are kept per broker id.
	 */
	private final UnReadRelatedMeDao unread = new UnReadRelatedMeDao();

	@Test
	public void remindersCountAndTheirNotificationsOpenTheirScreens() throws Exception {
		loginToMain();
		// Makes the activity manager report MainActivity on top of the app's task, so the pushes
		// arrive while the app is in front.
		deviceShows(MainActivity.class);

		// Type 2 with Extra 2 adds two related-me notices, so the review count goes from 0 to 2.
		push(2, 2, LISI, "李四在跟进中提到了你");
		Notification n = notification(0);
		assertEquals(2, unread.getReview(ZHANGSAN));
		assertEquals("李四在跟进中提到了你", n.extras.getString(Notification.EXTRA_TITLE));
		// Each open taps the notification and expects the screen its push type leads to; the next
		// notification(0) then waits for the following push to post id 0 again.
		open(n, RelatedMeActivity.class);

		push(3, 1, LISI, "李四发布了一条广播");
		waitUntil("broadcast count", () -> unread.getGuangBo(ZHANGSAN) == 1);
		open(notification(0), GuangBoActivity.class);
		// one's own broadcast is neither counted nor notified
		notifications().cancelAll();
		push(3, 1, ZHANGSAN, "张三发布了一条广播");
		// There is no change to wait for, so the main looper is drained instead, which lets the
		// receiver run before the two checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, unread.getGuangBo(ZHANGSAN));
		assertEquals(0, shadowOf(notifications()).size());

		push(4, 3, "g8f0a001-0001", "西湖门店群");
		waitUntil("group count", () -> unread.getWgGuangBo(ZHANGSAN) == 3);
		open(notification(0), QunZuActivity.class);

		push(5, 1, "", "新公告");
		waitUntil("notice count", () -> unread.getBulletin(ZHANGSAN) == 1);
		open(notification(0), BulletinActivity.class);
	}

	/** A chat push fetches the new messages and notifies; the conversation, once open, takes the notification away. */
	@Test
	public void chatPushFetchesTheMessagesAndNotifies() throws Exception {
		loginToMain();
		table("ChatMessage").add(message(LISI, ZHANGSAN, "下午三点翠苑一区看房"));

		// The push carries no message text; the app is expected to fetch the row seeded just
		// above.
		push(1, 1, LISI, "李四给你发来一条私信");
		Notification n = notification(1);
		assertEquals(1, new ChatMessageDao().getUnreadedCount(LISI, ZHANGSAN));
		assertEquals("下午三点翠苑一区看房", new ChatMessageDao().getChatMessages(ZHANGSAN, LISI).get(0).getCon());
		// The sender's details arrive after the notification, so this waits instead of asserting.
		waitUntil("the sender's details", () -> new BrokerInfoDao().getBrokerInfo(LISI) != null);
		assertEquals("李四", new BrokerInfoDao().getBrokerInfo(LISI).getNa());
		assertEquals("李四给你发来一条私信", n.extras.getString(Notification.EXTRA_TITLE));

		// The chat notification opens MainActivity, not the conversation, so the test walks to the
		// conversation through the contacts book.
		MainActivity main = open(n, MainActivity.class);
		listShowing(chatWithLisi(main), "下午三点翠苑一区看房");
		assertNull(shadowOf(notifications()).getNotification(1));
		assertEquals(0, new ChatMessageDao().getUnreadedCount(LISI, ZHANGSAN));
	}

	/** A chat push while logged out is only recorded; the next login fetches the message and notifies. */
	@Test
	public void chatPushWhileLoggedOutIsFetchedAtTheNextLogin() {
		MainActivity main = loginToMain();
		main.findViewById(R.id.tab_wode).performClick();
		waitUntil("我的", () -> main.findViewById(R.id.btn_logout) != null);
		main.findViewById(R.id.btn_logout).performClick();
		LoginActivity login = (LoginActivity) next(LoginActivity.class);
		table("ChatMessage").add(message(LISI, ZHANGSAN, "明早九点来签约"));
		push(1, 1, LISI, "李四给你发来一条私信");
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(notifications()).getNotification(1));

		// Logging back in should post the chat notification with the title of the push received
		// while logged out, and fetch the message seeded after logout.
		typeLogin(login, "zhangsan", "123456");
		assertEquals("李四给你发来一条私信", notification(1).extras.getString(Notification.EXTRA_TITLE));
		assertEquals("明早九点来签约", new ChatMessageDao().getChatMessages(ZHANGSAN, LISI).get(0).getCon());
	}

	@Test
	public void contactsDemandsAttendanceAndCallStatusPushes() {
		loginToMain();
		AddressBookDao book = new AddressBookDao();
		// 李四 is stored first so that the removal push (type 9, Extra 1) has a contact to remove;
		// with Extra 0 the push only counts a new contact.
		book.saveOrUpdate(new Gson().fromJson("{\"Id\":\"" + LISI + "\",\"Na\":\"李四\"}", SyAddressBook.class));

		push(9, 0, LISI, "");
		waitUntil("new contact", () -> unread.getAddressBook(ZHANGSAN) == 1);
		push(9, 1, LISI, "");
		waitUntil("contact removed", () -> book.getAll().isEmpty());

		push(10, 2, "", "");
		waitUntil("new-house demands", () -> unread.getNewHouseDemand(ZHANGSAN) == 2);

		push(11, 0, "", "");
		waitUntil("attendance config", () -> {
			// Type 11 is checked through the app's own broadcasts: any recorded intent with the
			// attendance-config action ends the wait.
			for (Intent i : shadowOf(app()).getBroadcastIntents())
				if (BrokerBroadcast.ACTION_ATTENDANCE_CONFIG.equals(i.getAction()))
					return true;
			return false;
		});

		// Type 12 sets the cloud-call switch from its Extra: 1 turns it on and 0 turns it off.
		push(12, 1, "", "");
		waitUntil("cloud call on", () -> BaseConfig.getInstance().getYunTongXunStatus());
		push(12, 0, "", "");
		waitUntil("cloud call off", () -> !BaseConfig.getInstance().getYunTongXunStatus());
		assertNull(shadowOf(notifications()).getNotification(0));
	}

	/** With the messages tab open, related-me reminders still add up on 首页's badge. */
	@Test
	public void relatedMeCountAddsUpWhileTheMessagesTabIsOpen() {
		MainActivity main = loginToMain();
		main.findViewById(R.id.tab_xiaoxi).performClick();
		waitUntil("messages tab", () -> fragment(main, NewsFragment.class) != null);

		push(2, 2, LISI, "李四在跟进中提到了你");
		// Waits for >= 2, then for != 2, and only then asserts 3. If the second push adds to the
		// count, 2 + 1 gives 3; if it overwrote the count, the value would be 1 and the assertion
		// would fail.
		waitUntil("first reminder", () -> unread.getReview(ZHANGSAN) >= 2);
		push(2, 1, LISI, "李四在跟进中提到了你");
		waitUntil("second reminder", () -> unread.getReview(ZHANGSAN) != 2);
		assertEquals(3, unread.getReview(ZHANGSAN));

		main.findViewById(R.id.tab_shouye).performClick();
		TextView badge = fragment(main, TongJiFragment.class).getView().findViewById(R.id.tv_titlebar_left);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("3", badge.getText().toString());
	}
}
