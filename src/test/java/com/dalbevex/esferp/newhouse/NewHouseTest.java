/*
 * Drives the new-house screens reached from the 我的 tab through Robolectric and checks them against
 * the test backend's seeded store. Each test logs in, opens one list of the 新房 block by its row
 * id, steps into a detail or a form, and then checks both the text the screen renders and the rows
 * the backend stored. The static helpers chain together: openList returns the list screen, rows
 * waits on its adapter, tapRow and next move to the following screen, and openProject or openWang
 * wait until that screen has loaded its data. Contacts serves the phone row that the import picker
 * reads. pickFrom runs a picker screen and delivers its result back the way Android would.
 */
package com.dalbevex.esferp.newhouse;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Parcel;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevex.esferp.AppTest;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.FaGuangBoActivity;
import com.dalbevex.esferp.gongban.activity.ImportContactsActivity;
import com.dalbevex.esferp.gongban.activity.MainActivity;
import com.dalbevex.esferp.gongban.activity.XiaoQuSearchActivity;
import com.dalbevex.esferp.gongban.activity.XinFangBaoBeiActivity;
import com.dalbevex.esferp.gongban.activity.XinFangBaoBeiDetailActivity;
import com.dalbevex.esferp.gongban.activity.XinFangDetailActivity;
import com.dalbevex.esferp.gongban.activity.XinFangFollowDetailActivity;
import com.dalbevex.esferp.gongban.activity.XinFangListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的 → 新房 / 我的报备 / 报备审核 / 新房动态: projects, reporting a customer, a report and its follow-ups, verifying, news. */
public class NewHouseTest extends AppTest {
	/** seed-newhouse.json: 西溪云庐 (杭州, takes reports, shares), 前滩璟园 (上海); 王先生's report to 西溪云庐. */
	static final String XIXI = "e8f0a001-0000-4000-8000-000000000001";
	/**
	 * Compared with the Nid of a saved report, so it must match the Id of the seeded project in
	 * the other city.
	 */
	static final String QIANTAN = "e8f0a001-0000-4000-8000-000000000003";
	/**
	 * Id of the seeded report; stored() reads that report's row by it after a verify.
	 */
	static final String WANG = "e8f0b001-0000-4000-8000-000000000001";

	/** The device's contacts, as Android's contacts provider hands out its phone rows. */
	public static class Contacts extends ContentProvider {
		/**
		 * Returning true reports the provider as loaded; there is no state to prepare.
		 */
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// The cursor's columns are the projection the caller asks for.
			MatrixCursor c = new MatrixCursor(projection);
			// Every query, whatever its uri, selection or sort, yields this same single row, so
			// the import picker lists exactly one contact.
			c.newRow().add(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, "陈小姐")
					.add(ContactsContract.CommonDataKinds.Phone.NUMBER, "13700003333");
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		/**
		 * The picker only reads, so the write methods report no rows changed and no uri created.
		 */
		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Returns the store's row object for that Id. verifyingAReportChangedMeanwhileIsRefused adds a
	 * property to the returned object to change what the server holds.
	 */
	JsonObject stored(String table, String id) {
		return backend.store.byField(table(table), "Id", id);
	}

	/** 我的, then the row of the 新房 block. */
	static XinFangListActivity openList(MainActivity main, int row) {
		// The 我的 tab is opened first because the 新房 row's view exists only once that tab is built,
		// which the wait below polls for.
		main.findViewById(R.id.tab_wode).performClick();
		waitUntil("我的", () -> main.findViewById(row) != null);
		main.findViewById(row).performClick();
		// next returns the activity the click started; the cast fixes which screen the row must
		// open.
		return (XinFangListActivity) next(XinFangListActivity.class);
	}

	/** The rows as shown, once the list holds n. */
	static List<String> rows(Activity a, int n) {
		ListView lv = listOf(a);
		// Waits for exactly n items, so a list that has not loaded yet, or that holds a different
		// count, fails by timeout instead of returning part of the list.
		waitUntil(n + " rows", () -> adapter(lv) != null && adapter(lv).getCount() == n);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < n; i++)
			rows.add(((TextView) adapter(lv).getView(i, null, lv)).getText().toString());
		return rows;
	}

