package com.dalbevex.esferp.home;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.dalbevex.esferp.AppTest;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.HousePicManageActivity;
import com.dalbevex.esferp.gongban.activity.MainActivity;
import com.dalbevex.esferp.gongban.fragment.Home1Fragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The workbench's 扫一扫: a listing's code, the server's upload check, the photo screen. */
public class ScanTest extends AppTest {

	/** A listing of 示例公司 entered by that broker, with one photo. */
	private void storeListing(String id, String brokerId) {
		JsonObject company = backend.store.companyByName("示例公司");
		JsonObject demand = new JsonObject();
		demand.addProperty("Id", id);
		demand.addProperty("BrokerId", brokerId);
		backend.store.table(company, "Demand").add(demand);
		JsonObject photo = new JsonObject();
		photo.addProperty("Id", "p-" + id);
		photo.addProperty("Did", id);
		photo.addProperty("Ty", 7);
		photo.addProperty("Data", "");
		backend.store.table(company, "DemandImage").add(photo);
	}

	/** Presses 扫一扫 on the workbench; the camera stand-in reads the code and hands it back. */
	private static void scan(MainActivity main, String code) {
		fragment(main, Home1Fragment.class).getView().findViewById(R.id.btn_titlebar_left).performClick();
		Activity camera = scanCode(main, code);
		assertEquals("扫一扫", ((TextView) camera.findViewById(R.id.tv_title)).getText().toString());
	}

	@Test
	public void scanningOwnListingOpensItsPhotos() {
		storeListing("d1", "a1b2c3d4-0001-4000-8000-000000000001");
		MainActivity main = WorkbenchTest.openWorkbench();
		scan(main, "d1@1@0");
		Activity photos = next(HousePicManageActivity.class);
		assertEquals("照片管理", ((TextView) photos.findViewById(R.id.tv_title)).getText().toString());
		GridView grid = findFirst(photos.getWindow().getDecorView(), GridView.class);
		// the stored photo and the add button
		waitUntil("the stored photo", () -> grid.getAdapter().getCount() == 2);
	}

	@Test
	public void scanRefusedOrNotAListing() {
		storeListing("d2", "a1b2c3d4-0001-4000-8000-000000000002");
		MainActivity main = WorkbenchTest.openWorkbench();
		// another broker's listing: the server refuses
		scan(main, "d2@1@0");
		waitForToast("你当前无权限上传该房源图片，请联系管理员处理，谢谢！");
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
			assertNotEquals(HousePicManageActivity.class.getName(), i.getComponent().getClassName());
		// a listing the server doesn't know: its error
		scan(main, "d9@1@0");
		waitForToast("该房源不存在");
		// text that is not a listing's code is shown as it is
		scan(main, "http://www.example.com/");
		waitForToast("http://www.example.com/");
	}
}
