/*
 * Tests the login flow under Robolectric against the backend held in AppTest. Each test starts
 * from the launcher or from lookupCompany, works the views by id, and checks three things: the
 * "FLBId" preferences, the BrokerConfig, CityArea and CommonDict singletons, and which activity
 * opens next. Tests that need a signed-in broker begin with loginToMain. Tests about the form
 * itself stop at the LoginActivity that lookupCompany returns and type into it.
 */
package com.dalbevex.esferp;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbevex.api.ApiUrl;
import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.config.CityArea;
import com.dalbevex.esferp.config.CommonDict;
import com.dalbevex.esferp.gongban.activity.GB_FLB_YanZhengActivity;
import com.dalbevex.esferp.gongban.activity.LoginActivity;
import com.dalbevex.esferp.gongban.activity.MainActivity;
import com.dalbevex.esferp.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Company lookup, login, automatic login at start, the offline button, the area/dictionary refresh. */
public class LoginTest extends AppTest {
	@Test
	public void knownCompanyIsStoredAndLeadsToLogin() {
		LoginActivity login = lookupCompany("安居地产");
		// Looking up "安居地产" must leave its id "1002" under "id" in the "FLBId" preferences. The ""
		// default makes this fail if nothing was stored.
		assertEquals("1002", RuntimeEnvironment.getApplication().getSharedPreferences("FLBId", Context.MODE_PRIVATE).getString("id", ""));
		assertEquals("安居地产", BrokerConfig.getInstance().getLastCompany().getName());
		// Once a company is found, the app's base server URL must equal the backend's url.
		assertEquals(backend.url(), ApiUrl.BASE_SERVER_URL);
		assertEquals("1002", ((EditText) login.findViewById(R.id.edt_company_id)).getText().toString());
	}

	@Test
	public void unknownCompanyShowsServerMessage() {
		// With no company stored, the launcher leads to the lookup screen. There a name the
		// backend doesn't know is submitted, and the server's text comes back as a toast.
		Robolectric.buildActivity(SplashActivity.class).setup();
		Activity lookup = next(GB_FLB_YanZhengActivity.class);
		((EditText) lookup.findViewById(R.id.edt_username)).setText("没有这家公司");
		lookup.findViewById(R.id.btn_login).performClick();
		waitForToast("未找到该公司，请检查公司名称或编号");
	}

	@Test
	public void loginOpensMainAndStoresBroker() {
		LoginActivity login = lookupCompany("示例公司");
		Button button = login.findViewById(R.id.btn_login);
		((EditText) login.findViewById(R.id.edt_username)).setText("zhangsan");
		// With only the account typed the button stays disabled. typeLogin is then given both the
		// account and the password.
		assertFalse("disabled while the password is empty", button.isEnabled());
		typeLogin(login, "zhangsan", "123456");
		next(MainActivity.class);
		// The login must show in two places: the in-memory current broker and the last broker kept
		// in BrokerConfig.
		assertEquals("张三", BrokerApplication.currBroker.getName());
		assertEquals("zhangsan", BrokerConfig.getInstance().getLastBroker().getAccount());
	}

	@Test
	public void wrongPasswordShowsServerMessage() {
		LoginActivity login = lookupCompany("示例公司");
		typeLogin(login, "zhangsan", "000000");
		TextView hint = login.findViewById(R.id.tv_hint);
		// A refused login puts the server's message into tv_hint rather than a toast. It leaves
		// the button enabled so the form can be sent again.
		waitUntil("login refused", () -> "用户名或密码错误".equals(hint.getText().toString()));
		assertTrue(login.findViewById(R.id.btn_login).isEnabled());
	}

	@Test
	public void storedLoginSignsInAtStartOrFallsBackToLogin() {
		// First pass: the password saved by the successful login lets a fresh launcher go straight
		// to MainActivity.
		loginToMain();
		Robolectric.buildActivity(SplashActivity.class).setup();
		next(MainActivity.class);

		// Second pass: the stored password is overwritten with one the backend refuses. The
		// launcher then falls back to LoginActivity with the "LoginFail" extra set to true.
		BrokerConfig.getInstance().setPassword("0000");
		BrokerConfig.getInstance().save();
		Robolectric.buildActivity(SplashActivity.class).setup();
		Activity login = next(LoginActivity.class);
		assertTrue(login.getIntent().getBooleanExtra("LoginFail", false));
	}

	@Test
	public void offlineButtonOpensMain() {
		LoginActivity login = lookupCompany("示例公司");
		login.findViewById(R.id.btn_offline).performClick();
		MainActivity main = (MainActivity) next(MainActivity.class);
		// no broker was ever stored: the workbench still opens
		main.findViewById(R.id.tab_gongzuotai).performClick();
		waitUntil("workbench", () -> main.findViewById(R.id.gv_buttons) != null);
	}

	@Test
	public void areasAndDictionaryAreDownloadedAfterLogin() {
		loginToMain();
		// Nothing in the test asks for the areas or the dictionary. So it polls until both
		// singletons are non-null before reading their first entries.
		waitUntil("areas and dictionary", () -> CityArea.getInstance().getCityArea() != null && CommonDict.getInstance().getCommonDict() != null);
		assertEquals("杭州", CityArea.getInstance().getCityArea()[0].getName());
		assertNotNull(CommonDict.getInstance().getCommonDict()[0].getValue());
	}
}
