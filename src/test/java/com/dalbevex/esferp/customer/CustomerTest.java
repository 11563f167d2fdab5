/*
 * Drives the customer-management screens from login onward: the customer list and the
 * subordinates' list, a customer's detail with its counts, follow-ups and two call paths, refusal
 * of a customer the user no longer owns, editing, adding, and save validation. openCustomers and
 * openDetail are the shared entry steps. Each one waits for a marker of a loaded screen, so later
 * assertions never read a half-filled one. Tests that need other data change backend tables before
 * a screen loads them. After a screen has loaded, a change only shows once the screen is reopened
 * or handed a result.
 */
package com.dalbevex.esferp.customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.config.BaseConfig;
import com.dalbevex.esferp.dialog.SyMessageDialog;
import com.dalbevex.esferp.gongban.activity.CallRecordActivity;
import com.dalbevex.esferp.gongban.activity.CustomerActivty;
import com.dalbevex.esferp.gongban.activity.CustomerDetailActivity;
import com.dalbevex.esferp.gongban.activity.CustomerGenJinActivity;
import com.dalbevex.esferp.gongban.activity.DemandOfBrokerActivity;
import com.dalbevex.esferp.gongban.activity.FaGuangBoActivity;
import com.dalbevex.esferp.gongban.activity.UpdateCustomerDetailActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 工作台 → 客人管理: the customer list, a customer's detail, adding and editing a customer. */
public class CustomerTest extends WorkbenchTest {
	/** 张三's customers: his own, then the owners and customers of his listings and demands. */
	static final List<String> MINE = Arrays.asList("王小明", "赵丽", "王建国", "李秀英", "张丽", "周海", "吴敏", "郑华", "林芳",
			"刘强", "赵磊", "赵女士");

	/**
	 * Logs in as the default user and taps the workbench button. It then waits only for the row
	 * count to reach MINE's twelve, so each caller can assert the order itself.
	 */
	static Activity openCustomers() {
		openWorkbench(loginToMain(), "客人管理");
		Activity customers = next(CustomerActivty.class);
		waitUntil("my customers", () -> rows(listOf(customers)).size() == MINE.size());
		return customers;
	}

	/** Taps the customer's row and waits for the detail with its follow-ups. */
	static Activity openDetail(Activity customers, int position) {
		tapRow(listOf(customers), position);
		Activity detail = next(CustomerDetailActivity.class);
		// The follow-up heading is the readiness signal: it appears only once the detail's data is
		// shown.
		waitUntil("customer detail", () -> textOf(detail).contains("跟进("));
		return detail;
	}

