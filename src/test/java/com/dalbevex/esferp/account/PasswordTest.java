/*
 * Exercises two ways to set a new password. 账号安全 in settings needs the old password. 忘记密码 on the
 * login screen needs the picture code and then an SMS code that the test reads from the backend's
 * store. Results are checked against the MD5 kept in BrokerConfig and by signing in again, through
 * a new launcher or through the login form kept from before.
 */
package com.dalbevex.esferp.account;

import android.app.Activity;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.gongban.activity.ForgetPasswordActivity;
import com.dalbevex.esferp.gongban.activity.GB_SheZhi_MiMaActivity;
import com.dalbevex.esferp.gongban.activity.LoginActivity;
import com.dalbevex.esferp.gongban.activity.MainActivity;
import com.dalbevex.esferp.ui.activity.SplashActivity;
import com.dalbevex.esferp.util.Crypto;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 账号安全: changing the password; 忘记密码: resetting it by SMS code. */
public class PasswordTest extends AccountTest {
	private static Activity openPassword() {
		openSettings().findViewById(R.id.ll_zhanquan).performClick();
		return next(GB_SheZhi_MiMaActivity.class);
	}

	/**
	 * Fills the old, new and repeated password fields, then presses save. The caller waits for the
	 * toast that follows.
	 */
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
		// BrokerConfig holds the MD5 of the password, not its text. This new hash is what lets the
		// next launcher sign in automatically.
		assertEquals(Crypto.getMD5("abcd1234"), BrokerConfig.getInstance().getPassword());

		Robolectric.buildActivity(SplashActivity.class).setup();
		next(MainActivity.class);
	}

	@Test
	public void mismatchAndWrongOldPasswordAreRefused() {
		Activity a = openPassword();
		change(a, "123456", "abcd1234", "abcd12345");
		waitForToast("两次密码输入不对");
		// A differing repeat is refused even with the right old password. A wrong old password is
		// refused even with a matching repeat. After both, the stored hash is still that of
		// "123456".
		change(a, "999999", "abcd1234", "abcd1234");
		waitForToast("原密码错误");
		assertEquals(Crypto.getMD5("123456"), BrokerConfig.getInstance().getPassword());
	}

	/** 忘记密码 from the login screen, the picture code, then the SMS code sent to that phone. */
	private Activity openForgetWithSmsCode(LoginActivity login, String phone) {
		login.findViewById(R.id.tv_forgetpassword).performClick();
		// The picture must have loaded before imageCode is called, since imageCode reads the
		// newest ImageCode row the backend stored.
		Activity a = waitForPictureCode(next(ForgetPasswordActivity.class));
		type(a, R.id.edtvalidImg, imageCode());
		type(a, R.id.edt_phone, phone);
		a.findViewById(R.id.btn_Getcheck).performClick();
		waitForToast("获取验证码成功");
		return a;
	}

	private static void reset(Activity a, String smsCode, String now, String again) {
		type(a, R.id.edt_checkCode, smsCode);
		type(a, R.id.edt_pwd, now);
		type(a, R.id.edt_que_pwd, again);
		a.findViewById(R.id.btn_login).performClick();
	}

	@Test
	public void forgottenPasswordIsResetBySmsCode() {
		LoginActivity login = lookupCompany("示例公司");
		Activity a = openForgetWithSmsCode(login, "13800000002");
		JsonObject company = backend.store.companyByName("示例公司");
		// The SMS code is looked up in the company's SmsCode table by phone. Appending "9" makes
		// the first attempt wrong on purpose.
		String code = Store.str(backend.store.byField(backend.store.table(company, "SmsCode"), "Phone", "13800000002"), "Code");
		reset(a, code + "9", "abcd1234", "abcd1234");
		waitForToast("短信验证码错误");
		reset(a, code, "abcd1234", "abcd1234");
		waitForToast("重置密码成功!");
		// A successful reset finishes the screen. The phone belongs to the broker with account
		// "lisi", so the new password signs that account in on the old login screen.
		assertTrue(a.isFinishing());

		typeLogin(login, "lisi", "abcd1234");
		next(MainActivity.class);
	}

	@Test
	public void resetChecksPasswordsThenPhone() {
		// An unregistered phone still gets past the SMS request. The reset then refuses it only
		// after both password checks pass: first a mismatch, then a 7-character password, and last
		// the unknown phone.
		Activity a = openForgetWithSmsCode(lookupCompany("示例公司"), "13900009999");
		reset(a, "123456", "abcd1234", "abcd12345");
		waitForToast("两次输入密码不一致");
		reset(a, "123456", "abcd123", "abcd123");
		waitForToast("密码长度为8至16个字节");
		reset(a, "123456", "abcd1234", "abcd1234");
		waitForToast("该手机号码未注册");
	}
}
