/*
 * Checks the first start: with nothing stored, the launcher opens the company lookup, and pressing
 * its button with no name gives the "请输入公司名称" toast.
 */
package com.dalbevex.esferp;

import android.app.Activity;
import android.widget.Button;

import com.dalbevex.esferp.gongban.activity.GB_FLB_YanZhengActivity;
import com.dalbevex.esferp.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/** The start: with no company stored the launcher reaches the company lookup screen. */
public class StartTest extends AppTest {
	@Test
	public void launcherReachesCompanyLookup() {
		Robolectric.buildActivity(SplashActivity.class).setup();
		Activity lookup = next(GB_FLB_YanZhengActivity.class);
		// The screen's description is the assertion message, so a failure shows what the lookup
		// screen displayed.
		assertTrue(screenOf(lookup), visibleText(lookup.getWindow().getDecorView()).contains("请输入公司名称"));

		((Button) lookup.findViewById(R.id.btn_login)).performClick();
		waitForToast("请输入公司名称");
	}
}