	@Test
	public void listShowsMyAndSubordinatesCustomers() {
		Activity customers = openCustomers();
		// Whole-list equality, so the order of MINE is checked as well as its members.
		assertEquals(MINE, rows(listOf(customers)));

		customers.findViewById(R.id.btn_sub_customer).performClick();
		// The subordinates' list also has twelve rows, the same count as MINE, so only comparing
		// the whole list shows that the switch happened.
		waitUntil("subordinates' customers", () -> rows(listOf(customers)).equals(Arrays.asList("钱进", "陈志强", "蒋红", "韩冰",
				"冯涛", "何静", "黄伟", "孙悦", "周建", "王先生", "孙立", "吴敏")));
		Activity detail = openDetail(customers, 0);
		assertEquals("下属客户", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
		assertTrue(textOf(detail).contains("姓名:钱进 | 电话1:13922220001"));
		// A subordinate's customer opens with the title bar's right button hidden; on the user's
		// own customer that button opens the editor, as editedCustomerShowsOnDetail shows.
		assertEquals(View.GONE, detail.findViewById(R.id.btn_titlebar_right).getVisibility());
	}

	@Test
	public void detailShowsCountsAndFollowsAndCallsBack() {
		// 王小明's listings and demands, two of them followed up before; the sale listing linked in 核心信息, the others by Cid
		String[][] demands = {{"cd1", "0", ZHANGSAN, "客户想看三房，预算300万", "2026-11-28"}, {"cd2", "6", ZHANGSAN, null, null},
				{"cd3", "13", LISI, "约了周六看翠苑小区", "2026-11-29"}};
		// Seeds the demands before the screen is opened, because the detail reads them when it
		// loads. The first links to the customer through a Customers array and the others through
		// Cid, so both ways of linking are counted.
		for (String[] d : demands) {
			JsonObject demand = new JsonObject();
			demand.addProperty("Id", d[0]);
			if (d[0].equals("cd1"))
				demand.add("Customers", JsonParser.parseString("[{\"Id\": \"c1001\"}]"));
			else
				demand.addProperty("Cid", "c1001");
			demand.addProperty("Category", Integer.parseInt(d[1]));
			demand.addProperty("BrokerId", d[2]);
			table("Demand").add(demand);
			// Only entries with text get a stored follow-up. cd2 gets its follow-up through the
			// app below, which makes three in all.
			if (d[3] != null) {
				JsonObject follow = new JsonObject();
				follow.addProperty("DemandId", d[0]);
				follow.addProperty("St", 0);
				follow.addProperty("Cn", d[3]);
				follow.addProperty("Bn", d[2].equals(ZHANGSAN) ? "张三" : "李四");
				// Appends a time of day so that Ct holds a full date-time value.
				follow.addProperty("Ct", d[4] + " 10:00:00");
				table("Follow").add(follow);
			}
		}
		Activity customers = openCustomers();
		// a follow-up written in the app on his rent listing (the detail's 跟进)
		FaGuangBoActivity.followDemand(customers, "cd2", 6);
		Activity composer = next(FaGuangBoActivity.class);
		((EditText) composer.findViewById(R.id.edt_guangbo_content)).setText("看房后考虑中");
		// Waiting for the publish toast before opening the detail makes sure the new follow-up is
		// stored and counted.
		composer.findViewById(R.id.tvPublish).performClick();
		waitForToast("跟进发布成功!");

		Activity detail = openDetail(customers, 0);
		String text = textOf(detail);
		// The two entries of the logged-in broker land in his own columns and the other broker's
		// entry lands in the other brokers' columns. 跟进(3) is the two seeded follow-ups plus the
		// published one.
		assertTrue(text, text.contains("姓名:王小明 | 电话1:13911110001 | 需求 | 通话记录 | 出售(1) | 出租(1) | 求购(0) | 求租(0) | 其他经纪人的需求 | 出售(0) | 出租(0) | 求购(1) | 求租(0) | 跟进(3)"));
		// The detail shows only part of the follow-ups. The one with the earliest seeded date is
		// absent here but appears in the full list below.
		assertTrue(text, text.contains("看房后考虑中") && text.contains("约了周六看翠苑小区") && !text.contains("预算300万"));

		// The call-back switch loads asynchronously. Tapping before it is on would take the dialer
		// path tested in phoneFallsBackToTheDialer.
		waitUntil("call settings", () -> BaseConfig.getInstance().getYunTongXunStatus());
		detail.findViewById(R.id.ll_tel1_row).performClick();
		((SyMessageDialog) dialogWith("确定拨打电话:13911110001吗？")).getPositiveButton().performClick();
		// With call-back on, confirming asks the server to place the call and starts no dialer.
		waitForToast("呼叫成功,请注意来电!");

		detail.findViewById(R.id.ll_fangyuan_row0).performClick();
		Activity calls = next(CallRecordActivity.class);
		// Exactly one record is expected: the call just placed.
		waitUntil("call record", () -> rows(listOf(calls)).size() == 1);
		assertTrue(rows(listOf(calls)).get(0).startsWith("张三 呼叫 13911110001"));

		withText(detail, "跟进(3)").performClick();
		Activity follows = next(CustomerGenJinActivity.class);
		// The full list has three rows, and the follow-up with the earliest seeded date comes
		// last, at index 2.
		waitUntil("all follow-ups", () -> rows(listOf(follows)).size() == 3);
		assertTrue(rows(listOf(follows)).get(2).endsWith("客户想看三房，预算300万"));

		detail.findViewById(R.id.ll_fangyuan_row1).performClick();
		// The second row opens the sale demands, and its title carries the same count as the
		// detail.
		assertEquals("出售(1)", ((TextView) next(DemandOfBrokerActivity.class).findViewById(R.id.tv_title)).getText().toString());
	}

	@Test
	public void phoneFallsBackToTheDialer() {
		// The first CommonConfig row holds the call switches the app reads into BaseConfig. With
		// both switched off, a confirmed call goes to the device dialer.
		JsonObject config = table("CommonConfig").get(0);
		config.addProperty("IsOpenYunTongXun", false);
		config.addProperty("Aliyun", false);
		Activity customers = openCustomers();
		Activity detail = openDetail(customers, 0);
		waitUntil("call settings", () -> !BaseConfig.getInstance().getAliYunStatus());
		detail.findViewById(R.id.ll_tel1_row).performClick();
		((SyMessageDialog) dialogWith("确定拨打电话:13911110001吗？")).getPositiveButton().performClick();
		assertDialed("tel:13911110001");

		// Call-back on, but the broker has no phone for the call centre to ring first.
		config.addProperty("IsOpenYunTongXun", true);
		config.addProperty("Aliyun", true);
		// Blanking the first broker's phone in company 1001 leaves the call centre no number to
		// ring first.
		backend.store.companyById("1001").getAsJsonArray("Brokers").get(0).getAsJsonObject().addProperty("Phone", "");
		// The detail is reopened so that it loads the changed config and broker data.
		detail.finish();
		Activity again = openDetail(customers, 0);
		waitUntil("call settings", () -> BaseConfig.getInstance().getYunTongXunStatus());
		again.findViewById(R.id.ll_tel1_row).performClick();
		((SyMessageDialog) dialogWith("确定拨打电话:13911110001吗？")).getPositiveButton().performClick();
		((SyMessageDialog) dialogWith("您还没有设置手机号码，是否使用本机拨打电话?")).getPositiveButton().performClick();
		// The second dialog offers the device's own dialer, so the same dial intent results.
		assertDialed("tel:13911110001");
	}

	static void assertDialed(String uri) {
		// Robolectric's getNextStartedActivity takes the next recorded intent off its queue. A
		// repeated assertDialed therefore checks a later start, not the same one.
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals(uri, dial.getDataString());
	}

	@Test
	public void customerNoLongerVisibleClosesDetail() {
		Activity customers = openCustomers();
		// The owner changes after the list has loaded but before the tap, so only the detail's own
		// load sees that the customer is no longer the user's.
		table("Customer").get(0).addProperty("Uid", "someone-else");
		tapRow(listOf(customers), 0);
		Activity detail = next(CustomerDetailActivity.class);
		Dialog dialog = dialogWith("没有访问权限");
		((SyMessageDialog) dialog).getPositiveButton().performClick();
		// Confirming the access dialog finishes the detail.
		waitUntil("detail closed", detail::isFinishing);
	}

	@Test
	public void editedCustomerShowsOnDetail() {
		Activity detail = openDetail(openCustomers(), 0);
		detail.findViewById(R.id.btn_titlebar_right).performClick();
		Activity edit = next(UpdateCustomerDetailActivity.class);
		// The save button shows only once the form has loaded. The wait also checks the filled
		// fields, so the edits below are not overwritten by a late load.
		waitUntil("loaded customer form", () -> edit.findViewById(R.id.btn_titlebar_right).getVisibility() == View.VISIBLE
				&& textOf(edit).contains("姓名 | 王小明 | 性别 | 男 | 电话1 | 13911110001"));

		// Phone 1 is locked for this user, so the tap brings up the no-permission dialog instead
		// of editing.
		edit.findViewById(R.id.edt_customer_phone1).performClick();
		((SyMessageDialog) dialogWith("抱歉，您没有修改此项的权限...")).getPositiveButton().performClick();
		((EditText) edit.findViewById(R.id.edt_customer_name)).setText("王大明");
		((EditText) edit.findViewById(R.id.edt_customer_phone2)).setText("13911110009");
		edit.findViewById(R.id.btn_titlebar_right).performClick();
		waitForToast("保存成功!");
		// The editor finishes itself after a successful save.
		assertTrue(edit.isFinishing());

		// Robolectric does not deliver activity results on its own. Once the result is handed
		// over, the detail reloads: the name and phone 2 change while phone 1 stays the same.
		returnResult(detail, edit);
		waitUntil("changed detail", () -> textOf(detail).contains("姓名:王大明 | 电话1:13911110001 | 电话2:13911110009"));
	}

	/** An owner who came with a listing (李四's 金色家园) opens in 编辑 with a 来访渠道 and saves. */
	@Test
	public void ownerWhoCameWithAListingIsEdited() {
		openWorkbench(loginToMain("lisi", "654321"), "客人管理");
		Activity customers = next(CustomerActivty.class);
		waitUntil("lisi's customers", () -> rows(listOf(customers)).contains("陈志强"));
		// The row is found by name, since this user's list order is not asserted.
		Activity detail = openDetail(customers, rows(listOf(customers)).indexOf("陈志强"));
		detail.findViewById(R.id.btn_titlebar_right).performClick();
		Activity edit = next(UpdateCustomerDetailActivity.class);
		waitUntil("loaded owner form", () -> edit.findViewById(R.id.btn_titlebar_right).getVisibility() == View.VISIBLE
				&& textOf(edit).contains("姓名 | 陈志强 | 性别 | 男 | 电话1 | 13900003333") && textOf(edit).contains("来访渠道 | 门店"));
		((EditText) edit.findViewById(R.id.edt_customer_phone1)).setText("13900003334");
		edit.findViewById(R.id.btn_titlebar_right).performClick();
		waitForToast("保存成功!");
		// Unlike the previous test, phone 1 is editable here, so the stored Tel1 of record C03
		// must hold the new number.
		assertEquals("13900003334", backend.store.byField(table("Customer"), "Id", "C03").get("Tel1").getAsString());
	}

	@Test
	public void addedCustomerJoinsMyList() {
		Activity customers = openCustomers();
		// On the list screen the title-bar button opens the same editor empty, for a new customer.
		customers.findViewById(R.id.btn_titlebar_right).performClick();
		Activity add = next(UpdateCustomerDetailActivity.class);
		((EditText) add.findViewById(R.id.edt_customer_name)).setText("周杰");
		((EditText) add.findViewById(R.id.edt_customer_phone1)).setText("13966660001");
		add.findViewById(R.id.btn_titlebar_right).performClick();
		waitForToast("新增成功!");
		assertTrue(add.isFinishing());

		returnResult(customers, add);
		ListView list = listOf(customers);
		// The new customer is appended after the existing twelve, at index MINE.size(), which
		// makes it the last row.
		waitUntil("new customer listed", () -> rows(list).size() == MINE.size() + 1 && rows(list).get(MINE.size()).equals("周杰"));
	}

	@Test
	public void saveNeedsNameAndPhoneAndAFreePhone() {
		Activity customers = openCustomers();
		// Record count before saving, compared at the end to prove nothing was stored.
		int stored = table("Customer").size();
		customers.findViewById(R.id.btn_titlebar_right).performClick();
		Activity add = next(UpdateCustomerDetailActivity.class);
		View save = add.findViewById(R.id.btn_titlebar_right);
		save.performClick();
		// The validation order is name first and then phone, so each toast appears only once the
		// field before it is filled.
		waitForToast("请输入客户姓名");
		((EditText) add.findViewById(R.id.edt_customer_name)).setText("周杰");
		save.performClick();
		waitForToast("请输入客户电话");

		((EditText) add.findViewById(R.id.edt_customer_phone1)).setText("13911110002");
		save.performClick();
		// The number already belongs to an existing customer, whom the toast names. The editor
		// stays open and save stays enabled, so the user can correct the number.
		waitForToast("电话13911110002已是客户赵丽的电话");
		assertFalse(add.isFinishing());
		assertTrue(save.isEnabled());
		assertEquals(stored, table("Customer").size());
	}
}
