/*
 * Covers the 我的 tab and the screens behind it, reaching each from a fresh login through
 * AccountTest's openMine and openSettings. Logout is checked on the app's state (current broker,
 * stored password) and on the login form it returns to. The last test removes the network before a
 * login is attempted.
 */
package com.dalbevex.esferp.account;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.gongban.activity.AboutActivity;
import com.dalbevex.esferp.gongban.activity.ForgetPasswordActivity;
import com.dalbevex.esferp.gongban.activity.GB_SheZhi_MiMaActivity;
import com.dalbevex.esferp.gongban.activity.LoginActivity;
import com.dalbevex.esferp.gongban.activity.MainActivity;
import com.dalbevex.esferp.gongban.activity.UserInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab, the settings screen, logout, the forget-password link, a login that can't start. */
public class MineTest extends AccountTest {
	@Test
	public void mineTabShowsTheBroker() {
		View mine = openMine(loginToMain());
		assertEquals("张三", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
	}

	@Test
	public void settingsShowVersionAndLeadToProfilePasswordAbout() {
		Activity settings = openSettings();
		assertEquals("1(1.0)", ((TextView) settings.findViewById(R.id.tv_Banben)).getText().toString());
		assertEquals(View.GONE, settings.findViewById(R.id.ll_hjshezhi).getVisibility());
		// The same settings activity is clicked three times, and each row is checked only by next
		// reaching its target activity.
		settings.findViewById(R.id.ll_zlxiugai).performClick();
		next(UserInfoActivity.class);
		settings.findViewById(R.id.ll_zhanquan).performClick();
		next(GB_SheZhi_MiMaActivity.class);
		settings.findViewById(R.id.ll_guanyu).performClick();
		Activity about = next(AboutActivity.class);
		assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
	}

	@Test
	public void logoutReturnsToLoginWithPasswordCleared() {
		MainActivity main = loginToMain();
		openMine(main).findViewById(R.id.btn_logout).performClick();
		Activity login = next(LoginActivity.class);
		// Logout finishes MainActivity itself, sets the current broker to null and empties the
		// stored password. It keeps the account, so the login form comes back with "zhangsan"
		// filled in and the password field empty.
		assertTrue(main.isFinishing());
		assertNull(BrokerApplication.currBroker);
		assertEquals("", BrokerConfig.getInstance().getPassword());
		assertEquals("zhangsan", ((EditText) login.findViewById(R.id.edt_username)).getText().toString());
		assertEquals("", ((EditText) login.findViewById(R.id.edt_pwd)).getText().toString());
	}

	@Test
	public void forgetPasswordLinkOpensItsScreen() {
		lookupCompany("示例公司").findViewById(R.id.tv_forgetpassword).performClick();
		Activity forget = next(ForgetPasswordActivity.class);
		assertEquals("忘记密码", ((TextView) forget.findViewById(R.id.tv_title)).getText().toString());
	}

	@Test
	public void loginThatCannotStartLeavesTheFormUsable() {
		LoginActivity login = lookupCompany("示例公司");
		// With the active network set to null the login cannot start. The form must then stay
		// editable, the button enabled and the progress bar hidden.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		typeLogin(login, "zhangsan", "123456");
		assertTrue(login.findViewById(R.id.edt_pwd).isEnabled());
		assertTrue(login.findViewById(R.id.btn_login).isEnabled());
		assertFalse(login.findViewById(R.id.pb_loading).isShown());
	}
}
