/*
 * Checks the key screen: it lists the user's keys, borrows the key of a scanned listing, and
 * returns a lent key from its row. It also covers an unknown code and a key that is already lent.
 * openKeys asserts the two starting rows, so every test begins from known data, and scan feeds a
 * code to the screen through its title-bar button.
 */
package com.dalbevex.esferp.customer;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.KeyManageActiivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 工作台 → 钥匙: my keys, a scanned listing's key borrowed, a key returned from its row. */
public class KeyTest extends WorkbenchTest {
	/**
	 * Rows in the form rows() renders them. Only the lent key carries the trailing 归还 button.
	 */
	static final String[] MY_KEYS = {
			"西湖花园 | 1栋1单元2楼201号 | 钥匙编号： YS0001 | 钥匙在门店",
			"文三路商铺 | 文三路街区128铺号 | 钥匙编号： YS0002 | 钥匙已外借 | 归还"};

	static Activity openKeys() {
		openWorkbench(loginToMain(), "钥匙");
		Activity keys = next(KeyManageActiivity.class);
		// Waits by count and then asserts the exact contents.
		waitUntil("my keys", () -> rows(listOf(keys)).size() == 2);
		assertEquals(Arrays.asList(MY_KEYS), rows(listOf(keys)));
		return keys;
	}

	/** The scanner stand-in reads the code and hands it back to the key screen. */
	static void scan(Activity keys, String code) {
		keys.findViewById(R.id.btn_titlebar_right).performClick();
		scanCode(keys, code);
	}

	@Test
	public void scannedKeyIsBorrowedAndJoinsMyKeys() {
		Activity keys = openKeys();
		scan(keys, "90001"); // the listing 翠苑一区 3-2-502
		Dialog dialog = dialogWith("翠苑一区 | 3栋2单元5楼502号 | 钥匙人： 李四 | 钥匙在门店 | 借钥匙");
		// The dialog's borrow button, which shows only while the key is in the store.
		dialog.findViewById(R.id.borrow).performClick();
		waitForToast("外借钥匙成功!");
		ListView list = listOf(keys);
		waitUntil("borrowed key listed", () -> rows(list).size() == 3);
		// The borrowed key joins as the third row with a new key number and the lent state.
		assertTrue(rows(list).get(2).startsWith("翠苑一区 | 3栋2单元5楼502号 | 钥匙编号： YS0003 | 钥匙已外借 | 归还"));
	}

	@Test
	public void returnedKeyLeavesMyKeys() {
		Activity keys = openKeys();
		// Builds the second row's view from the adapter and clicks its return button.
		row(listOf(keys), 1).findViewById(R.id.btn_return).performClick();
		Dialog dialog = dialogWith("文三路商铺 | 文三路街区128铺号 | 钥匙确定归还？ | 确认归还");
		dialog.findViewById(R.id.ok).performClick();
		waitForToast("钥匙归还成功!");
		waitUntil("returned key gone", () -> rows(listOf(keys)).size() == 1);
		assertEquals(MY_KEYS[0], rows(listOf(keys)).get(0));
	}

	@Test
	public void unknownCodeShowsServerAnswerAndLentKeyCannotBeBorrowed() {
		Activity keys = openKeys();
		scan(keys, "fy9999");
		waitForToast("没有找到该房源的钥匙");

		scan(keys, "D04");
		Dialog dialog = dialogWith("文三路商铺 | 文三路街区128铺号 | 钥匙人： 李四 | 钥匙已外借 | 借钥匙人： 张三 | 外借时间： 2026-12-01 10:00 | 关闭");
		// A lent key's dialog hides the borrow button.
		assertEquals(View.GONE, dialog.findViewById(R.id.borrow).getVisibility());
	}
}
