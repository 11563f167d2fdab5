/*
 * Covers the 带客看房 composer for a listing while the device is far from it. A related buyer demand
 * is required and is found through RelatedDemandSearchActivity, and publishing goes through the
 * far-away confirmation. It also checks both ways a viewing becomes a draft, the dialog's 保存草稿箱
 * and the tvSave button. Reopening from 草稿箱 must restore the title, text, photo and related
 * demand. Each test sets a fix at 人民广场 before the composer opens, and noFix clears it afterwards.
 */
package com.dalbevex.esferp.follow;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.FaGuangBoActivity;
import com.dalbevex.esferp.gongban.activity.MainActivity;
import com.dalbevex.esferp.gongban.activity.RelatedDemandSearchActivity;
import com.google.gson.JsonObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentPoi;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying to show a customer a house (带客看房): the related demand, the task and the far-away answer. */
public class ViewingTest extends FollowAppTest {

	@After
	public void noFix() {
		TencentLocationManager.setDeviceFix(null);
	}

	/** At 人民广场, far from the listing: the detail screen's 带看 opens the composer. */
	static FaGuangBoActivity openViewingFarAway(MainActivity main) {
		// The fix is set before launching so the composer locates at 人民广场 instead of failing to
		// locate.
		TencentLocationManager.setDeviceFix(new TencentLocation(31.2304, 121.4737, "上海",
				Arrays.asList(new TencentPoi("人民广场", "人民大道", 31.2304, 121.4737))));
		FaGuangBoActivity.GenJinTeped(main, LISTING, 0, 2);
		return (FaGuangBoActivity) next(FaGuangBoActivity.class);
	}

	/** A listing for sale is related with a buyer's demand (search type 2). */
	static void relateBuyer(FaGuangBoActivity a) {
		// Waits for the listing title so that the composer has loaded the listing before the
		// related-demand search starts.
		waitUntil("the listing", () -> ((TextView) a.findViewById(R.id.tv_demand_title)).length() > 0);
		a.findViewById(R.id.im_dibu3).performClick();
		Intent search = startedForResult(a, RelatedDemandSearchActivity.class);
		// The test fails here if the composer asks for any search type other than 2.
		assertEquals(2, search.getIntExtra("Type", -1));
		Activity s = Robolectric.buildActivity(RelatedDemandSearchActivity.class, search).setup().get();
		// The row text joins category and title (求购 followed by 求购西湖区两房), and the next check
		// requires that listings such as 翠苑一区 are not among the results.
		waitUntil("demands found", () -> visibleText(s.getWindow().getDecorView()).contains("求购求购西湖区两房"));
		assertFalse(visibleText(s.getWindow().getDecorView()).contains("翠苑一区"));
		clickRow(s, "求购西湖区两房");
		// Forwarding the search screen's result code and intent to the composer is what fills
		// tvXuQiu with the buyer.
		shadowOf(a).receiveResult(search, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
	}

	@Test
	public void viewingNeedsARelatedDemandAndIsSentOnceConfirmedFarAway() {
		FaGuangBoActivity a = openViewingFarAway(loginToMain());
		assertEquals("带客看房", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
		a.findViewById(R.id.tvPublish).performClick();
		// Without a related demand the viewing is refused before any location prompt.
		assertTrue(dialogText().contains("必须关联到另一个需求才能申请客户看房！"));
		relateBuyer(a);
		assertEquals("吴敏 求购住宅 求购", ((TextView) a.findViewById(R.id.tvXuQiu)).getText().toString());
		assertEquals("所有同事可见", ((TextView) a.findViewById(R.id.tvKeJianFW)).getText().toString());

		// Publishing waits for the far fix, so the dialog answered next is the far-away one.
		waitUntil("located", () -> visibleText(a.getWindow().getDecorView()).contains("人民广场"));
		a.findViewById(R.id.tvPublish).performClick();
		pressInDialog("提示", R.id.btn_positive); // 继续发布
		waitForToast("带客看房发布成功!");
		assertTrue(a.isFinishing());
		JsonObject row = table("Follow").get(table("Follow").size() - 1);
		// The stored row carries St 2, the related buyer's id in RdId, and Sta 0.
		assertEquals(2, row.get("St").getAsInt());
		assertEquals(BUYER, row.get("RdId").getAsString());
		assertEquals(0, row.get("Sta").getAsInt());
	}

	/** 保存草稿箱 on the far-away answer; reopened from 草稿箱 it shows and publishes its own text and photo. */
	@Test
	public void viewingDraftReopensWithItsTextAndPhotoAndIsPublished() throws IOException {
		MainActivity main = loginToMain();
		FaGuangBoActivity a = openViewingFarAway(main);
		relateBuyer(a);
		((EditText) a.findViewById(R.id.edt_guangbo_content)).setText("周六下午带王先生看房");
		addPhoto(a, R.id.im_dibu2);
		waitUntil("located", () -> visibleText(a.getWindow().getDecorView()).contains("人民广场"));
		a.findViewById(R.id.tvPublish).performClick();
		// Order matters: with a photo on a non-WiFi network the network prompt comes first and the
		// far-away prompt second.
		pressInDialog("提示", R.id.btn_positive); // 立即发布 on a network that isn't WiFi
		pressInDialog("提示", R.id.btn_neutral); // 保存草稿箱
		assertTrue(a.isFinishing());

		// The draft is found in 草稿箱 by its 带看 label.
		FaGuangBoActivity again = reopenDraft(main, "带看");
		assertEquals("周六下午带王先生看房", ((EditText) again.findViewById(R.id.edt_guangbo_content)).getText().toString());
		again.findViewById(R.id.tvPublish).performClick();
		pressInDialog("提示", R.id.btn_positive); // 立即发布
		// Reopened, the draft meets the same two prompts in the same order.
		pressInDialog("提示", R.id.btn_positive); // 继续发布
		waitForToast("带客看房发布成功!");
		JsonObject row = table("Follow").get(table("Follow").size() - 1);
		assertEquals("周六下午带王先生看房", row.get("Cn").getAsString());
		// Pid must equal the newest RelatedPhoto id, which shows the draft's photo was uploaded
		// when it was published rather than lost.
		assertEquals(table("RelatedPhoto").get(table("RelatedPhoto").size() - 1).get("Id").getAsString(), row.get("Pid").getAsString());
	}

	/** 存草稿 keeps a viewing as a viewing draft, with its related demand. */
	@Test
	public void savedViewingDraftReopensAsAViewing() {
		MainActivity main = loginToMain();
		FaGuangBoActivity a = openViewingFarAway(main);
		relateBuyer(a);
		((EditText) a.findViewById(R.id.edt_guangbo_content)).setText("周日上午带看");
		// tvSave keeps the viewing as a draft without publishing and closes the composer.
		a.findViewById(R.id.tvSave).performClick();
		assertTrue(a.isFinishing());

		FaGuangBoActivity again = reopenDraft(main, "带看");
		// The title proves that the draft reopened as a viewing, not as a plain follow-up.
		assertEquals("带客看房", ((TextView) again.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("周日上午带看", ((EditText) again.findViewById(R.id.edt_guangbo_content)).getText().toString());
		assertEquals("吴敏 求购住宅 求购", ((TextView) again.findViewById(R.id.tvXuQiu)).getText().toString());
	}
}
