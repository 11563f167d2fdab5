package com.dalbevex.esferp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalbevex.esferp.dialog.SyMessageDialog;
import com.dalbevex.esferp.gongban.activity.CaptureActivity;
import com.dalbevex.esferp.gongban.activity.GB_FLB_YanZhengActivity;
import com.dalbevex.esferp.gongban.activity.LoginActivity;
import com.dalbevex.esferp.gongban.activity.MainActivity;
import com.dalbevex.esferp.ui.activity.ImageAddActivity;
import com.dalbevex.esferp.ui.activity.SplashActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.android.volley.RequestQueue;
import com.dalbevex.api.OpenApi;
import com.dalbevex.esferp.api.ApiResponseBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the backend stand-in (one per JVM, reseeded before each test, reached through
 * the http.proxyHost setting), the app started from its launcher, and waits that let Volley's
 * answers arrive on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/** seed.json: 张三 (zhangsan, 总部) and 李四 (lisi, 西湖门店, below 张三's 总部: his subordinate) of 示例公司. */
	public static final String ZHANGSAN = "a1b2c3d4-0001-4000-8000-000000000001";
	public static final String LISI = "a1b2c3d4-0001-4000-8000-000000000002";

	protected Backend backend;

	@Before
	public void startBackend() throws Exception {
		backend = Backend.shared();
		// A process starts with no area/dictionary download in flight; a test's app is a new
		// process, but these statics outlive the previous test's looper.
		for (String guard : new String[] {"updateAreaCb", "updateDictCb"}) {
			Field f = ApiResponseBase.class.getDeclaredField(guard);
			f.setAccessible(true);
			f.set(null, null);
		}
		// nor with the previous test's local database (SyBroker.db) open
		Field db = Class.forName("com.dalbevex.esferp.db.DbHelper").getDeclaredField("instance");
		db.setAccessible(true);
		db.set(null, null);
	}

	/** Answers still on their way belong to this test's app: they must not reach the next test's looper. */
	@After
	public void stopRequests() throws Exception {
		Field f = OpenApi.class.getDeclaredField("gRequestQueue");
		f.setAccessible(true);
		RequestQueue queue = (RequestQueue) f.get(null);
		if (queue != null) {
			queue.cancelAll(request -> true);
			queue.stop();
		}
	}

	/** Runs the main looper (and its clock) until the condition holds (30 s at most). */
	public static void waitUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			// The app's clock moves with the wait, so posted delays (e.g. the splash screen's) run too.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Starts the activity the app asked for next (waiting for it), as Android would. */
	public static Activity next(Class<? extends Activity> expected) {
		return nextController(expected).get();
	}

	/** As next, keeping the controller to bring the screen back later. */
	public static <T extends Activity> ActivityController<T> nextController(Class<T> expected) {
		final Intent[] intent = new Intent[1];
		waitUntil("start of " + expected.getSimpleName(), () -> {
			Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			while (i != null && (i.getComponent() == null || !i.getComponent().getClassName().equals(expected.getName())))
				i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			intent[0] = i;
			return i != null;
		});
		return Robolectric.buildActivity(expected, intent[0]).setup();
	}

	/** From the launcher: the company lookup screen, the company's name, then the login screen. */
	public static LoginActivity lookupCompany(String name) {
		Robolectric.buildActivity(SplashActivity.class).setup();
		Activity lookup = next(GB_FLB_YanZhengActivity.class);
		((EditText) lookup.findViewById(R.id.edt_username)).setText(name);
		lookup.findViewById(R.id.btn_login).performClick();
		next(SplashActivity.class);
		return (LoginActivity) next(LoginActivity.class);
	}

	/** Types the account and password on the login screen and presses the login button. */
	public static void typeLogin(Activity login, String account, String password) {
		((EditText) login.findViewById(R.id.edt_username)).setText(account);
		((EditText) login.findViewById(R.id.edt_pwd)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
	}

	/** Company lookup and login as a broker of 示例公司, up to the main screen. */
	public static MainActivity loginToMain(String account, String password) {
		typeLogin(lookupCompany("示例公司"), account, password);
		return (MainActivity) next(MainActivity.class);
	}

	public static MainActivity loginToMain() {
		return loginToMain("zhangsan", "123456");
	}

	public static void waitForToast(String text) {
		waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The visible text of a screen, in layout order. */
	public static String visibleText(View v) {
		StringBuilder sb = new StringBuilder();
		collect(v, sb);
		return sb.toString().trim();
	}

	private static void collect(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.length() > 0)
				sb.append(t).append(" | ");
			CharSequence h = ((TextView) v).getHint();
			if ((t == null || t.length() == 0) && h != null && h.length() > 0)
				sb.append('[').append(h).append("] | ");
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), sb);
	}

	public static String screenOf(Activity a) {
		return a.getClass().getSimpleName() + ": " + visibleText(a.getWindow().getDecorView());
	}

	/** The first view under v showing exactly that text. */
	public static View withText(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View t = withText(((ViewGroup) v).getChildAt(i), text);
				if (t != null)
					return t;
			}
		return null;
	}

	/** The first view under v of that type. */
	@SuppressWarnings("unchecked")
	public static <T> T findFirst(View v, Class<T> type) {
		if (type.isInstance(v))
			return (T) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = findFirst(((ViewGroup) v).getChildAt(i), type);
				if (t != null)
					return t;
			}
		return null;
	}

	/** The first view under v of that type shown on the screen (it and the groups it is in visible). */
	@SuppressWarnings("unchecked")
	public static <T> T findVisible(View v, Class<T> type) {
		if (v.getVisibility() != View.VISIBLE)
			return null;
		if (type.isInstance(v))
			return (T) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = findVisible(((ViewGroup) v).getChildAt(i), type);
				if (t != null)
					return t;
			}
		return null;
	}

	/** The list the screen shows. */
	public static ListView listOf(Activity a) {
		return findVisible(a.getWindow().getDecorView(), ListView.class);
	}

	/** The user's pull on the pull-to-refresh frame the view is in. */
	public static void pull(View v) {
		View frame = v;
		while (!frame.getClass().getName().endsWith("$PtrFrame"))
			frame = (View) frame.getParent();
		long t = SystemClock.uptimeMillis();
		for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400},
				{MotionEvent.ACTION_MOVE, 800}, {MotionEvent.ACTION_UP, 800}})
			frame.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
	}

	/** Types the text into the field with that id. */
	public static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** The stand-in's rows of a table of 示例公司. */
	protected List<JsonObject> table(String name) {
		return backend.store.table(backend.store.companyById("1001"), name);
	}

	/** The workbench tab's cell of that name (出售, 钥匙, 金融, 交易订单...), tapped. */
	public static void openWorkbench(MainActivity main, String name) {
		main.findViewById(R.id.tab_gongzuotai).performClick();
		waitUntil("workbench", () -> main.findViewById(R.id.gv_buttons) != null);
		GridView buttons = main.findViewById(R.id.gv_buttons);
		for (int i = 0; i < buttons.getAdapter().getCount(); i++) {
			TextView cell = buttons.getAdapter().getView(i, null, buttons).findViewById(R.id.tv_name);
			if (name.equals(cell.getText().toString())) {
				buttons.performItemClick(null, i, 0);
				return;
			}
		}
		throw new AssertionError("no workbench cell " + name);
	}

	/** The tab's fragment of that type, once it has its view. */
	public static Fragment fragment(FragmentActivity a, Class<? extends Fragment> type) {
		for (Fragment f : a.getSupportFragmentManager().getFragments())
			if (type.isInstance(f) && f.getView() != null)
				return f;
		return null;
	}

	/** Opens the tab and taps the cell of its button grid with that name (工作台 or 消息). */
	public static void openCell(MainActivity main, int tab, Class<? extends Fragment> type, String name) {
		main.findViewById(tab).performClick();
		waitUntil("tab", () -> fragment(main, type) != null);
		AdapterView<?> grid = fragment(main, type).getView().findViewById(R.id.gv_buttons);
		for (int i = 0; i < grid.getChildCount(); i++)
			if (visibleText(grid.getChildAt(i)).contains(name)) {
				grid.performItemClick(grid.getChildAt(i), i, i);
				return;
			}
		throw new AssertionError("no cell " + name);
	}

	/** The visible text view showing exactly that text. */
	public static View visibleWithText(View v, String text) {
		if (v.getVisibility() != View.VISIBLE)
			return null;
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View t = visibleWithText(((ViewGroup) v).getChildAt(i), text);
				if (t != null)
					return t;
			}
		return null;
	}

	/** Taps the entry with this text in the popup window opened last. */
	public static void clickInPopup(String text) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View item = visibleWithText(popup.getContentView(), text);
		assertNotNull("popup entry " + text, item);
		item.performClick();
	}

	/** The text of the dialog shown last ("" while none shows). */
	public static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d == null || !d.isShowing() ? "" : visibleText(d.getWindow().getDecorView());
	}

	/** The dialog shown last, once it reads that text. */
	public static Dialog dialogWith(String text) {
		waitUntil("dialog " + text, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
		return ShadowDialog.getLatestDialog();
	}

	/** The app's message dialog, once it shows that title. */
	public static Dialog waitForDialog(String title) {
		waitUntil("dialog " + title, () -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d instanceof SyMessageDialog && d.isShowing()
					&& title.equals(((TextView) d.findViewById(R.id.tv_dialog_title)).getText().toString());
		});
		return ShadowDialog.getLatestDialog();
	}

	/** The activity the screen started for a result, checked by class. */
	public static Intent startedForResult(Activity a, Class<? extends Activity> expected) {
		ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		assertNotNull("nothing started for a result", started);
		assertEquals(expected.getName(), started.intent.getComponent().getClassName());
		return started.intent;
	}

	/** 从相册选择 on the photo sheet the app shows, and the gallery hands one photo back. */
	public static void pickFromAlbum(Activity a) throws IOException {
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_select_from_album).performClick();
		Intent pick = startedForResult(a, ImageAddActivity.class);
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		ArrayList<File> files = new ArrayList<>();
		files.add(photo);
		// as the gallery screen answers: the pictures and the caller's EXTRA_CODE
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(ImageAddActivity.RESULT_SELECTED_IMAGES, files)
				.putExtra(ImageAddActivity.EXTRA_CODE, pick.getIntExtra(ImageAddActivity.EXTRA_CODE, 0)));
	}

	/** The camera stand-in the host started reads the code; its result is handed back to the host. */
	public static Activity scanCode(Activity host, String code) {
		Activity camera = next(CaptureActivity.class);
		((EditText) camera.findViewById(R.id.edt_result)).setText(code);
		camera.findViewById(R.id.btn_ok).performClick();
		shadowOf(host).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
		return camera;
	}

}
