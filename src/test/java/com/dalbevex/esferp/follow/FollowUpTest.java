/*
 * Exercises the follow-up composer opened for a listing: publishing with a mention, a photo and a
 * location, the per-type checks that block publishing, the prompt shown when the device is far
 * from the listing, and a server refusal. Device location comes from a fix set on
 * TencentLocationManager, and noFix clears it after each test so one test's position never reaches
 * the next. Results are checked on screen and in the backend's Follow and RelatedPhoto tables, and
 * the draft box is checked for the logged-in account zhangsan.
 */
package com.dalbevex.esferp.follow;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbevex.api.bean.SyAddressBook;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.ContactsBookActivity;
import com.dalbevex.esferp.gongban.activity.FaGuangBoActivity;
import com.dalbevex.esferp.gongban.activity.GenJinActivity;
import com.dalbevex.esferp.gongban.activity.LocationActivity;
import com.dalbevex.esferp.gongban.activity.MainActivity;
import com.dalbevex.esferp.gongban.fragment.Home1Fragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentPoi;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Writing a follow-up on a listing: the composer, its checks, the task and the server's answers. */
public class FollowUpTest extends FollowAppTest {

	/** The device's fix at 翠苑一区's gate, a few metres from the listing. */
	static void deviceNearListing() {
		// The point of interest's name is what the composer shows as the chosen place and what the
		// published Follow row stores in Ad.
		TencentLocationManager.setDeviceFix(new TencentLocation(30.2891, 120.1271, "杭州",
				Arrays.asList(new TencentPoi("翠苑一区南门", "文三路", 30.2889, 120.1272))));
	}

	@After
	public void noFix() {
		TencentLocationManager.setDeviceFix(null);
	}

	/** What the detail screen's 跟进 starts. */
	static FaGuangBoActivity followComposer(MainActivity main, String demandId) {
		FaGuangBoActivity.followDemand(main, demandId, 0);
		return (FaGuangBoActivity) next(FaGuangBoActivity.class);
	}

	@Test
	public void followUpWithMentionPhotoAndLocationIsPublishedAndListed() throws Exception {
		deviceNearListing();
		MainActivity main = loginToMain();
		FaGuangBoActivity a = followComposer(main, LISTING);
		EditText edt = a.findViewById(R.id.edt_guangbo_content);
		edt.append("已带客户看过，请 ");
		// The lone "@" is what makes the composer start ContactsBookActivity for a result;
		// startedForResult fetches that request so the test can answer it.
		edt.append("@");
		Intent pick = startedForResult(a, ContactsBookActivity.class);
		ArrayList<SyAddressBook> people = new ArrayList<>();
		// The picked person is built from JSON using the bean's Id and Na names and is sent back
		// as an ArrayList under the "Selected" extra.
		people.add(new Gson().fromJson("{\"Id\":\"" + LISI + "\",\"Na\":\"李四\"}", SyAddressBook.class));
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("Selected", people));
		edt.append("跟进");
		addPhoto(a, R.id.im_dibu2);
		assertTrue(visibleText(a.getWindow().getDecorView()).contains("翠苑一区南门"));

		a.findViewById(R.id.tvPublish).performClick();
		pressInDialog("提示", R.id.btn_positive); // 立即发布: photos on a network that isn't WiFi
		waitForToast("跟进发布成功!");
		assertTrue(a.isFinishing());

		JsonObject row = table("Follow").get(table("Follow").size() - 1);
		// The mention is stored inside the content as [@id:name], while the follow-up list later
		// shows it as plain @李四.
		assertEquals("已带客户看过，请 [@" + LISI + ":李四] 跟进", row.get("Cn").getAsString());
		assertEquals("翠苑一区南门", row.get("Ad").getAsString());
		// Only the single photo added through im_dibu2 becomes a RelatedPhoto row.
		assertEquals(1, table("RelatedPhoto").size());

