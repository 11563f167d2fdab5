/*
 * Drives the forms that register, modify and check listings and demands against the test backend,
 * then reads the stored rows to confirm what was saved. Forms are reached either from a workbench
 * list's add button through newForm, or through the edit screens' static starters with an id.
 * pickCommunity, the album and the camera steps drive the screens a form starts for a result and
 * hand the results back with Robolectric. Toasts are awaited with waitForShown, which resets the
 * recorded toasts so that each wait needs a new one. The draft-box tests keep a form offline or
 * with 保存, then read the DraftBox singleton for the account.
 */
package com.dalbevex.esferp.entry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevex.esferp.AppTest;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.config.CommonDict;
import com.dalbevex.esferp.demand.DemandListTest;
import com.dalbevex.esferp.draft.DraftBox;
import com.dalbevex.esferp.gongban.activity.DraftBoxActivity;
import com.dalbevex.esferp.gongban.activity.FangYuanAdd_QiuGouActivity;
import com.dalbevex.esferp.gongban.activity.FangYuan_Add_SelectTypeActivity;
import com.dalbevex.esferp.gongban.activity.FangYuan_ChuShouActivity;
import com.dalbevex.esferp.gongban.activity.FangYuan_ChuZuActivity;
import com.dalbevex.esferp.gongban.activity.MainActivity;
import com.dalbevex.esferp.gongban.activity.QiuGouActivity;
import com.dalbevex.esferp.gongban.activity.QiuZuActivity;
import com.dalbevex.esferp.gongban.activity.SearchDemandActivity;
import com.dalbevex.esferp.gongban.activity.XB_FangYuanAddActivity;
import com.dalbevex.esferp.gongban.activity.XB_FangYuanEditActivity;
import com.dalbevex.esferp.gongban.activity.XiaoQuSearchActivity;
import com.dalbevex.esferp.task.BuyRentCommitTask;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering and modifying listings and demands, the duplicate check, sharing, the draft box. */
public class EntryTest extends AppTest {

	/** From the workbench cell's list screen, its add button and the category picked, to the form. */
	static Activity newForm(MainActivity main, String cell, Class<? extends Activity> list, String category,
			Class<? extends Activity> form) {
		// The list screen is the next started activity; its title-bar right button opens the type
		// picker, whose entry with the category text leads to the form.
		openWorkbench(main, cell);
		next(list).findViewById(R.id.btn_titlebar_right).performClick();
		visibleWithText(next(FangYuan_Add_SelectTypeActivity.class).getWindow().getDecorView(), category).performClick();
		return next(form);
	}

	/** Waits for a toast with that text (others, such as the list screens', may come after it). */
	static void waitForShown(String text) {
		// showedToast matches any toast recorded since the last reset, not only the latest one.
		waitUntil("toast " + text, () -> ShadowToast.showedToast(text));
		// the next wait needs a toast shown after this one
		ShadowToast.reset();
	}

