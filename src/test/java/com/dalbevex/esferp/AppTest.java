package com.dalbevex.esferp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.EditText;

import com.dalbevex.esferp.gongban.activity.GB_FLB_YanZhengActivity;
import com.dalbevex.esferp.gongban.activity.LoginActivity;
import com.dalbevex.esferp.gongban.activity.MainActivity;
import com.dalbevex.esferp.ui.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.android.volley.RequestQueue;
import com.dalbevex.api.OpenApi;
import com.dalbevex.esferp.api.ApiResponseBase;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.Backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the backend stand-in (one per JVM, reseeded before each test, reached through
 * the http.proxyHost setting), the app started from its launcher, and waits that let Volley's
 * answers arrive on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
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
		final Intent[] intent = new Intent[1];
		waitUntil("start of " + expected.getSimpleName(), () -> {
			Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			while (i != null && (i.getComponent() == null || !i.getComponent().getClassName().equals(expected.getName())))
				i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			intent[0] = i;
			return i != null;
		});
		return Robolectric.buildActivity(expected, intent[0]).setup().get();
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

}
