package com.dalbevex.esferp.demand;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dalbevex.esferp.AppTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the listing tests share: the way in from the workbench, and reading lists and popups. */
public abstract class DemandTest extends AppTest {

	/** The visible text of each row of a list (headers and footers left out), one line a row. */
	public static String rows(ListView list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i) != null)
				sb.append(visibleText(list.getAdapter().getView(i, null, list))).append('\n');
		return sb.toString();
	}

	static int rowCount(ListView list) {
		return rows(list).isEmpty() ? 0 : rows(list).split("\n").length;
	}

	/**
	 * Waits until the list shows rows with these pieces of text, in this order, and none with the
	 * pieces after "!" (rows of other data may stand between).
	 */
	static void waitForRows(ListView list, String... pieces) {
		String[] last = {""};
		try {
			waitUntil("rows", () -> {
				last[0] = rows(list);
				int from = 0;
				for (String piece : pieces) {
					if (piece.startsWith("!")) {
						if (last[0].contains(piece.substring(1)))
							return false;
						continue;
					}
					int at = last[0].indexOf(piece, from);
					if (at < 0)
						return false;
					from = last[0].indexOf('\n', at);
				}
				return true;
			});
		} catch (AssertionError e) {
			throw new AssertionError("expected rows " + String.join(", ", pieces) + " but the list shows:\n" + last[0]);
		}
	}

	/** Taps the cell with this text in the grid of the popup window opened last. */
	static void clickInPopupGrid(String text) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		GridView grid = findVisible(popup.getContentView(), GridView.class);
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			if ((text + " |").equals(visibleText(grid.getAdapter().getView(i, null, grid)))) {
				grid.performItemClick(null, i, i);
				return;
			}
		StringBuilder cells = new StringBuilder();
		for (int i = 0; grid != null && i < grid.getAdapter().getCount(); i++)
			cells.append(visibleText(grid.getAdapter().getView(i, null, grid))).append(" / ");
		throw new AssertionError("no grid cell " + text + " in " + cells + " of " + visibleText(popup.getContentView()));
	}

	/** Pulls the screen's pull-to-refresh content down and lets it go. */
	static void pull(Activity a) {
		pull(findByClass(a.getWindow().getDecorView(), "PtrFrame"));
	}

	static View findByClass(View v, String simpleName) {
		if (v.getClass().getSimpleName().equals(simpleName))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = findByClass(((ViewGroup) v).getChildAt(i), simpleName);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Taps the row (the parent) of the view showing this text, as on a form's select rows. */
	static void clickRow(Activity a, String text) {
		View v = visibleWithText(a.getWindow().getDecorView(), text);
		assertNotNull("on screen: " + text, v);
		((View) v.getParent()).performClick();
	}

	/** Picks the entry with this text in the list dialog shown last. */
	static void chooseInDialog(String text) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView list = dialog.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
				list.performItemClick(null, i, i);
				return;
			}
		throw new AssertionError("no dialog entry " + text);
	}

	/**
	 * The screen the activity started for a result, driven by the test, and its result handed back
	 * as Android would.
	 */
	static void forResult(Activity caller, Class<? extends Activity> expected, java.util.function.Consumer<Activity> use) {
		Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
		assertEquals(expected.getName(), started.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(expected, started).setup().get();
		use.accept(screen);
		shadowOf(caller).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	static String screen(Activity a) {
		return visibleText(a.getWindow().getDecorView());
	}

	/** Taps the view showing this text on the screen. */
	static void click(Activity a, String text) {
		View v = visibleWithText(a.getWindow().getDecorView(), text);
		assertNotNull("on screen: " + text, v);
		v.performClick();
	}
}
