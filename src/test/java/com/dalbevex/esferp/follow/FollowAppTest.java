package com.dalbevex.esferp.follow;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.dalbevex.esferp.AppTest;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.DraftBoxActivity;
import com.dalbevex.esferp.gongban.activity.FaGuangBoActivity;
import com.dalbevex.esferp.gongban.activity.MainActivity;
import com.dalbevex.esferp.gongban.fragment.Home1Fragment;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/** What the follow-up tests share: the seeded demands, and pressing through the app's popups and pickers. */
abstract class FollowAppTest extends AppTest {
	/** seed-follow.json: a listing for sale at 翠苑一区 (with a position) and a buyer's demand. */
	static final String LISTING = "d8f0a001-0000-4000-8000-000000000001";
	static final String BUYER = "d8f0a001-0000-4000-8000-000000000002";

	/** 工作台 → 草稿箱 → the draft of that kind, reopened in the composer. */
	static FaGuangBoActivity reopenDraft(MainActivity main, String kind) {
		openCell(main, R.id.tab_gongzuotai, Home1Fragment.class, "草稿箱");
		Activity box = next(DraftBoxActivity.class);
		waitUntil("the draft", () -> visibleText(box.getWindow().getDecorView()).contains(kind));
		clickRow(box, kind);
		return (FaGuangBoActivity) next(FaGuangBoActivity.class);
	}

	/** The dialog shown last, checked by its title, then its button with that id pressed. */
	static void pressInDialog(String title, int button) {
		waitUntil("dialog " + title, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title) != null);
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
	}

	/** Adds a photo the way a user does: 图片, 从相册选择, and the gallery hands one back. */
	static void addPhoto(Activity a, int button) throws IOException {
		a.findViewById(button).performClick();
		pickFromAlbum(a);
	}

	/** Taps the row of the screen's list that shows the text. */
	static void clickRow(Activity a, String text) {
		ListView list = findFirst(a.getWindow().getDecorView(), ListView.class);
		for (int i = 0; i < list.getChildCount(); i++)
			if (visibleText(list.getChildAt(i)).contains(text)) {
				list.performItemClick(list.getChildAt(i), i + list.getFirstVisiblePosition(), 0);
				return;
			}
		throw new AssertionError("no row " + text);
	}

	/** The page the tabbed list (a ViewPager of fragments) shows now. */
	static View currentPage(FragmentActivity a) {
		ViewPager pager = findFirst(a.getWindow().getDecorView(), ViewPager.class);
		Fragment page = byTag(a.getSupportFragmentManager(), "android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
		return page == null ? null : page.getView();
	}

	static Fragment byTag(FragmentManager fm, String tag) {
		if (fm.findFragmentByTag(tag) != null)
			return fm.findFragmentByTag(tag);
		for (Fragment f : fm.getFragments()) {
			Fragment found = f.isAdded() ? byTag(f.getChildFragmentManager(), tag) : null;
			if (found != null)
				return found;
		}
		return null;
	}

}