	/** The rows of a list, without its header and footer views. */
	static int rows(ListView list) {
		// Counts data rows from the ListView's own count, unlike DemandListTest.rows, which
		// returns the rows' text.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The Customer row of the first owner or customer a Demand row refers to. */
	JsonObject owner(JsonObject demand) {
		// Takes the first entry of the demand's Customers array and looks up the Customer row with
		// the same Id.
		return backend.store.byField(table("Customer"), "Id", demand.getAsJsonArray("Customers").get(0).getAsJsonObject().get("Id").getAsString());
	}

	/** The community search: types the name and picks the first match; hands the pick back to the form. */
	static void pickCommunity(Activity form, String name) {
		// tv_con1 starts the community search for a result, and the intent it started is then used
		// to build that screen.
		form.findViewById(R.id.tv_con1).performClick();
		Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
		XiaoQuSearchActivity search = (XiaoQuSearchActivity) Robolectric.buildActivity(XiaoQuSearchActivity.class, request).setup().get();
		ListView list = findFirst(search.getWindow().getDecorView(), ListView.class);
		EditText edit = findFirst(search.getWindow().getDecorView(), EditText.class);
		edit.setText(name);
		// Typing starts the search, and row 0 is picked only once the adapter has at least one
		// row.
		waitUntil("communities", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		list.performItemClick(null, 0, 0);
		// The search's result intent is handed back with RESULT_OK, whatever result code the
		// search set.
		shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(search).getResultIntent());
	}

	/**
	 * Writes a 40×30 PNG of a single colour to the cache dir and returns the file, for the tests
	 * to hand back as a gallery or camera picture.
	 */
	static File photo() throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "house.png");
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff3366cc);
		try (FileOutputStream out = new FileOutputStream(f)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}

	@Test
	public void registerSaleListingWithPhoto() throws Exception {
		MainActivity main = loginToMain();
		Activity form = newForm(main, "出售", FangYuan_ChuShouActivity.class, "出售住宅", XB_FangYuanAddActivity.class);
		assertEquals("出售住宅", ((TextView) form.findViewById(R.id.tv_sub_title)).getText().toString());

		pickCommunity(form, "西溪");
		// The assertion below reads ed_con2 back as Nh, ed_con6 as Nr and ed_con5 as Nof, and
		// expects Category 0 for the 出售住宅 pick.
		type(form, R.id.ed_con2, "8");
		type(form, R.id.ed_con3, "1");
		type(form, R.id.ed_con4, "12");
		type(form, R.id.ed_con5, "26");
		type(form, R.id.ed_con6, "1202");
		type(form, R.id.edt_fang, "3");
		type(form, R.id.ed_con8, "120");
		type(form, R.id.ed_con9, "480");
		// 下一步 moves from the property step to the owner step, then to the photo step, and the
		// third tap submits.
		form.findViewById(R.id.btn_next).performClick();
		type(form, R.id.edt_customer_name, "陈先生");
		type(form, R.id.edt_customer_phone1, "13512345678");
		form.findViewById(R.id.btn_next).performClick();

		// the photo grid's add cell -> 从相册选择 -> the gallery hands back a picture
		GridView photos = findFirst(form.findViewById(R.id.ll_content_regist), GridView.class);
		// Position 0 is the grid's add cell while the form has no photo.
		photos.performItemClick(null, 0, 0);
		pickFromAlbum(form);
		form.findViewById(R.id.btn_next).performClick();
		waitForShown("房源发布成功!");

		// The test reads the last Demand row as the listing just published.
		JsonObject row = table("Demand").get(table("Demand").size() - 1);
		assertEquals("西溪诚园 8 1202 26 0", row.get("Pn").getAsString() + " " + row.get("Nh").getAsString() + " "
				+ row.get("Nr").getAsString() + " " + row.get("Nof").getAsString() + " " + row.get("Category").getAsInt());
		// the owner typed on the form is a customer of 张三's that the listing refers to
		JsonObject owner = owner(row);
		// The owner row must carry the typed name and phone, the logged-in broker's id and a
		// Channel of 1.
		assertEquals("陈先生 13512345678 " + ZHANGSAN + " 1", owner.get("Name").getAsString() + " " + owner.get("Tel1").getAsString() + " "
				+ owner.get("Uid").getAsString() + " " + owner.get("Channel").getAsString());
		// The newest DemandImage row must point at the new listing through Did.
		assertEquals(row.get("Id").getAsString(), table("DemandImage").get(table("DemandImage").size() - 1).get("Did").getAsString());

		// 出售 → 区域: the listing lies where its community (西溪诚园, 古荡) does
		openWorkbench(main, "出售");
		Activity sale = next(FangYuan_ChuShouActivity.class);
		sale.findViewById(R.id.btn_quyu).performClick();
		// Two names pick the second-level area and the area; the list must then show the new
		// listing and none from the seeded community.
		DemandListTest.pickArea(sale, "西湖区", "古荡");
		ListView list = findFirst(sale.getWindow().getDecorView(), ListView.class);
		waitUntil("found by its area", () -> DemandListTest.rows(list).contains("西溪诚园") && !DemandListTest.rows(list).contains("阳光小区"));
	}

	/** 修改 on a listing's detail screen (DemandDetailActivity.modifyDemand) opens the edit form on it: the rent, a stored photo deleted, one taken. */
	@Test
	public void modifyRentListing() throws Exception {
		MainActivity main = loginToMain();
		// The edit form is opened only once CommonDict holds the dictionary.
		waitUntil("dictionary", () -> CommonDict.getInstance().getCommonDict() != null);
		XB_FangYuanEditActivity.modifyFangYuan(main, "90002", 6);
		Activity form = next(XB_FangYuanEditActivity.class);
		EditText rent = form.findViewById(R.id.edt_zujin);
		// The listing loads after the form opens, and its rent shows as the stored double, 3500.0.
		waitUntil("the listing", () -> "3500.0".equals(rent.getText().toString()));
		assertEquals("6", ((TextView) form.findViewById(R.id.ed_con5)).getText().toString());
		assertEquals("赵女士", ((TextView) form.findViewById(R.id.edt_customer_name)).getText().toString());
		rent.setText("3800");
		// the stored photo's 删除
		GridView photos = findFirst(form.findViewById(R.id.ll_content_regist), GridView.class);
		// Two cells: the stored photo at position 0 and the add cell after it.
		assertEquals(2, photos.getAdapter().getCount());
		photos.getAdapter().getView(0, null, photos).findViewById(R.id.iv_delete).performClick();
		// and one taken with the camera (the device has storage): it writes the picture where the app asked
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		photos.performItemClick(null, 1, 0);
		// The add cell's popup offers take-photo, which starts the camera for a result.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_take_photo).performClick();
		Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
		// The form names its output file in EXTRA_OUTPUT; the test writes the picture to that path
		// and returns RESULT_OK with no data.
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Files.copy(photo().toPath(), new File(output.getPath()).toPath());
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
		form.findViewById(R.id.btn_next).performClick();
		waitForShown("房源发布成功!");
		JsonObject row = backend.store.byField(table("Demand"), "Id", "90002");
		// The typed 3800 is stored as 3800.0, and the owner reference keeps its customer id.
		assertEquals("3800.0 1 6 c90002", row.get("Pr").getAsString() + " " + row.get("St").getAsString() + " "
				+ row.get("Nof").getAsString() + " " + row.getAsJsonArray("Customers").get(0).getAsJsonObject().get("Id").getAsString());
		// Exactly one image row remains, and it belongs to listing 90002.
		assertEquals(1, table("DemandImage").size());
		assertEquals("90002", table("DemandImage").get(0).get("Did").getAsString());
	}

	/** 求购: a want-to-buy demand registered from the list's add button, then modified. */
	@Test
	public void registerAndModifyToBuyDemand() {
		MainActivity main = loginToMain();
		Activity form = newForm(main, "求购", QiuGouActivity.class, "求购住宅", FangYuanAdd_QiuGouActivity.class);
		AutoCompleteTextView community = form.findViewById(R.id.tv_con1);
		// Typing fills the autocomplete adapter; once it has exactly two suggestions, position 1
		// is taken by calling the item listener directly.
		community.setText("翠苑");
		waitUntil("communities", () -> community.getAdapter() != null && community.getAdapter().getCount() == 2);
		community.getOnItemClickListener().onItemClick(null, null, 1, 1);
		form.findViewById(R.id.ed_dizhi).performClick();
		// Three names: the city, the second-level area, then the area.
		DemandListTest.pickArea(form, "杭州", "西湖区", "古荡");
		// Fa1 is read back as the 80 in ed_con4, and Tp2 as the 300 in ed_con5_1.
		type(form, R.id.ed_con4, "80");
		type(form, R.id.ed_con4_1, "100");
		type(form, R.id.ed_con5, "200");
		type(form, R.id.ed_con5_1, "300");
		form.findViewById(R.id.btn_next).performClick();
		type(form, R.id.edt_customer_name, "刘女士");
		type(form, R.id.edt_customer_phone1, "13611112222");
		// This second 下一步 passes the customer step, and the third submits.
		form.findViewById(R.id.btn_next).performClick();
		form.findViewById(R.id.btn_next).performClick();
		waitForShown("客源发布成功!");
		JsonObject row = table("Demand").get(table("Demand").size() - 1);
		// Category 12 is expected for the 求购住宅 pick, and Pn holds the second suggestion's name.
		assertEquals("12 翠苑二区  80 300.0", row.get("Category").getAsInt() + " " + row.get("Pn").getAsString() + " "
				+ row.get("Fa1").getAsString() + " " + row.get("Tp2").getAsString());

		// 求购 → 更多 → 区域 finds it where the form placed it
		openWorkbench(main, "求购");
		Activity buy = next(QiuGouActivity.class);
		buy.findViewById(R.id.btn_more).performClick();
		// The more-conditions screen is built from the intent the list started for a result, and
		// its result is handed back to the list as forResult does in DemandTest.
		Intent more = shadowOf(buy).getNextStartedActivityForResult().intent;
		Activity search = Robolectric.buildActivity(SearchDemandActivity.class, more).setup().get();
		((View) visibleWithText(search.getWindow().getDecorView(), "区域").getParent()).performClick();
		DemandListTest.pickArea(search, "西湖区", "古荡");
		search.findViewById(R.id.btn_titlebar_right).performClick();
		shadowOf(buy).receiveResult(more, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		ListView list = findFirst(buy.getWindow().getDecorView(), ListView.class);
		waitUntil("found by its area", () -> DemandListTest.rows(list).contains("刘女士") && !DemandListTest.rows(list).contains("林芳"));

		// Reopens the form on the new demand by its id, with the category it was stored under.
		FangYuanAdd_QiuGouActivity.modifyKeYuan(main, row.get("Id").getAsString(), 12);
		Activity edit = next(FangYuanAdd_QiuGouActivity.class);
		EditText price = edit.findViewById(R.id.ed_con5_1);
		// The stored maximum price comes back as 300.0 once the demand has loaded.
		waitUntil("the demand", () -> "300.0".equals(price.getText().toString()));
		price.setText("320");
		edit.findViewById(R.id.btn_next).performClick();
		edit.findViewById(R.id.btn_next).performClick();
		edit.findViewById(R.id.btn_next).performClick();
		waitForShown("客源发布成功!");
		// row is the object read before the modification, so the check relies on the store
		// updating that JsonObject in place.
		assertEquals("320.0 1 刘女士", row.get("Tp2").getAsString() + " " + row.get("St").getAsString() + " " + owner(row).get("Name").getAsString());
	}

	/** A parking-space demand's type row offers the parking types. */
	@Test
	public void parkingDemandPicksItsType() {
		Activity form = newForm(loginToMain(), "求购", QiuGouActivity.class, "求购车位", FangYuanAdd_QiuGouActivity.class);
		TextView type = form.findViewById(R.id.tv_con0);
		type.performClick();
		// The type row's popup lists the parking types, and the pick becomes the row's text.
		visibleWithText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "地下车位").performClick();
		assertEquals("地下车位", type.getText().toString());
	}

	/** 查重 on a house another broker registered offers sharing; 去共享, the owner, 共享 shares it. */
	@Test
	public void checkOffersShareAndShares() {
		Activity form = newForm(loginToMain(), "出售", FangYuan_ChuShouActivity.class, "出售住宅", XB_FangYuanAddActivity.class);
		// This community and building match a house another broker registered, so 查重 offers to
		// share it.
		pickCommunity(form, "翠苑一");
		type(form, R.id.ed_con2, "3");
		form.findViewById(R.id.btn_check).performClick();
		waitUntil("share offer", () -> dialogText().contains("该房源已由李四于2026-12-01 09:30:00登记"));
		visibleWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去共享").performClick();
		// After 去共享 the last button reads 共享 and submits a share instead of a new listing.
		assertEquals("共享", ((TextView) form.findViewById(R.id.btn_next)).getText().toString());
		type(form, R.id.edt_customer_name, "王先生");
		type(form, R.id.edt_customer_phone1, "13900001111");
		form.findViewById(R.id.btn_next).performClick();
		waitUntil("shared", () -> dialogText().contains("共享房源成功!"));
		// A successful share finishes the form.
		assertTrue(form.isFinishing());
		// The share is stored in listing 90001's Shares array with the broker's name and the typed
		// owner's name.
		JsonObject share = backend.store.byField(table("Demand"), "Id", "90001").getAsJsonArray("Shares").get(0).getAsJsonObject();
		assertEquals("张三 王先生", share.get("BrokerName").getAsString() + " " + share.get("Name").getAsString());
	}

	/** 查重 needs the community and the building; nobody registered -> success; own house -> the server's warning. */
	@Test
	public void checkResults() {
		Activity form = newForm(loginToMain(), "出租", FangYuan_ChuZuActivity.class, "出租住宅", XB_FangYuanAddActivity.class);
		// 查重 checks the community first, then the building, before it asks the server.
		form.findViewById(R.id.btn_check).performClick();
		assertTrue(dialogText().contains("请输入物业地址-小区"));
		pickCommunity(form, "西湖");
		form.findViewById(R.id.btn_check).performClick();
		assertTrue(dialogText().contains("请输入物业地址-栋"));
		type(form, R.id.ed_con2, "9");
		form.findViewById(R.id.btn_check).performClick();
		waitUntil("nobody", () -> dialogText().contains("该房源还没有人登记!"));
		// Building 1 of the same community is a house the logged-in broker registered, so the
		// server answers with a duplicate warning.
		type(form, R.id.ed_con2, "1");
		form.findViewById(R.id.btn_check).performClick();
		waitUntil("own house", () -> dialogText().contains("房源重复 | 该房源已由张三于2026-12-02 14:00:00登记"));
	}

	/** Each step's checks: the community, then the owner's name and a phone. */
	@Test
	public void stepsCheckCommunityAndOwner() {
		MainActivity main = loginToMain();
		Activity form = newForm(main, "求租", QiuZuActivity.class, "求租住宅", FangYuanAdd_QiuGouActivity.class);
		assertEquals("求租住宅", ((TextView) form.findViewById(R.id.tv_sub_title)).getText().toString());
		// The first 下一步 passes with an empty to-rent form, and the second one reaches the customer
		// checks.
		form.findViewById(R.id.btn_next).performClick();
		form.findViewById(R.id.btn_next).performClick();
		assertTrue(dialogText().contains("请输入客户姓名"));
		type(form, R.id.edt_customer_name, "孙先生");
		form.findViewById(R.id.btn_next).performClick();
		assertTrue(dialogText().contains("请至少输入一个客户电话"));

		// A 出售别墅 form refuses the first step without a community and stays on it, with its info
		// section still visible.
		Activity sale = newForm(main, "出售", FangYuan_ChuShouActivity.class, "出售别墅", XB_FangYuanAddActivity.class);
		sale.findViewById(R.id.btn_next).performClick();
		assertTrue(dialogText().contains("请输入小区"));
		assertEquals(View.VISIBLE, sale.findViewById(R.id.ll_fangyuan_xinxi).getVisibility());
	}

	/** Offline, the last step's 保存 keeps the listing in the draft box; opened from there it is published. */
	@Test
	public void offlineListingGoesToDraftBoxAndIsPublishedFromIt() {
		MainActivity main = loginToMain();
		Activity form = newForm(main, "出售", FangYuan_ChuShouActivity.class, "出售住宅", XB_FangYuanAddActivity.class);
		pickCommunity(form, "城西");
		type(form, R.id.ed_con2, "2");
		form.findViewById(R.id.btn_next).performClick();
		type(form, R.id.edt_customer_name, "周先生");
		type(form, R.id.edt_customer_phone1, "13811112222");
		form.findViewById(R.id.btn_next).performClick();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network is kept so that it can be restored after the offline save.
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		// With no active network, the last step's 保存 asks before keeping the form in the draft box
		// instead of sending it.
		form.findViewById(R.id.btn_next).performClick();
		assertTrue(dialogText().contains("当前网络不可用，将暂存到草稿箱！"));
		visibleWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
		waitForShown("已保存到草稿箱!");
		shadowOf(cm).setActiveNetworkInfo(network);

		openWorkbench(main, "草稿箱");
		Activity box = next(DraftBoxActivity.class);
		ListView drafts = findFirst(box.getWindow().getDecorView(), ListView.class);
		// Exactly one draft: the one just saved.
		assertEquals(1, rows(drafts));
		// Opening a draft rebuilds the add form with its saved fields filled in.
		drafts.performItemClick(null, 0, 0);
		Activity draft = next(XB_FangYuanAddActivity.class);
		assertEquals("城西银泰公寓 2 周先生", ((TextView) draft.findViewById(R.id.tv_con1)).getText() + " "
				+ ((TextView) draft.findViewById(R.id.ed_con2)).getText() + " " + ((TextView) draft.findViewById(R.id.edt_customer_name)).getText());
		// Three 下一步 taps walk the restored form through to publishing.
		for (int i = 0; i < 3; i++)
			draft.findViewById(R.id.btn_next).performClick();
		waitForShown("房源发布成功!");
		assertEquals("城西银泰公寓", table("Demand").get(table("Demand").size() - 1).get("Pn").getAsString());
		// Publishing the draft removes it, and the box list that is still open reflects this.
		waitUntil("draft removed", () -> rows(drafts) == 0);
	}

	/** 保存 puts the form in the draft box; the row's 删除 removes it. */
	@Test
	public void draftBoxDeletesDraft() {
		MainActivity main = loginToMain();
		Activity form = newForm(main, "求购", QiuGouActivity.class, "求购商铺", FangYuanAdd_QiuGouActivity.class);
		type(form, R.id.ed_diduan, "文三路");
		// btn_shiKan keeps the form in the draft box at once, so the toast is checked without
		// waiting.
		form.findViewById(R.id.btn_shiKan).performClick();
		assertTrue(ShadowToast.showedToast("已保存到草稿箱!"));
		// a shop demand has no community row: its lot is what is kept
		BuyRentCommitTask task = (BuyRentCommitTask) DraftBox.getInstance().getDraftForAccount("zhangsan").get(0).taskFromObj();
		assertEquals("文三路", task.getDemandData().getPn().getV());
		openWorkbench(main, "草稿箱");
		Activity box = next(DraftBoxActivity.class);
		ListView drafts = findFirst(box.getWindow().getDecorView(), ListView.class);
		View row = drafts.getAdapter().getView(0, null, drafts);
		// A demand draft's row starts with 客源.
		assertTrue(visibleText(row).startsWith("客源 |"));
		// Deleting empties both the box list and the account's DraftBox count.
		row.findViewById(R.id.btn_draft_delete).performClick();
		assertEquals(0, rows(drafts));
		assertEquals(0, DraftBox.getInstance().getDraftCountForAccount("zhangsan"));
	}

	/** A save the server refuses (the listing is gone) is reported and kept in the draft box. */
	@Test
	public void refusedSaveIsKeptInDraftBox() {
		MainActivity main = loginToMain();
		waitUntil("dictionary", () -> CommonDict.getInstance().getCommonDict() != null);
		XB_FangYuanEditActivity.modifyFangYuan(main, "90002", 6);
		Activity form = next(XB_FangYuanEditActivity.class);
		waitUntil("the listing", () -> "3500.0".equals(((TextView) form.findViewById(R.id.edt_zujin)).getText().toString()));
		// The listing is removed from the store after the form has loaded it, so the save is
		// refused.
		table("Demand").remove(backend.store.byField(table("Demand"), "Id", "90002"));
		form.findViewById(R.id.btn_next).performClick();
		// The toast puts the server's message between CRLF line breaks.
		waitForShown("房源发布失败:\r\n该需求不存在\r\n稍后可以在草稿箱中进行查看!");
		// The refused save is kept as one draft for the account.
		assertEquals(1, DraftBox.getInstance().getDraftCountForAccount("zhangsan"));
	}
}
