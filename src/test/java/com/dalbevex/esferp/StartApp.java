package com.dalbevex.esferp;

import android.app.Activity;
import android.content.Intent;

import com.dalbevex.esferp.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the backend stand-in, then the launcher activity with the app's
 * Application under Robolectric; follows the screens the app opens by itself and prints each with
 * its visible text. Not part of the test run.
 */
public class StartApp extends AppTest {
	@Test
	public void start() {
		Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
		System.out.println("backend stand-in: " + backend.url());
		System.out.println(screenOf(screen));
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			waitUntil("the app", () -> true);
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next == null || next.getComponent() == null)
				continue;
			try {
				Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				screen = Robolectric.buildActivity(c, next).setup().get();
				System.out.println(screenOf(screen));
				end = System.currentTimeMillis() + 5000;
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		}
		System.out.println("screen reached: " + screenOf(screen));
	}
}
