/*
 * Drives the home tab's task counters into the work-task screen and checks its to-do alarms and
 * its timeout history. tasksStored() clears the store, adds three demands and logs in, so each
 * test starts from the same counters. Each test then clicks a counter and waits for the task
 * list's asynchronous load, reading rows through rows() so that header and footer views are not
 * counted. The history test narrows the list first by task type from a popup and then by a date
 * range, and checks the range validation on the way.
 */
package com.dalbevex.esferp.stats;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalbevex.api.bean.SyAgentTaskVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.DemandDetailActivity;
import com.dalbevex.esferp.gongban.activity.GtasksActivity;
import com.dalbevex.esferp.gongban.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The task counters of the 首页 tab open the work tasks (GtasksActivity): to-do and history, their filters. */
public class WorkTaskTest extends StatsAppTest {
	/**
	 * Id of the first demand added by tasksStored(); the single alarm row must open this demand.
	 */
	private String soon;
	/**
	 * Id of the demand that must remain after the list is filtered by the follow-up-timeout type.
	 */
	private String late;

	/** 张三's listing due for a follow-up tomorrow, its photos overdue; a demand overdue for two days; 李四's overdue listing. */
	private MainActivity tasksStored() {
		clearStore();
		soon = demand(0, ZHANGSAN, 6);
		late = demand(12, ZHANGSAN, 9);
		demand(0, LISI, 9);
		MainActivity main = homeTab("zhangsan", "123456");
		// The three counters are read as one space-separated text: total, alarms and timeouts.
		// Three demands split into 1 alarm and 2 timeouts, and a mismatch here stops both tests
		// before any click.
		assertEquals("3 1 2", texts(main, R.id.tv_totalRenwu, R.id.tv_gjrw_value, R.id.tv_rwcs_value));
		return main;
	}

	@Test
	public void alarmsToDoAndARowOpensItsListing() {
		tasksStored().findViewById(R.id.tv_gjrw_value).performClick();
		Activity tasks = next(GtasksActivity.class);
		ListView list = listOf(tasks);
		// The list fills after an asynchronous load, so the row count is polled rather than read
		// once.
		waitUntil("the alarm", () -> rows(list) == 1);
		// Building the row view from the adapter gives its texts without scrolling, and the same
		// view is then passed to performItemClick.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("即将超时 出售 小区0 盘源跟进告警", texts(row, R.id.tv_dayType, R.id.tv_title, R.id.tv_remindType));
		list.performItemClick(row, 0, 0);
		assertEquals(soon, next(DemandDetailActivity.class).getIntent().getStringExtra("DemandId"));
	}

	@Test
	public void historyOfTimeoutsByTypeAndDays() {
		tasksStored().findViewById(R.id.tv_rwcs_value).performClick();
		Activity tasks = next(GtasksActivity.class);
		ListView list = listOf(tasks);
		waitUntil("the timeouts", () -> rows(list) == 2);
		assertEquals("全部超时", text(tasks, R.id.btn_all));
		// the type: 客源跟进超时
		tasks.findViewById(R.id.btn_all).performClick();
		// The type filter shows as a popup window whose item holder lists the type options as
		// children; index 7 is the option this test relies on, so it must follow any change in
		// option order.
		ViewGroup types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_filter_item_holder);
		types.getChildAt(7).performClick();
		waitUntil("the demand's timeout", () -> rows(list) == 1);
		assertEquals(late, ((SyAgentTaskVm) list.getAdapter().getItem(0)).getDemandId());
		// the days its alarm fell in: not today
		tasks.findViewById(R.id.btn_shijian).performClick();
		View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// A start date one day after today is later than the end date, so confirming must raise
		// the toast and leave the list as it was.
		TrendDetailTest.pick(filter, R.id.edt_startTime, LocalDate.now().plusDays(1));
		filter.findViewById(R.id.tv_sure).performClick();
		waitForToast("开始时间不能大于结束时间");
		// Starting the range today leaves out the remaining timeout, whose alarm fell before
		// today, so the list empties and the empty-state message shows.
		TrendDetailTest.pick(filter, R.id.edt_startTime, LocalDate.now());
		filter.findViewById(R.id.tv_sure).performClick();
		waitUntil("no task", () -> rows(list) == 0);
		assertEquals(View.VISIBLE, withText(tasks.getWindow().getDecorView(), "恭喜您！您的工作非常出色，您没有任何待办任务!").getVisibility());
	}

	/**
	 * The adapter count includes any header and footer views, so both are subtracted to count only
	 * task rows; for example, an adapter of 3 items with one footer gives 2.
	 */
	private static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}
}
