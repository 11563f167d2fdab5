/*
 * Checks the upgrade prompt against AppVersion rows added to the backend store, both on request
 * from 关于 and on its own after login. release adds a row with an empty download URL.
 */
package com.dalbevex.esferp.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.AboutActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The upgrade check: by hand from 关于, silently when the main screen opens. */
public class UpgradeTest extends AccountTest {
	/** A release in the stand-in's upgrade data (the app is version 1). */
	private void release(int ver, String vna, String con) {
		JsonObject v = new JsonObject();
		v.addProperty("Ver", ver);
		v.addProperty("Vna", vna);
		v.addProperty("Con", con);
		v.addProperty("Url", "");
		backend.store.table(null, "AppVersion").add(v);
	}

	@Test
	public void aboutCheckFindsNoneThenTheNewRelease() {
		openSettings().findViewById(R.id.ll_guanyu).performClick();
		Activity about = next(AboutActivity.class);
		about.findViewById(R.id.ll_jiancha).performClick();
		waitForDialog("当前已经是最新版本!");

		// A row with Ver 2, above the app's version 1, makes the next check offer "发现新版本" with
		// Vna. The message is "更新内容:\r\n" followed by Con.
		release(2, "1.1", "修复若干问题");
		about.findViewById(R.id.ll_jiancha).performClick();
		Dialog found = waitForDialog("发现新版本 1.1");
		assertEquals("更新内容:\r\n修复若干问题", text(found, R.id.tv_dialog_message));
	}

	@Test
	public void silentCheckAtStartOffersTheReleaseAndCancelKeepsTheCompany() {
		release(2, "1.1", "修复若干问题");
		loginToMain();
		Dialog found = waitForDialog("发现新版本 1.1");
		// Accepting switches the dialog to the "正在更新" title. Cancelling it must leave the company
		// id "1001" and its name in "FLBId" untouched.
		found.findViewById(R.id.btn_positive).performClick();
		assertEquals("正在更新", text(found, R.id.tv_dialog_title));
		found.findViewById(R.id.btn_negative).performClick();

		SharedPreferences company = RuntimeEnvironment.getApplication().getSharedPreferences("FLBId", Context.MODE_PRIVATE);
		assertEquals("1001", company.getString("id", null));
		assertEquals("示例公司", company.getString("name", null));
	}
}
