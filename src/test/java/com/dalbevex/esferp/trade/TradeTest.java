package com.dalbevex.esferp.trade;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalbevex.esferp.AppTest;
import com.dalbevex.esferp.R;
import com.dalbevex.api.bean.SyUserInfo;
import com.dalbevex.esferp.gongban.activity.MainActivity;
import com.dalbevex.esferp.gongban.activity.SaoMaKanFangSearchActivity;
import com.dalbevex.esferp.gongban.activity.XbDingDanActivity;
import com.dalbevex.esferp.gongban.activity.XbDingDanDetailsActivity;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the transaction tests share: the workbench buttons, finding views by text, the lists' rows. */
public abstract class TradeTest extends AppTest {
	private MainActivity main;

	/** Login (once a test), the 工作台 tab, then the button of that name. */
	protected void workbench(String button) {
		if (main == null)
			main = loginToMain();
		openWorkbench(main, button);
	}

	/** 交易订单, then the order at that row of 所有交易 (newest first: JY20240002, JY20240001, JY20240003). */
	protected XbDingDanDetailsActivity openOrder(int row) {
		workbench("交易订单");
		ListView all = page((FragmentActivity) next(XbDingDanActivity.class), 0);
		waitUntil("orders", () -> all.getAdapter().getCount() > row + 1);
		all.performItemClick(null, row, row);
		XbDingDanDetailsActivity detail = (XbDingDanDetailsActivity) next(XbDingDanDetailsActivity.class);
		// the menu and the edit screen work on the loaded order
		waitUntil("the order", () -> visibleText(detail.getWindow().getDecorView()).contains("JY2024"));
		return detail;
	}

	/**
	 * The activity the host started for a result (waiting for it), run; finish() it with a result
	 * and hand that back with {@link #handBack}.
	 */
	protected static Activity forResult(Activity host, Class<? extends Activity> expected) {
		ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
		waitUntil("start of " + expected.getSimpleName(), () -> (started[0] = shadowOf(host).getNextStartedActivityForResult()) != null);
		assertEquals(expected.getName(), started[0].intent.getComponent().getClassName());
		Activity a = Robolectric.buildActivity(expected, started[0].intent).setup().get();
		requests.put(a, started[0]);
		return a;
	}

	private static final Map<Activity, ShadowActivity.IntentForResult> requests = new HashMap<>();

	/** The result the finished activity set, delivered to the host as Android would. */
	protected static void handBack(Activity host, Activity finished) {
		assertTrue(finished.isFinishing());
		shadowOf(host).receiveResult(requests.get(finished).intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
	}

	/** Taps the row of the screen's list that shows that text (the dictionary pickers). */
	protected static void pickRow(Activity a, String text) {
		ListView rows = list(a.getWindow().getDecorView());
		for (int i = 0; i < rows.getAdapter().getCount(); i++)
			if (!allWithText(rows.getAdapter().getView(i, null, rows), text).isEmpty()) {
				rows.performItemClick(null, i, i);
				return;
			}
		throw new AssertionError("no row " + text + " in " + visibleText(rows));
	}

	/** The person search (SaoMaKanFangSearchActivity): the broker of that name, handed back. */
	protected static void pickPerson(Activity host, int field, String name) {
		host.findViewById(field).performClick();
		Activity search = forResult(host, SaoMaKanFangSearchActivity.class);
		ListView people = list(search.getWindow().getDecorView());
		waitUntil("people", () -> visibleText(people).contains(name));
		for (int i = 0; i < people.getAdapter().getCount(); i++)
			if (people.getAdapter().getItem(i) instanceof SyUserInfo && name.equals(((SyUserInfo) people.getAdapter().getItem(i)).getName()))
				people.performItemClick(null, i, i);
		handBack(host, search);
	}

	/** The visible TextViews under v whose text is exactly that. */
	protected static List<TextView> allWithText(View v, String text) {
		List<TextView> found = new ArrayList<>();
		if (v.getVisibility() != View.VISIBLE)
			return found;
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			found.add((TextView) v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				found.addAll(allWithText(((ViewGroup) v).getChildAt(i), text));
		return found;
	}

	protected static void click(Activity a, String text) {
		click(a.getWindow().getDecorView(), text);
	}

	protected static void click(View root, String text) {
		List<TextView> views = allWithText(root, text);
		if (views.isEmpty())
			throw new AssertionError("no " + text + " in " + visibleText(root));
		views.get(0).performClick();
	}

	/** The popup window shown last (the app's pickers). */
	protected static View popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** A row of the stand-in's table of transactions of 示例公司, by its code. */
	protected JsonObject stored(String code) {
		for (JsonObject t : transactions())
			if (code.equals(t.getAsJsonObject("Sys").get("Tc").getAsString()))
				return t;
		return null;
	}

	protected List<JsonObject> transactions() {
		return backend.store.table(backend.store.companyByName("示例公司"), "Transaction");
	}

	/** The list of the pager's page at that position (FragmentPagerAdapter tags its pages so). */
	protected static ListView page(FragmentActivity a, int position) {
		ViewPager pager = a.findViewById(R.id.viewPager);
		waitUntil("page " + position, () -> a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position) != null);
		return list(a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position).getView());
	}

	/** The first visible list under v with an adapter. */
	protected static ListView list(View v) {
		if (v.getVisibility() != View.VISIBLE)
			return null;
		if (v instanceof ListView && ((ListView) v).getAdapter() != null)
			return (ListView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ListView l = list(((ViewGroup) v).getChildAt(i));
				if (l != null)
					return l;
			}
		return null;
	}
}
