/*
 * Drives the logged-in app from the workbench into its follow-up and site-survey lists, and from a
 * listing into its viewing list, then checks the tabs and rows each screen renders. Each test logs
 * in and opens a screen through a workbench cell or a static launcher. It then takes the activity
 * that was started and polls the current page's visible text until the expected rows have loaded.
 */
package com.dalbevex.esferp.follow;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.GB_FY_DongTaiLog_Activity;
import com.dalbevex.esferp.gongban.activity.GenJinActivity;
import com.dalbevex.esferp.gongban.activity.MainActivity;
import com.dalbevex.esferp.gongban.activity.XbShiKanActivity1;
import com.dalbevex.esferp.gongban.fragment.Home1Fragment;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The follow-up list and the site-survey list of the workbench, and a listing's viewing list. */
public class FollowListsTest extends FollowAppTest {

	/**
	 * Reads only the page the activity currently shows and returns false while there is no page
	 * yet, so waitUntil keeps polling instead of failing on a null view.
	 */
	static boolean pageShows(FragmentActivity a, String text) {
		View page = currentPage(a);
		return page != null && visibleText(page).contains(text);
	}

	@Test
	public void followUpListHasATabPerLogType() {
		MainActivity main = loginToMain();
		openCell(main, R.id.tab_gongzuotai, Home1Fragment.class, "跟进");
		FragmentActivity list = (FragmentActivity) next(GenJinActivity.class);
		waitUntil("every follow-up", () -> pageShows(list, "电话联系业主，周末可以看房") && pageShows(list, "带客户看房，客户比较满意"));
		// The expected text lists the back button, the title and then the tabs in layout order, so
		// reordering or renaming a tab breaks this check.
		assertTrue(visibleText(list.getWindow().getDecorView()).startsWith("返回 | 跟进列表 | 全部 | 客户跟进 | 现场实勘 | 带客看房 |"));
		assertTrue(pageShows(list, "李四   西湖门店"));

		withText(list.getWindow().getDecorView(), "现场实勘").performClick();
		waitUntil("the surveys", () -> pageShows(list, "现场实勘：南北通透，采光好"));
		// After switching to 现场实勘 the phone follow-up must be gone, which proves the tab replaces
		// the rows rather than adding to them.
		assertFalse(pageShows(list, "电话联系业主"));
	}

	@Test
	public void surveyAndViewingListsShowTheirTabs() {
		MainActivity main = loginToMain();
		openCell(main, R.id.tab_gongzuotai, Home1Fragment.class, "实勘");
		FragmentActivity surveys = (FragmentActivity) next(XbShiKanActivity1.class);
		assertTrue(visibleText(surveys.getWindow().getDecorView()).contains("申请中 | 已完成 | 无效 | 保护期内 | 保护期外"));
		withText(surveys.getWindow().getDecorView(), "已完成").performClick();
		waitUntil("completed surveys", () -> pageShows(surveys, "现场实勘：南北通透，采光好"));

		// what the listing detail's 带看 list starts
		GB_FY_DongTaiLog_Activity.show(main, LISTING, 3);
		FragmentActivity viewings = (FragmentActivity) next(GB_FY_DongTaiLog_Activity.class);
		assertTrue(visibleText(viewings.getWindow().getDecorView()).contains("带看列表 | 审核通过 | 待审批"));
		waitUntil("the first page", () -> pageShows(viewings, "李四"));
	}
}
