/*
 * Opens the detail of 首页's own 30-day bars and checks it three ways: over the default range, with
 * the 求购 series chosen, and over a range picked in the 筛选 popup. A start date after the end date
 * is refused with a toast.
 */
package com.dalbevex.esferp.stats;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.MainActivity;
import com.dalbevex.esferp.gongban.activity.TrendDataDetailActivity;
import com.github.mikephil.charting.charts.BarChart;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 详细 of the 与我相关 bars: TrendDataDetailActivity over the days picked in 筛选. */
public class TrendDetailTest extends StatsAppTest {

	@Test
	public void detailOverThePickedDays() {
		clearStore();
		demand(0, ZHANGSAN, 0);
		demand(12, ZHANGSAN, 1);
		demand(12, ZHANGSAN, 5);
		MainActivity main = homeTab("zhangsan", "123456");
		main.findViewById(R.id.tv_recent30daysForMine_search).performClick();
		Activity detail = next(TrendDataDetailActivity.class);
		BarChart chart = detail.findViewById(R.id.barchartfollow);
		waitUntil("the last 30 days", () -> dataOf(chart) != null && dataOf(chart).getXVals().size() == 30);
		assertEquals(1, (int) values(chart).get(29)); // 出售, today
		detail.findViewById(R.id.tv_follow_tobuy).performClick();
		// From index 24, five days ago, to 29, today: the 求购 demands from five days ago and from
		// yesterday give 1 at 24 and 28.
		assertEquals(Arrays.asList(1, 0, 0, 0, 1, 0), values(chart).subList(24, 30));

		// 筛选 opens on the last 30 days; a start after the end is refused
		detail.findViewById(R.id.btn_titlebar_right).performClick();
		View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals(LocalDate.now().minusDays(30) + " " + LocalDate.now(), texts(filter, R.id.edt_startTime, R.id.edt_EndTime));
		pick(filter, R.id.edt_startTime, LocalDate.now());
		pick(filter, R.id.edt_EndTime, LocalDate.now().minusDays(1));
		filter.findViewById(R.id.tv_sure).performClick();
		waitForToast("开始时间不能大于结束时间");
		// the last three days
		pick(filter, R.id.edt_startTime, LocalDate.now().minusDays(2));
		pick(filter, R.id.edt_EndTime, LocalDate.now());
		filter.findViewById(R.id.tv_sure).performClick();
		// Two days ago through today is three days, so there are three labels, and the first is
		// the start date as MM-dd.
		waitUntil("three days", () -> dataOf(chart).getXVals().size() == 3);
		assertEquals(LocalDate.now().minusDays(2).toString().substring(5), dataOf(chart).getXVals().get(0));
		// The 求购 series stays chosen after filtering: yesterday's demand gives 1, and today's sale
		// listing does not show.
		assertEquals(Arrays.asList(0, 1, 0), values(chart));
	}

	/** Taps the date field and sets the date in the picker it opens. */
	static void pick(View filter, int field, LocalDate date) {
		filter.findViewById(field).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months run from 0 to 11, hence getMonthValue() - 1.
		picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Draining the main looper lets the picker's result reach the field before the next tap.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