		openCell(main, R.id.tab_gongzuotai, Home1Fragment.class, "跟进");
		Activity list = next(GenJinActivity.class);
		waitUntil("the follow-up listed", () -> visibleText(list.getWindow().getDecorView()).contains("已带客户看过，请 @李四 跟进"));
		// The author line shows the logged-in 张三 with 总部, unlike the seeded rows of 李四 at 西湖门店.
		assertTrue(visibleText(list.getWindow().getDecorView()).contains("张三   总部"));
	}

	@Test
	public void followTypeNeedsLocationPhotosAndForViewingARelatedDemand() throws Exception {
		MainActivity main = loginToMain();
		// The count is taken before the composer opens, so the last assertion proves that none of
		// the refused attempts wrote a follow-up.
		int follows = table("Follow").size();
		FaGuangBoActivity a = followComposer(main, LISTING);
		// No fix has been set yet in this test, so the composer's own attempt to locate fails
		// first and shows this toast.
		waitForToast("定位失败");
		((EditText) a.findViewById(R.id.edt_guangbo_content)).setText("现场看了房");
		((View) withText(a.getWindow().getDecorView(), "跟进类型").getParent()).performClick();
		clickInPopup("现场实勘");

		a.findViewById(R.id.tvPublish).performClick();
		// Choosing 现场实勘 makes a location mandatory, and publishing without one is refused with a
		// dialog.
		assertTrue(dialogText().contains("当前跟进类型必须选择位置信息！"));

		deviceNearListing();
		// im_dibu1 starts LocationActivity for a result. The test builds that activity from the
		// same intent, picks the place and hands its result code and intent back to the composer.
		a.findViewById(R.id.im_dibu1).performClick();
		Intent where = startedForResult(a, LocationActivity.class);
		Activity loc = Robolectric.buildActivity(LocationActivity.class, where).setup().get();
		waitUntil("places nearby", () -> withText(loc.getWindow().getDecorView(), "翠苑一区南门") != null);
		clickRow(loc, "翠苑一区南门");
		shadowOf(a).receiveResult(where, shadowOf(loc).getResultCode(), shadowOf(loc).getResultIntent());
		assertTrue(visibleText(a.getWindow().getDecorView()).contains("翠苑一区南门"));

		a.findViewById(R.id.tvPublish).performClick();
		// With a place chosen, the same follow-up type still refuses to publish until a photo is
		// added.
		assertTrue(dialogText().contains("当前跟进类型必须选择照片！"));

		((View) withText(a.getWindow().getDecorView(), "跟进类型").getParent()).performClick();
		clickInPopup("带客看房");
		a.findViewById(R.id.tvPublish).performClick();
		// For 带客看房 the missing requirement becomes a related demand.
		assertTrue(dialogText().contains("当前跟进类型必须关联到另一个需求！"));
		assertEquals(follows, table("Follow").size());
	}

	@Test
	public void farFromTheListingAsksFirstAndSavesADraft() {
		// A fix in another city puts the device far from the listing, so publishing has to ask
		// before sending.
		TencentLocationManager.setDeviceFix(new TencentLocation(31.2304, 121.4737, "上海",
				Arrays.asList(new TencentPoi("人民广场", "人民大道", 31.2304, 121.4737))));
		MainActivity main = loginToMain();
		int follows = table("Follow").size();
		FaGuangBoActivity a = followComposer(main, LISTING);
		// Waits until the far fix has reached the composer, so the prompt that follows is the one
		// driven by it.
		waitUntil("located", () -> visibleText(a.getWindow().getDecorView()).contains("人民广场"));
		((EditText) a.findViewById(R.id.edt_guangbo_content)).setText("电话回访业主");
		a.findViewById(R.id.tvPublish).performClick();
		pressInDialog("提示", R.id.btn_neutral); // 保存草稿箱
		assertTrue(a.isFinishing());
		assertEquals(follows, table("Follow").size());
		// The draft is counted under the logged-in account, and nothing was published.
		assertEquals(1, com.dalbevex.esferp.draft.DraftBox.getInstance().getDraftCountForAccount("zhangsan"));
	}

	@Test
	public void serverRefusalIsShownAndKeptAsDraft() {
		MainActivity main = loginToMain();
		// The server does not know this demand id, so it refuses the follow-up.
		FaGuangBoActivity a = followComposer(main, "no-such-demand");
		((EditText) a.findViewById(R.id.edt_guangbo_content)).setText("电话回访业主");
		TextView publish = a.findViewById(R.id.tvPublish);
		publish.performClick();
		// The toast joins the failure prefix, the server's message and the draft hint with \r\n.
		waitForToast("跟进发布失败:\r\n该需求不存在\r\n稍后可以在草稿箱中进行查看!");
		// After a refusal the composer stays open with publish enabled so the user can retry,
		// while the text is already kept as one draft.
		assertTrue(publish.isEnabled());
		assertFalse(a.isFinishing());
		assertEquals(1, com.dalbevex.esferp.draft.DraftBox.getInstance().getDraftCountForAccount("zhangsan"));
	}
}
