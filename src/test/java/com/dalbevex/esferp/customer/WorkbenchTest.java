package com.dalbevex.esferp.customer;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevex.esferp.AppTest;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** From the launcher to a workbench button, and what the screens behind it show. */
abstract class WorkbenchTest extends AppTest {
	/** Logs in as zhangsan, opens the 工作台 tab and presses the button of that name. */
	static void pressWorkbenchButton(String name) {
		MainActivity main = loginToMain();
		main.findViewById(R.id.tab_gongzuotai).performClick();
		waitUntil("workbench", () -> main.findViewById(R.id.gv_buttons) != null);
		GridView grid = main.findViewById(R.id.gv_buttons);
		ListAdapter adapter = grid.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View v = adapter.getView(i, null, grid);
			if (name.equals(((TextView) v.findViewById(R.id.tv_name)).getText().toString())) {
				grid.performItemClick(v, i, i);
				return;
			}
		}
		throw new AssertionError("no workbench button " + name);
	}

	static ListView listOf(Activity a) {
		return findFirst(a.getWindow().getDecorView(), ListView.class);
	}

	/** Each row the list's adapter holds, as its visible text (rows off the screen too). */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i) != null)
				rows.add(visibleText(row(list, i)).replaceAll(" \\|$", ""));
		return rows;
	}

	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static void tapRow(ListView list, int position) {
		list.performItemClick(row(list, position), position, position);
	}

	static Dialog waitForDialog(String text) {
		waitUntil("dialog " + text, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
		return ShadowDialog.getLatestDialog();
	}

	/** Hands what the started activity finished with back to the one that started it. */
	static void returnResult(Activity caller, Activity started) {
		shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
	}

	static String textOf(Activity a) {
		return visibleText(a.getWindow().getDecorView());
	}

	/** The view on the screen that shows exactly this text. */
	static View withText(Activity a, String text) {
		return withText(a.getWindow().getDecorView(), text);
	}

}
