/*
 * Covers the sign-up screens reached from the login form: RegisterActivity joins "示例公司", and
 * RegisteredCompanyActicity registers a new company. Tests set the company's switches
 * (IsMobileValidCod, IsOpenInvite, IsOpenRegCom) directly in the backend store. They read back the
 * picture and SMS codes the backend issued from its tables. A successful join is proved by logging
 * in with the new account on the same login screen.
 */
package com.dalbevex.esferp.account;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.LoginActivity;
import com.dalbevex.esferp.gongban.activity.MainActivity;
import com.dalbevex.esferp.gongban.activity.RegisterActivity;
import com.dalbevex.esferp.gongban.activity.RegisteredCompanyActicity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Joining a company (free sign-up with the picture and SMS codes, or an invite code) and registering a new one. */
public class RegisterTest extends AccountTest {
	private JsonObject company() {
		return backend.store.companyByName("示例公司");
	}

	/** The login screen's 注册 link, once the server allows free sign-up, up to the loaded form. */
	private Activity openJoin(LoginActivity login) {
		// The 注册 link turns visible only once the server allows free sign-up, so the test waits
		// for it before clicking.
		View link = login.findViewById(R.id.tv_register);
		waitUntil("注册 link", () -> link.getVisibility() == View.VISIBLE);
		link.performClick();
		return waitForPictureCode(next(RegisterActivity.class));
	}