	static ListAdapter adapter(ListView lv) {
		// A list with headers or footers wraps its real adapter in HeaderViewListAdapter;
		// unwrapping keeps count and indexes free of those extra items.
		return lv.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter() : lv.getAdapter();
	}

	static void tapRow(Activity a, int position) {
		ListView lv = listOf(a);
		// performItemClick counts header rows as positions, so the header count is added to turn
		// an adapter index into a list position; with one header, row 1 is clicked at position 2.
		lv.performItemClick(null, position + lv.getHeaderViewsCount(), 0);
	}

	static String text(Activity a) {
		// The whole window's visible text, which the waits search for fragments such as "楼盘 | "
		// plus a project name.
		return visibleText(a.getWindow().getDecorView());
	}

	/** The project at that row of the 新房 list, loaded. */
	static XinFangDetailActivity openProject(XinFangListActivity list, int row, String name) {
		// Waits for the three seeded projects before tapping, so the row index points at loaded
		// data.
		rows(list, 3);
		tapRow(list, row);
		XinFangDetailActivity detail = (XinFangDetailActivity) next(XinFangDetailActivity.class);
		// The detail loads after it opens; waiting for the project row keeps later assertions from
		// reading an empty screen.
		waitUntil("project", () -> text(detail).contains("楼盘 | " + name));
		return detail;
	}

	/** 我的报备 (or 报备审核) → 王先生's report, loaded. */
	static XinFangBaoBeiDetailActivity openWang(XinFangListActivity list) {
		// Pins the order of the two seeded reports, because index 1 is the one tapped next; a
		// change in order would open the other report.
		assertEquals(List.of("赵女士  13900002222\n界定中", "王先生  13900001111\n有效推荐"), rows(list, 2));
		tapRow(list, 1);
		XinFangBaoBeiDetailActivity detail = (XinFangBaoBeiDetailActivity) next(XinFangBaoBeiDetailActivity.class);
		// The progress line appears only once the report's data has arrived.
		waitUntil("report", () -> text(detail).contains("报备进度 | 有效推荐"));
		return detail;
	}

	/** Runs the picker the screen started, lets the user tap its row, and hands its result back across a parcel, as Android does. */
	static void pickFrom(Activity a, Class<? extends Activity> picker, String typed, int row) {
		// The started intent serves twice: it launches the picker, and receiveResult matches the
		// reply against it.
		Intent pick = startedForResult(a, picker);
		// setup() takes the picker through create, start and resume so that its list loads as it
		// would on screen.
		Activity p = Robolectric.buildActivity(picker, pick).setup().get();
		// Typed text goes into the first visible EditText before the wait, so a search picker can
		// narrow its list to the single row rows() waits for.
		if (typed != null)
			findVisible(p.getWindow().getDecorView(), EditText.class).setText(typed);
		rows(p, 1);
		tapRow(p, row);
		// Writing the result intent to a parcel and reading it back puts its extras through real
		// marshalling, as a result crossing activities would.
		Parcel parcel = Parcel.obtain();
		shadowOf(p).getResultIntent().writeToParcel(parcel, 0);
		// The read position is rewound to the start before createFromParcel reads the intent back.
		parcel.setDataPosition(0);
		shadowOf(a).receiveResult(pick, shadowOf(p).getResultCode(), Intent.CREATOR.createFromParcel(parcel));
		parcel.recycle();
	}

