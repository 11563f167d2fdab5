/*
 * Checks the order detail screen's three pager tabs (order info, approvals and flow), handling a
 * flow step, and pull-to-refresh on the info tab. tab() selects a page, waits until the pager has
 * created its fragment and returns that fragment's visible text. Callers poll tab() inside
 * waitUntil while the data loads. Changes are read back from the stored transaction.
 */
package com.dalbevex.esferp.trade;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.XbDingDanDetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** The order detail: its three tabs show what the stand-in holds; a flow step is handled from the flow tab. */
public class TradeDetailTest extends TradeTest {
	static String tab(XbDingDanDetailsActivity a, int position) {
		((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(position);
		ViewPager pager = a.findViewById(R.id.viewPager);
		// FragmentPagerAdapter tags each page fragment with the pager id and position; the
		// fragment exists only after the pager has built that page, so the lookup waits for it.
		waitUntil("tab " + position, () -> a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position) != null);
		return visibleText(a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position).getView());
	}

	@Test
	public void tabsShowTheOrderItsApprovalsAndItsFlow() {
		XbDingDanDetailsActivity a = openOrder(0);
		// The info tab fills asynchronously, so its text is polled until the contract code
		// appears.
		waitUntil("order info", () -> tab(a, 0).contains("HT20240002"));
		String info = tab(a, 0);
		assertTrue(info, info.contains("JY20240002") && info.contains("陈静") && info.contains("贷款申请"));

		waitUntil("approvals", () -> tab(a, 1).contains("当前审批环节: | 合同审批"));
		assertTrue(tab(a, 1), tab(a, 1).contains("意向金审批: 通过 | 审批人: 李四"));

		waitUntil("flow", () -> tab(a, 2).contains("签订合同 | 处理"));
	}

	@Test
	public void handlingAFlowStepRecordsIt() throws InterruptedException {
		XbDingDanDetailsActivity a = openOrder(0);
		waitUntil("flow", () -> tab(a, 2).contains("签订合同 | 处理"));
		View flow = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":2").getView();
		// Several steps show a 处理 button; only the first enabled one, belonging to the current
		// step, is clicked.
		for (android.widget.TextView button : allWithText(flow, "处理"))
			if (button.isEnabled()) {
				button.performClick();
				break;
			}
		Dialog dlg = dialogWith("处理签订合同");
		((EditText) dlg.findViewById(R.id.dkcl_ed)).setText("合同已签");
		// typing takes the user a while: the flow is redrawn at most once in 2 s (of the wall clock)
		Thread.sleep(2100);
		dlg.findViewById(R.id.btn_positive).performClick();
		dialogWith("操作成功");
		waitUntil("flow reloaded", () -> tab(a, 2).contains("签订合同: 已完成 | 处理 | 操作人: 张三"));
		assertTrue(stored("JY20240002").toString().contains("\"Con\":\"合同已签\""));
	}

	@Test
	public void pullingTheOrderInfoReloadsIt() {
		XbDingDanDetailsActivity a = openOrder(0);
		waitUntil("order info", () -> tab(a, 0).contains("HT20240002"));
		// The stored contract code is changed without the screen's knowledge, so only a real
		// reload can show the new value.
		stored("JY20240002").getAsJsonObject("Contract").addProperty("Cc", "HT20240099");
		// The refresh header's text view is found, and its parent is used as the frame that
		// receives the drag.
		View frame = (View) allWithText(a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0").getView(), "下拉刷新").get(0).getParent();
		long t = SystemClock.uptimeMillis();
		// A down at y 10, moves to 60 and 600, and an up at 600 drag the header far enough to
		// start a refresh; all four events share one timestamp.
		for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}})
			frame.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
		// startsWith checks that the header has returned to its idle text once the reload is done.
		waitUntil("reloaded, header closed", () -> tab(a, 0).startsWith("下拉刷新") && tab(a, 0).contains("HT20240099"));
	}
}