	@Test
	public void joinWithSmsCodeThenLogIn() {
		// With IsMobileValidCod on, the join form asks for the SMS code and hides the ll_acount
		// row.
		company().addProperty("IsMobileValidCod", true);
		LoginActivity login = lookupCompany("示例公司");
		Activity join = openJoin(login);
		assertEquals(View.GONE, join.findViewById(R.id.ll_acount).getVisibility());

		type(join, R.id.edtvalidImg, imageCode());
		type(join, R.id.edt_phone, "13900001234");
		Button getCode = join.findViewById(R.id.btn_Getcheck);
		getCode.performClick();
		waitForToast("获取验证码成功");
		// After the code is sent the button is disabled and counts down. 30 s of main-looper time
		// later its text still ends in "秒后重试", and after 31 s more (61 in all) it is enabled
		// again.
		assertFalse(getCode.isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertTrue(getCode.getText().toString().endsWith("秒后重试"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertTrue(getCode.isEnabled());

		// The SMS code is read back from the company's SmsCode table by the phone just used.
		JsonObject sms = backend.store.byField(backend.store.table(company(), "SmsCode"), "Phone", "13900001234");
		type(join, R.id.edt_checkCode, Store.str(sms, "Code"));
		type(join, R.id.edt_pwd, "abcd1234");
		type(join, R.id.edt_que_pwd, "abcd1234");
		type(join, R.id.edt_name, "赵六");
		join.findViewById(R.id.btn_login).performClick();
		waitForToast("加入成功!");
		assertTrue(join.isFinishing());

		// The phone number works as the account at login. The name typed on the form is what the
		// current broker then carries.
		typeLogin(login, "13900001234", "abcd1234");
		next(MainActivity.class);
		assertEquals("赵六", BrokerApplication.currBroker.getName());
	}

	@Test
	public void inviteCodeJoinsThroughJoinTheCompany() {
		// With IsOpenInvite on, the form shows the ll_code row. Here edt_company_id holds the
		// account "wangxiao".
		company().addProperty("IsOpenInvite", true);
		LoginActivity login = lookupCompany("示例公司");
		Activity join = openJoin(login);
		assertEquals(View.VISIBLE, join.findViewById(R.id.ll_code).getVisibility());
		type(join, R.id.edt_company_id, "wangxiao");
		type(join, R.id.edt_pwd, "abcd1234");
		type(join, R.id.edt_que_pwd, "abcd1234");
		type(join, R.id.edt_name, "王小");
		type(join, R.id.edt_phone, "13700000001");
		type(join, R.id.edt_code, "WRONG1");
		join.findViewById(R.id.btn_login).performClick();
		// A wrong invite code answers with a dialog. Its OK must be pressed before the second try
		// with "SL2026".
		Dialog refused = waitForDialog("邀请码错误");
		refused.findViewById(R.id.btn_positive).performClick();

		type(join, R.id.edt_code, "SL2026");
		join.findViewById(R.id.btn_login).performClick();
		waitForToast("加入成功!");
		typeLogin(login, "wangxiao", "abcd1234");
		next(MainActivity.class);
	}

	@Test
	public void smsCodeNeedsPictureCodeAndPhone() {
		company().addProperty("IsMobileValidCod", true);
		Activity join = openJoin(lookupCompany("示例公司"));
		View getCode = join.findViewById(R.id.btn_Getcheck);
		// Three refusals in turn: no picture code; then a picture code but no phone; then a wrong
		// picture code (with "9" appended) plus a phone.
		getCode.performClick();
		waitForToast("请输入图片验证码!");
		type(join, R.id.edtvalidImg, imageCode() + "9");
		getCode.performClick();
		waitForToast("请输入正确的手机号码!");

		ImageView code = join.findViewById(R.id.code);
		Drawable shown = code.getDrawable();
		type(join, R.id.edt_phone, "13900001234");
		getCode.performClick();
		waitForToast("图片验证码错误");
		// A wrong picture code makes the app load a new picture, a different drawable object, and
		// leave the button enabled. No SmsCode row is created.
		waitUntil("a new picture code", () -> code.getDrawable() != shown);
		assertTrue(getCode.isEnabled());
		assertTrue(backend.store.table(company(), "SmsCode").isEmpty());
	}

	@Test
	public void formChecksThenServerRefusal() {
		// With no switch set, each submit expects a refusal. "zhang" has 5 characters, under the 6
		// needed. Then come a differing repeat and a 7-character password. Last is "zhangsan", an
		// account that already exists.
		Activity join = openJoin(lookupCompany("示例公司"));
		type(join, R.id.edt_name, "张三");
		type(join, R.id.edt_phone, "13800000009");
		submit(join, "zhang", "abcd1234", "abcd1234", "账号长度为6至32个字节");
		submit(join, "zhangsan", "abcd1234", "abcd12345", "两次输入密码不一致");
		submit(join, "zhangsan", "abcd123", "abcd123", "密码长度为8至16个字节");
		submit(join, "zhangsan", "abcd1234", "abcd1234", "该账号已存在");
	}

	/**
	 * Types the account and both passwords, submits, then dismisses the refusal dialog so the next
	 * submit starts from the open form.
	 */
	private static void submit(Activity join, String account, String pwd, String again, String refusal) {
		type(join, R.id.edt_company_id, account);
		type(join, R.id.edt_pwd, pwd);
		type(join, R.id.edt_que_pwd, again);
		join.findViewById(R.id.btn_login).performClick();
		waitForDialog(refusal).findViewById(R.id.btn_positive).performClick();
	}

	@Test
	public void registerCompany() {
		LoginActivity login = lookupCompany("示例公司");
		View link = login.findViewById(R.id.tv_jion);
		waitUntil("我要加入 link", () -> link.getVisibility() == View.VISIBLE);
		link.performClick();
		Activity reg = next(RegisteredCompanyActicity.class);
		ImageView code = reg.findViewById(R.id.code);
		// Only a BitmapDrawable is awaited here, not the 98-pixel width waitForPictureCode checks,
		// and no picture code is typed in this flow.
		waitUntil("picture code", () -> code.getDrawable() instanceof BitmapDrawable);
		type(reg, R.id.edt_company_name, "新安家地产");
		type(reg, R.id.edt_company_id, "xinanjia");
		type(reg, R.id.edt_pwd, "abcd1234");
		type(reg, R.id.edt_que_pwd, "abcd1234");
		type(reg, R.id.edt_name, "陈七");
		type(reg, R.id.edt_phone, "13600000001");
		reg.findViewById(R.id.btn_login).performClick();
		waitForToast("注册成功!");
		assertTrue(reg.isFinishing());

		// The new company must exist in the backend store, and its first broker must carry the
		// account and name from the form.
		JsonObject created = backend.store.companyByName("新安家地产");
		assertNotNull(created);
		JsonObject broker = created.getAsJsonArray("Brokers").get(0).getAsJsonObject();
		assertEquals("xinanjia", Store.str(broker, "Account"));
		assertEquals("陈七", Store.str(broker, "Name"));
	}

	@Test
	public void companyRegistrationOffClosesTheScreen() {
		LoginActivity login = lookupCompany("示例公司");
		View link = login.findViewById(R.id.tv_jion);
		waitUntil("我要加入 link", () -> link.getVisibility() == View.VISIBLE);
		// IsOpenRegCom is turned off after the link is already visible. The screen still opens,
		// then reports the switch is off, and its OK finishes the screen.
		company().addProperty("IsOpenRegCom", false);
		link.performClick();
		Activity reg = next(RegisteredCompanyActicity.class);
		Dialog off = waitForDialog("抱歉，当前您没有开启注册公司的功能");
		off.findViewById(R.id.btn_positive).performClick();
		assertTrue(reg.isFinishing());
	}
}
