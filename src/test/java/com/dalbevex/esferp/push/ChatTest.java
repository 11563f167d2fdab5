/*
 * Checks private messages between ZHANGSAN and LISI: a chat opened from the address book, sending
 * text and an album picture, and a refused message that is resent with a tap. Each check compares
 * two sides. sentToLisi reads what the backend stored, and rows reads what the list shows. Sending
 * runs off the test thread, so both sides are polled with waitUntil.
 */
package com.dalbevex.esferp.push;

import android.widget.EditText;
import android.widget.ListView;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.db.ChatMessageDao;
import com.dalbevex.esferp.gongban.activity.ChatBrokerActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Private messages (ChatBrokerActivity): opened from the address book, sending text and pictures. */
public class ChatTest extends PushAppTest {

	/** The stand-in's messages from 张三 to 李四. */
	private String sentToLisi() {
		// Joins the Con of each stored message from ZHANGSAN to LISI in table order, each followed
		// by " / ". One seeded reply and then one sent text gives "a / b / ".
		StringBuilder sb = new StringBuilder();
		// the stand-in adds rows while it serves, under its own lock
		synchronized (backend) {
			for (JsonObject m : table("ChatMessage"))
				if (ZHANGSAN.equals(m.get("Se").getAsString()) && LISI.equals(m.get("Re").getAsString()))
					sb.append(m.get("Con").getAsString()).append(" / ");
		}
		return sb.toString();
	}

	@Test
	public void chatWithABrokerFromTheAddressBook() throws Exception {
		ChatBrokerActivity chat = chatWithLisi(loginToMain());
		assertTrue(screenOf(chat), screenOf(chat).contains("李四"));
		// Waits until the list shows the seeded conversation before anything is sent.
		ListView list = listShowing(chat, "张经理，翠苑一区那套房周末能看吗？");
		assertTrue(rows(list), rows(list).contains("可以，周六上午"));

		((EditText) chat.findViewById(R.id.edt_content)).setText("周六上午十点小区门口见");
		chat.findViewById(R.id.btn_send).performClick();
		waitUntil("sent", () -> sentToLisi().contains("周六上午十点小区门口见"));
		// A new row first carries a sending status. Waiting for that status to disappear confirms
		// the row reached its sent state.
		waitUntil("shown as sent", () -> rows(list).contains("周六上午十点小区门口见") && !rows(list).contains("发送中"));
		// The input box is emptied after a successful send.
		assertEquals("", ((EditText) chat.findViewById(R.id.edt_content)).getText().toString());

		// 图片 → 从相册选择: the gallery hands back a picture
		chat.findViewById(R.id.btn_pic).performClick();
		pickFromAlbum(chat);
		waitUntil("picture sent", () -> sentToLisi().contains("[pic_ChatImg/"));
		waitUntil("picture shown as sent", () -> !rows(list).contains("发送中"));
		// Reads the local message at the list's last position, which relies on the DAO returning
		// messages in the same order the list shows them.
		String last = new ChatMessageDao().getChatMessages(ZHANGSAN, LISI).get(list.getAdapter().getCount() - 1).getCon();
		assertTrue(last, last.startsWith("[pic_ChatImg/"));
		// A visible right-hand picture view marks the last row as the user's own picture message.
		assertEquals(android.view.View.VISIBLE, list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)
				.findViewById(R.id.iv_right_pic).getVisibility());
	}

	/** A message the server refuses stays, marked; tapping it sends it again. */
	@Test
	public void aRefusedMessageIsMarkedAndSentAgainOnATap() {
		ChatBrokerActivity chat = chatWithLisi(loginToMain());
		ListView list = listShowing(chat, "可以，周六上午");
		// 李四 leaves the company
		JsonElement lisi = backend.store.companyById("1001").getAsJsonArray("Brokers").remove(1);

		((EditText) chat.findViewById(R.id.edt_content)).setText("在吗？");
		chat.findViewById(R.id.btn_send).performClick();
		waitForToast("该经纪人不存在");
		// A row's text joins its status and its content with " | ".
		waitUntil("marked", () -> rows(list).contains("发送失败，点击重发 | 在吗？"));
		assertFalse(sentToLisi().contains("在吗？"));

		// Restoring the removed broker lets the resend succeed.
		backend.store.companyById("1001").getAsJsonArray("Brokers").add(lisi);
		tapRow(chat, "发送失败，点击重发");
		// Comparing with equals rather than contains proves that the refused attempt stored
		// nothing and the resend stored exactly one copy.
		waitUntil("sent again", () -> sentToLisi().equals("可以，周六上午 / 在吗？ / "));
		waitUntil("shown once, as sent", () -> !rows(list).contains("发送失败") && !rows(list).contains("发送中"));
		// With limit -1, split keeps trailing empty pieces, so the number of pieces minus one
		// counts occurrences. One copy gives 2 pieces, which is 1.
		assertEquals(1, rows(list).split("在吗？", -1).length - 1);
	}
}
