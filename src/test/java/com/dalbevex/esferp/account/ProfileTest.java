/*
 * Edits the signed-in broker's profile on UserInfoActivity. Photos come from a faked camera
 * result, while the phone, short number and password go through the app's dialogs. Each change is
 * checked both in the backend's broker record and in the app's stored state. zhangsan() reads that
 * record straight from the store on every call, so it always sees the latest values.
 */
package com.dalbevex.esferp.account;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.gongban.activity.UserInfoActivity;
import com.dalbevex.esferp.gongban.fragment.MineFragment;
import com.dalbevex.esferp.util.Crypto;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 资料修改: avatar and business card from the camera, phone and short number, password. */
public class ProfileTest extends AccountTest {
	@Before
	public void noSdCard() {
		// Runs before each test. With external storage reported as removed, the app uses the small
		// bitmap carried in the camera's result, which is what takePhoto supplies.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
	}

	private JsonObject zhangsan() {
		// The first broker of "示例公司" is the one loginToMain signs in, and every backend-side
		// assertion here reads it.
		return backend.store.companyByName("示例公司").getAsJsonArray("Brokers").get(0).getAsJsonObject();
	}

	private static Activity openProfile() {
		openSettings().findViewById(R.id.ll_zlxiugai).performClick();
		return next(UserInfoActivity.class);
	}

	@Test
	public void avatarAndCardUploadFromTheCamera() {
		Activity profile = openProfile();
		profile.findViewById(R.id.ll_icon).performClick();
		// Tapping the row opens the photo sheet. Its take-photo button starts the camera request
		// that takePhoto answers.
		pressPhotoAction(R.id.btn_take_photo);
		takePhoto(profile);
		waitForDialog("设置头像成功");
		String icon = Store.str(zhangsan(), "IconUrl");
		assertTrue(icon, icon.startsWith("Icon/"));
		// The avatar path, which starts with "Icon/", must agree in three places: the backend
		// record, MineFragment.ImgUrl and the last broker saved in BrokerConfig.
		assertEquals(icon, MineFragment.ImgUrl);
		assertEquals(icon, BrokerConfig.getInstance().getLastBroker().getIconUrl());

		profile.findViewById(R.id.ll_card).performClick();
		pressPhotoAction(R.id.btn_take_photo);
		takePhoto(profile);
		waitForDialog("设置明片成功");
		assertEquals(Store.str(zhangsan(), "PersonalCardUrlS"), BrokerConfig.getInstance().getLastBroker().getPersonalCardUrlS());
	}

	/** The phone dialog, filled and confirmed; returns it once the answer shows. */
	private static Dialog changePhone(Activity profile, String password, String phone, String shortTel, String answer) {
		profile.findViewById(R.id.ll_tel1).performClick();
		// The dialog is matched by its title from the string resource, so the test uses the app's
		// own wording.
		Dialog d = waitForDialog(profile.getString(R.string.change_phone));
		View ok = d.findViewById(R.id.btn_positive);
		((EditText) d.findViewById(R.id.edt_phone)).setText(phone);
		((EditText) d.findViewById(R.id.edt_duanhao_phone)).setText(shortTel);
		((EditText) d.findViewById(R.id.edt_password)).setText("");
		// OK must be disabled with an empty password even though the phone and short number are
		// already filled.
		assertFalse(ok.isEnabled());
		((EditText) d.findViewById(R.id.edt_password)).setText(password);
		ok.performClick();
		return waitForDialog(answer);
	}

	@Test
	public void phoneAndShortNumberNeedThePassword() {
		Activity profile = openProfile();
		// The wrong password gets "密码错误". Its OK is pressed so the phone dialog can be opened
		// again for the right password.
		changePhone(profile, "000000", "13811112222", "666", "密码错误").findViewById(R.id.btn_positive).performClick();
		changePhone(profile, "123456", "13811112222", "666", "操作成功");
		// After success the screen's labels and the backend record both hold the new phone and
		// short number.
		assertEquals("13811112222", ((TextView) profile.findViewById(R.id.tv_tel1)).getText().toString());
		assertEquals("666", ((TextView) profile.findViewById(R.id.tv_tel_duanhao)).getText().toString());
		assertEquals("13811112222", Store.str(zhangsan(), "Phone"));
		assertEquals("666", Store.str(zhangsan(), "ShortTel"));
	}

	@Test
	public void passwordDialogChecksTheRepeatThenStoresTheNewPassword() {
		Activity profile = openProfile();
		profile.findViewById(R.id.ll_password).performClick();
		Dialog d = waitForDialog(profile.getString(R.string.change_password));
		View ok = d.findViewById(R.id.btn_positive);
		((EditText) d.findViewById(R.id.edt_password_old)).setText("123456");
		((EditText) d.findViewById(R.id.edt_password_new)).setText("abcd1234");
		((EditText) d.findViewById(R.id.edt_password_conf)).setText("abcd123");
		// A repeat that differs shows tv_hint and disables OK. Matching it hides the hint again
		// before OK is pressed.
		assertEquals(View.VISIBLE, d.findViewById(R.id.tv_hint).getVisibility());
		assertFalse(ok.isEnabled());
		((EditText) d.findViewById(R.id.edt_password_conf)).setText("abcd1234");
		assertEquals(View.GONE, d.findViewById(R.id.tv_hint).getVisibility());
		ok.performClick();
		waitForDialog("操作成功");
		assertEquals(Crypto.getMD5("abcd1234"), BrokerConfig.getInstance().getPassword());
		// The app's stored password and the backend record both keep the MD5 of the new password.
		assertEquals(Crypto.getMD5("abcd1234"), Store.str(zhangsan(), "Password"));
	}
}
