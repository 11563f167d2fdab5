package com.dalbevex.esferp.account;

import android.app.Activity;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.gongban.activity.GB_SheZhi_MiMaActivity;
import com.dalbevex.esferp.gongban.activity.MainActivity;
import com.dalbevex.esferp.ui.activity.SplashActivity;
import com.dalbevex.esferp.util.Crypto;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** 账号安全: changing the password. */
public class PasswordTest extends AccountTest {
	private static Activity openPassword() {
		openSettings().findViewById(R.id.ll_zhanquan).performClick();
		return next(GB_SheZhi_MiMaActivity.class);
	}

	private static void change(Activity a, String old, String now, String again) {
		type(a, R.id.ed_ymima, old);
		type(a, R.id.ed_xmima, now);
		type(a, R.id.ed_qrxmima, again);
		a.findViewById(R.id.tv_Save).performClick();
	}

	@Test
	public void changedPasswordKeepsAutomaticLogin() {
		change(openPassword(), "123456", "abcd1234", "abcd1234");
		waitForToast("操作成功");
		assertEquals(Crypto.getMD5("abcd1234"), BrokerConfig.getInstance().getPassword());

		Robolectric.buildActivity(SplashActivity.class).setup();
		next(MainActivity.class);
	}

	@Test
	public void mismatchAndWrongOldPasswordAreRefused() {
		Activity a = openPassword();
		change(a, "123456", "abcd1234", "abcd12345");
		waitForToast("两次密码输入不对");
		change(a, "999999", "abcd1234", "abcd1234");
		waitForToast("原密码错误");
		assertEquals(Crypto.getMD5("123456"), BrokerConfig.getInstance().getPassword());
	}
}