	/** The city dialog's city at that position. */
	static void pickCity(int position) {
		// The dialog appears only after the click, and its city list must also be inflated before
		// the next line can find it.
		waitUntil("city dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.lv_city) != null);
		ListView cities = ShadowDialog.getLatestDialog().findViewById(R.id.lv_city);
		// The position goes straight to the city list with no header adjustment.
		cities.performItemClick(null, position, 0);
	}

	/** The photo grid's add cell, 从相册选择, and the gallery hands one photo back. */
	static void addPhoto(Activity a) throws IOException {
		GridView grid = findVisible(a.getWindow().getDecorView(), GridView.class);
		// The add cell is the grid's last item, so its index is count minus one; with no photo yet
		// the grid holds only that cell, at position 0.
		grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
		pickFromAlbum(a);
	}

	@Test
	public void projectDetailSharesAndOffersReportsWhereTheProjectDoes() {
		// R.id.tv_xinfang is the 新房 row; the other tests open 我的报备, 报备审核 or 新房动态 through other row
		// ids.
		XinFangListActivity list = openList(loginToMain(), R.id.tv_xinfang);
		assertEquals(List.of("西溪云庐", "运河天地", "前滩璟园"), rows(list, 3));
		XinFangDetailActivity detail = openProject(list, 0, "西溪云庐");
		assertEquals("西溪云庐", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
		assertNotNull(withText(detail.getWindow().getDecorView(), "我要报备"));
		assertTrue(detail.findViewById(R.id.btn_titlebar_share).isShown());
		detail.findViewById(R.id.btn_titlebar_share).performClick();
		// The share button starts a chooser; the send intent sits inside it as EXTRA_INTENT.
		Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("西溪板块新盘，精装三房，欢迎来电咨询 https://newhouse.example/loupan/xixiyunlu", send.getStringExtra(Intent.EXTRA_TEXT));

		// 运河天地 takes no reports and has nothing to share
		XinFangDetailActivity other = openProject(list, 1, "运河天地");
		assertFalse(other.findViewById(R.id.btn_titlebar_share).isShown());
		assertFalse(text(other).contains("我要报备"));
	}

	@Test
	public void reportsAContactToTheProject() {
		// The provider is registered under the contacts authority before the form opens, so the
		// import picker's query reaches it.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		XinFangDetailActivity detail = openProject(openList(loginToMain(), R.id.tv_xinfang), 0, "西溪云庐");
		withText(detail.getWindow().getDecorView(), "我要报备").performClick();
		XinFangBaoBeiActivity form = (XinFangBaoBeiActivity) next(XinFangBaoBeiActivity.class);
		assertTrue(text(form).contains("楼盘 | 西溪云庐"));
		// A form opened from a project has that project fixed and offers no city row.
		assertFalse(text(form).contains("城市"));

		form.findViewById(R.id.btn_import).performClick();
		// Taking the single contact row fills the customer's name and phone.
		pickFrom(form, ImportContactsActivity.class, null, 0);
		((EditText) form.findViewById(R.id.edt_note)).setText("周六到访");
		form.findViewById(R.id.btn_ok).performClick();
		waitForToast("报备成功");
		// A successful report closes the form.
		assertTrue(form.isFinishing());

		// The new report is read at index 0, ahead of the seeded rows. Bn holds the logged-in
		// broker's name.
		JsonObject r = table("NewHouseDemand").get(0);
		assertEquals(XIXI, r.get("Nid").getAsString());
		assertEquals("陈小姐", r.get("Name").getAsString());
		assertEquals("13700003333", r.get("Tel").getAsString());
		assertEquals("周六到访", r.get("Re").getAsString());
		assertEquals("张三", r.get("Bn").getAsString());
	}

	@Test
	public void reportFormChecksTheCustomerAndShowsTheServersRefusal() {
		XinFangDetailActivity detail = openProject(openList(loginToMain(), R.id.tv_xinfang), 0, "西溪云庐");
		withText(detail.getWindow().getDecorView(), "我要报备").performClick();
		XinFangBaoBeiActivity form = (XinFangBaoBeiActivity) next(XinFangBaoBeiActivity.class);
		// Empty fields are checked on the screen in order, name first and then phone, each with
		// its own dialog.
		form.findViewById(R.id.btn_ok).performClick();
		waitForDialog("请输入客户姓名！");
		((EditText) form.findViewById(R.id.edt_name)).setText("王先生");
		form.findViewById(R.id.btn_ok).performClick();
		waitForDialog("请输入客户电话！");

		// 王先生 was reported to 西溪云庐 already
		((EditText) form.findViewById(R.id.edt_tel)).setText("13900001111");
		form.findViewById(R.id.btn_ok).performClick();
		// The server refuses the duplicate. The form stays open with its button enabled for
		// another try, and the table keeps only its two seeded reports.
		waitForToast("该客户已报备过此楼盘");
		assertFalse(form.isFinishing());
		assertTrue(form.findViewById(R.id.btn_ok).isEnabled());
		assertEquals(2, table("NewHouseDemand").size());
	}

	@Test
	public void reportShowsItsProgressAndTakesAFollowUp() {
		// Opened from 我的报备 by the broker who reported, the detail shows no title-bar save button.
		XinFangBaoBeiDetailActivity detail = openWang(openList(loginToMain(), R.id.tv_baobei));
		String shown = text(detail);
		for (String part : new String[] {"王先生", "报备备注 | 客户想看三居室", "李四审核了报备"})
			assertTrue(part, shown.contains(part));
		assertFalse(detail.findViewById(R.id.btn_titlebar_right).isShown());

		// The follow-up is written in the shared composer screen.
		detail.findViewById(R.id.btn_write_genjin).performClick();
		FaGuangBoActivity composer = (FaGuangBoActivity) next(FaGuangBoActivity.class);
		((EditText) composer.findViewById(R.id.edt_guangbo_content)).setText("客户已交认筹金");
		composer.findViewById(R.id.tvPublish).performClick();
		waitForToast("跟进发布成功!");
		// The detail reloads after the composer closes; the wait needs both the raised follow-up
		// count and the new text.
		waitUntil("reload", () -> text(detail).contains("跟进(1)") && text(detail).contains("客户已交认筹金"));
	}

	@Test
	public void newReportForTheSameCustomerPicksCityAndProject() {
		XinFangBaoBeiDetailActivity detail = openWang(openList(loginToMain(), R.id.tv_baobei));
		withText(detail.getWindow().getDecorView(), "我要报备").performClick();
		XinFangBaoBeiActivity form = (XinFangBaoBeiActivity) next(XinFangBaoBeiActivity.class);
		// The form is prefilled with the report's customer but no project, so saving first asks
		// for one.
		assertEquals("王先生", ((EditText) form.findViewById(R.id.edt_name)).getText().toString());
		assertEquals("13900001111", ((EditText) form.findViewById(R.id.edt_tel)).getText().toString());
		form.findViewById(R.id.btn_ok).performClick();
		waitForDialog("请选择楼盘！");

		// Child 0 of the holder is the city row and child 1 is the project row.
		ViewGroup rows = form.findViewById(R.id.ll_baobei_holder);
		rows.getChildAt(0).performClick();
		// City position 1 is the one whose project the search below finds; the city row then reads
		// 上海.
		pickCity(1);
		rows.getChildAt(1).performClick();
		// The typed text narrows the project search to one row, and that row is taken.
		pickFrom(form, XiaoQuSearchActivity.class, "璟", 0);
		assertTrue(text(form).contains("城市 | 上海"));
		assertTrue(text(form).contains("楼盘 | 前滩璟园"));
		// the same city again keeps the project
		rows.getChildAt(0).performClick();
		// Picking the same city again must not clear the project chosen for it.
		pickCity(1);
		assertTrue(text(form).contains("楼盘 | 前滩璟园"));

		form.findViewById(R.id.btn_ok).performClick();
		waitForToast("报备成功");
		JsonObject r = table("NewHouseDemand").get(0);
		// The report goes to the project just picked, not to the project of the report the form
		// was started from.
		assertEquals(QIANTAN, r.get("Nid").getAsString());
		assertEquals("王先生", r.get("Name").getAsString());
	}

	@Test
	public void verifierSetsStatusPhotosAndNote() throws IOException {
		// Logged in as the verifier, the detail shows the title-bar save button.
		XinFangBaoBeiDetailActivity detail = openWang(openList(loginToMain("lisi", "654321"), R.id.tv_baobei_shenhe));
		assertTrue(detail.findViewById(R.id.btn_titlebar_right).isShown());
		((View) withText(detail.getWindow().getDecorView(), "报备审核").getParent()).performClick();
		View status = withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "到访");
		status.performClick();
		addPhoto(detail);
		// The first visible EditText on the detail is the verify note.
		findVisible(detail.getWindow().getDecorView(), EditText.class).setText("已到访，意向强烈");
		detail.findViewById(R.id.btn_titlebar_right).performClick();
		waitForDialog("保存成功");

		JsonObject r = stored("NewHouseDemand", WANG);
		// Picking 到访 stores status code 7.
		assertEquals(7, r.get("Sta").getAsInt());
		assertEquals("已到访，意向强烈", r.get("Re").getAsString());
		// The uploaded photo is the last RelatedPhoto row, and its Id becomes the report's Pid.
		String first = table("RelatedPhoto").get(table("RelatedPhoto").size() - 1).get("Id").getAsString();
		assertEquals(first, r.get("Pid").getAsString());

		// reloaded with the new version and the stored photo: a second photo keeps the first
		waitUntil("reload", () -> text(detail).split("李四审核了报备", -1).length == 3);
		addPhoto(detail);
		detail.findViewById(R.id.btn_titlebar_right).performClick();
		// The second save is complete once the stored Ver reads 4.
		waitUntil("second save", () -> stored("NewHouseDemand", WANG).get("Ver").getAsString().equals("4"));
		String second = table("RelatedPhoto").get(table("RelatedPhoto").size() - 1).get("Id").getAsString();
		// Pid lists photo Ids joined by commas, oldest first; the second save keeps the first
		// photo because the reloaded detail holds it.
		assertEquals(first + "," + second, stored("NewHouseDemand", WANG).get("Pid").getAsString());
	}

	/** The 报备审核 list behind the report reloads once a verify is saved. */
	@Test
	public void verifiedReportShowsItsNewStatusInTheList() {
		// The list screen is kept, so it can be read again after the detail saves.
		XinFangListActivity list = openList(loginToMain("lisi", "654321"), R.id.tv_baobei_shenhe);
		XinFangBaoBeiDetailActivity detail = openWang(list);
		((View) withText(detail.getWindow().getDecorView(), "报备审核").getParent()).performClick();
		withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "到访").performClick();
		detail.findViewById(R.id.btn_titlebar_right).performClick();
		waitForDialog("保存成功");
		// rows() waits for the count again, and the outer wait retries until the tapped report's
		// row shows its new status.
		waitUntil("the list reloaded", () -> rows(list, 2).contains("王先生  13900001111\n到访"));
	}

