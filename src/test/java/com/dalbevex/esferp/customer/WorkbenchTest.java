package com.dalbevex.esferp.customer;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.dalbevex.esferp.AppTest;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** From the launcher to a workbench button, and what the screens behind it show. */
abstract class WorkbenchTest extends AppTest {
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
