package com.dalbevex.esferp.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.esferp.AppTest;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.GB_SheZhiActivity;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the account tests: the 我的 tab, typing, the app's message dialog, the camera. */
abstract class AccountTest extends AppTest {
	/** Login, the 我的 tab, its 设置 row. */
	static Activity openSettings() {
		Activity main = loginToMain();
		View mine = openMine(main);
		mine.findViewById(R.id.ll_shezhi).performClick();
		return next(GB_SheZhiActivity.class);
	}

	/** Presses the 我的 tab and returns its view once shown. */
	static View openMine(Activity main) {
		main.findViewById(R.id.tab_wode).performClick();
		waitUntil("我的", () -> main.findViewById(R.id.btn_logout) != null);
		return main.findViewById(R.id.main_container);
	}

	/** The screen once the stand-in's picture code shows in it. */
	static Activity waitForPictureCode(Activity a) {
		ImageView code = a.findViewById(R.id.code);
		waitUntil("picture code", () -> code.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth() == 98);
		return a;
	}

	/** The code the stand-in drew into the picture this client was shown. */
	String imageCode() {
		List<JsonObject> codes = backend.store.table(null, "ImageCode");
		return Store.str(codes.get(codes.size() - 1), "Code");
	}

	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	/** Waits until the app's message dialog shows that title or message. */
	public static Dialog waitForDialog(String text) {
		waitUntil("dialog " + text, () -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d != null && d.isShowing()
					&& (text.equals(text(d, R.id.tv_dialog_title)) || text.equals(text(d, R.id.tv_dialog_message)));
		});
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Plays the device's camera (one without an SD card, which hands back only the small picture)
	 * for the photo the activity asked for.
	 */
	static void takePhoto(Activity a) {
		Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888));
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, photo);
	}

	/** The photo sheet the app shows, with the button of that id pressed. */
	static void pressPhotoAction(int id) {
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
	}
}