	@Test
	public void verifyingAReportChangedMeanwhileIsRefused() {
		XinFangBaoBeiDetailActivity detail = openWang(openList(loginToMain("lisi", "654321"), R.id.tv_baobei_shenhe));
		stored("NewHouseDemand", WANG).addProperty("Ver", "3"); // another verifier saved it
		// The detail still holds the version it loaded, which is now older than the stored one.
		detail.findViewById(R.id.btn_titlebar_right).performClick();
		waitForToast("报备已被修改，请刷新后重试");
		// The status stays at its seeded value of 1 because the save was refused.
		assertEquals(1, stored("NewHouseDemand", WANG).get("Sta").getAsInt());
	}

	@Test
	public void newsListOpensEachItem() {
		XinFangListActivity list = openList(loginToMain(), R.id.tv_xinfang_dongtai);
		List<String> rows = rows(list, 2);
		// Each row starts with its title and a newline; the rest of the row is not checked.
		assertTrue(rows.get(0).startsWith("西溪云庐加推128套\n"));
		assertTrue(rows.get(1).startsWith("运河天地样板间开放\n"));
		tapRow(list, 0);
		XinFangFollowDetailActivity item = (XinFangFollowDetailActivity) next(XinFangFollowDetailActivity.class);
		assertTrue(text(item).contains("西溪云庐加推128套"));
		assertTrue(text(item).contains("摘要：2号楼加推，均价32000元/㎡"));
		assertTrue(item.findViewById(R.id.web_content).isShown());
		// The list screen can still be driven after the first detail opened, and tapping it starts
		// another detail.
		tapRow(list, 1);
		XinFangFollowDetailActivity other = (XinFangFollowDetailActivity) next(XinFangFollowDetailActivity.class);
		assertTrue(text(other).contains("运河天地样板间开放"));
		// An item without a summary shows no 摘要 label at all.
		assertFalse(text(other).contains("摘要"));
	}
}
