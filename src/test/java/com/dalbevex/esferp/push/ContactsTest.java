/*
 * Follows typing "@" in the broadcast composer. The composer asks for a contact pick with request
 * code 1024. The test builds the address book from that intent, picks people and hands the result
 * back itself, because Robolectric records the request without running it. It then checks the
 * mentions added to the text and the people kept in the local address book.
 */
package com.dalbevex.esferp.push;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbevex.api.bean.SyAddressBook;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.db.AddressBookDao;
import com.dalbevex.esferp.gongban.activity.ContactsBookActivity;
import com.dalbevex.esferp.gongban.activity.FaGuangBoActivity;
import com.dalbevex.esferp.gongban.activity.GuangBoActivity;
import com.dalbevex.esferp.gongban.fragment.NewsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address book (通讯录) picking the people a broadcast mentions. */
public class ContactsTest extends PushAppTest {

	@Test
	public void typingAtPicksThePeopleToMention() {
		// 消息 → 广播 → 发广播, then "@" in the text
		openCell(loginToMain(), R.id.tab_xiaoxi, NewsFragment.class, "广播");
		Activity list = next(GuangBoActivity.class);
		list.findViewById(R.id.btn_titlebar_right).performClick();
		FaGuangBoActivity composer = (FaGuangBoActivity) next(FaGuangBoActivity.class);
		EditText text = composer.findViewById(R.id.edt_guangbo_content);
		text.append("周末开放日，请 ");
		// The "@" is appended on its own after the text, so the composer sees it typed at the end.
		text.append("@");

		ShadowActivity.IntentForResult started = shadowOf(composer).getNextStartedActivityForResult();
		assertEquals(1024, started.requestCode);
		Intent pick = started.intent;
		Activity book = Robolectric.buildActivity(ContactsBookActivity.class, pick).setup().get();
		TextView done = book.findViewById(R.id.btn_titlebar_right);
		// The count in brackets starts at 0, and confirming with nobody chosen only shows a toast.
		assertEquals("确定(0)", done.getText().toString());
		done.performClick();
		assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());

		// Group rows are tapped before the person under them. Only the two people are counted,
		// which gives "确定(2)".
		tapRow(book, "总部");
		tapRow(book, "张三");
		tapRow(book, "西湖门店");
		tapRow(book, "李四");
		assertEquals("确定(2)", done.getText().toString());
		done.performClick();
		assertTrue(book.isFinishing());
		// Passes the address book's result code and intent back to the composer as the answer to
		// its pick.
		shadowOf(composer).receiveResult(pick, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
		// Each chosen name is added after the existing text as "@name " in the order it was
		// picked.
		assertEquals("周末开放日，请 @张三 @李四 ", text.getText().toString());

		// the people seen are kept in the local address book
		StringBuilder kept = new StringBuilder();
		// getAll returns the people in the order they were seen, which the expected string relies
		// on.
		for (SyAddressBook b : new AddressBookDao().getAll())
			kept.append(b.getNa()).append(' ');
		assertEquals("张三 李四 ", kept.toString());
	}
}
