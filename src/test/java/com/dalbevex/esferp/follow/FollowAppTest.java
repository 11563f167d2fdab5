package com.dalbevex.esferp.follow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.dalbevex.esferp.ui.activity.ImageAddActivity;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the follow-up tests share: the seeded demands, and pressing through the app's popups and pickers. */
abstract class FollowAppTest extends AppTest {
	/** seed-follow.json: a listing for sale at 翠苑一区 (with a position) and a buyer's demand. */
	static final String LISTING = "d8f0a001-0000-4000-8000-000000000001";
	static final String BUYER = "d8f0a001-0000-4000-8000-000000000002";

	/** The stand-in's rows of a table of 示例公司. */
	List<JsonObject> stored(String table) {
		return backend.store.table(backend.store.companyById("1001"), table);
	}

	/** Opens a cell of a tab's button grid (工作台 or 消息). */
	static void openCell(MainActivity main, int tab, Class<? extends Fragment> fragment, String name) {
		main.findViewById(tab).performClick();
		waitUntil("tab", () -> findFragment(main, fragment) != null && findFragment(main, fragment).getView() != null);
		AdapterView<?> grid = findFragment(main, fragment).getView().findViewById(R.id.gv_buttons);
		for (int i = 0; i < grid.getChildCount(); i++)
			if (visibleText(grid.getChildAt(i)).contains(name)) {
				grid.performItemClick(grid.getChildAt(i), i, i);
				return;
			}
		throw new AssertionError("no cell " + name);
	}

	static Fragment findFragment(FragmentActivity a, Class<? extends Fragment> type) {
		for (Fragment f : a.getSupportFragmentManager().getFragments())
			if (type.isInstance(f))
				return f;
		return null;
	}

	/** 工作台 → 草稿箱 → the draft of that kind, reopened in the composer. */
	static FaGuangBoActivity reopenDraft(MainActivity main, String kind) {
		openCell(main, R.id.tab_gongzuotai, Home1Fragment.class, "草稿箱");
		Activity box = next(DraftBoxActivity.class);
		waitUntil("the draft", () -> visibleText(box.getWindow().getDecorView()).contains(kind));
		clickRow(box, kind);
		return (FaGuangBoActivity) next(FaGuangBoActivity.class);
	}

	/** Taps the entry with that text in the popup shown last. */
	static void pickFromPopup(String text) {
		View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		View v = withText(content, text);
		assertNotNull("popup entry " + text, v);
		v.performClick();
	}

	/** The dialog shown last, checked by its title, then its button with that id pressed. */
	static void pressInDialog(String title, int button) {
		waitUntil("dialog " + title, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title) != null);
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
	}

	static String latestDialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d == null || !d.isShowing() ? "" : visibleText(d.getWindow().getDecorView());
	}

	/** The activity the screen started for a result, checked by class. */
	static Intent startedForResult(Activity a, Class<? extends Activity> expected) {
		ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		assertNotNull("nothing started for a result", started);
		assertEquals(expected.getName(), started.intent.getComponent().getClassName());
		return started.intent;
	}

	/** Adds a photo the way a user does: 图片, 从相册选择, and the gallery hands one back. */
	static void addPhoto(Activity a, int button) throws IOException {
		a.findViewById(button).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_select_from_album).performClick();
		Intent pick = startedForResult(a, ImageAddActivity.class);
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		ArrayList<File> files = new ArrayList<>();
		files.add(photo);
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(ImageAddActivity.RESULT_SELECTED_IMAGES, files));
	}

	/** Taps the row of the screen's list that shows the text. */
	static void clickRow(Activity a, String text) {
		ListView list = (ListView) byClass(a.getWindow().getDecorView(), ListView.class);
		for (int i = 0; i < list.getChildCount(); i++)
			if (visibleText(list.getChildAt(i)).contains(text)) {
				list.performItemClick(list.getChildAt(i), i + list.getFirstVisiblePosition(), 0);
				return;
			}
		throw new AssertionError("no row " + text);
	}

	/** The page the tabbed list (a ViewPager of fragments) shows now. */
	static View currentPage(FragmentActivity a) {
		ViewPager pager = (ViewPager) byClass(a.getWindow().getDecorView(), ViewPager.class);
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

	static View byClass(View v, Class<? extends View> type) {
		if (type.isInstance(v))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = byClass(((ViewGroup) v).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}

}
