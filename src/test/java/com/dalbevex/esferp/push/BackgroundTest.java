/*
 * Drives the app's screenless paths under Robolectric. A boot broadcast starts BrokerService,
 * which polls the remind counts once a minute; an alarm broadcast starts AutoAttendanceService,
 * which records a punch at a faked device location; and the crash handler opens a report screen.
 * Each test logs in, empties the queue of recorded service starts, fires its event and then builds
 * the requested service by hand. Results are read from the backend's tables, broadcasts or the
 * shown text.
 */
package com.dalbevex.esferp.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dalbevex.esferp.CrashHandler;
import com.dalbevex.esferp.broadcast.AlarmReceiver;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.gongban.activity.CrashReportActivity;
import com.dalbevex.esferp.service.AutoAttendanceService;
import com.dalbevex.esferp.service.BrokerService;
import com.google.gson.JsonObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What runs without a screen: the boot-started reminder polling, the attendance alarm, the crash report. */
public class BackgroundTest extends PushAppTest {

	@After
	public void noFix() {
		// Clears the faked location fix after each test, so the fix set for the attendance test
		// does not reach later tests.
		TencentLocationManager.setDeviceFix(null);
	}

	/** The service the app asked for next, started as Android would. */
	static Intent startedService(Class<?> type) {
		// Reads recorded startService intents in order and skips those for other services. Every
		// intent read is consumed, so a second call for the same type needs a new start. The test
		// fails once the queue is empty.
		Intent i;
		while ((i = shadowOf(app()).getNextStartedService()) != null)
			if (i.getComponent().getClassName().equals(type.getName()))
				return i;
		throw new AssertionError(type.getSimpleName() + " not started");
	}

	/** 李四's mention of 张三, as the stand-in keeps it. */
	private JsonObject relatedToMe() {
		JsonObject a = new JsonObject();
		// nanoTime gives each row a distinct Id, so two mentions added in one test count as two
		// rows.
		a.addProperty("Id", "r" + System.nanoTime());
		a.addProperty("Bid", ZHANGSAN);
		a.addProperty("Mty", 1);
		a.addProperty("Una", "李四");
		a.addProperty("Con", "@张三 请回电");
		a.addProperty("Ct", now());
		return a;
	}

	@Test
	public void afterBootTheServicePollsTheRemindCountsEveryMinute() {
		// Logging in starts services of its own, and the loop after it discards those starts so
		// only the ones the boot broadcast causes remain.
		loginToMain();
		while (shadowOf(app()).getNextStartedService() != null) ;
		table("RelatedMe").add(relatedToMe());

		// The receiver runs only when the main looper is idled, and it then asks for
		// BrokerService.
		app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		// Robolectric only records startService, so the service is built from the recorded intent
		// and its start command is run directly.
		Robolectric.buildService(BrokerService.class, startedService(BrokerService.class)).create().startCommand(0, 1);
		// the two seeded for 张三 and this one
		waitUntil("the remind counts", () -> review() == 3);

		table("RelatedMe").add(relatedToMe());
		// Advancing the main looper by 60 seconds lets the next poll run and pick up the added
		// row, so the count goes from 3 to 4.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		waitUntil("a minute later", () -> review() == 4);
	}

	@Test
	public void theAttendanceAlarmPunchesWhereTheDeviceIs() {
		// The location manager will report latitude 30.2891 and longitude 120.1271, and the punch
		// below must carry exactly these.
		TencentLocationManager.setDeviceFix(new TencentLocation(30.2891, 120.1271, "杭州", Collections.emptyList()));
		loginToMain();
		while (shadowOf(app()).getNextStartedService() != null) ;

		// the alarm goes off: Android sends its intent to the receiver
		app().sendBroadcast(new Intent(app(), AlarmReceiver.class));
		shadowOf(Looper.getMainLooper()).idle();
		Robolectric.buildService(AutoAttendanceService.class, startedService(AutoAttendanceService.class)).create().startCommand(0, 1);
		// The service works asynchronously, so the success broadcast is polled for before the
		// table is read.
		waitUntil("punched", () -> shadowOf(app()).getBroadcastIntents().stream()
				.anyMatch(i -> BrokerBroadcast.ACTION_KAOQIN_DAKA_SUCCESS.equals(i.getAction())));
		List<JsonObject> punches = table("PunchCard");
		assertEquals(1, punches.size());
		assertEquals(ZHANGSAN, punches.get(0).get("Bid").getAsString());
		assertEquals(120.1271, punches.get(0).get("Lon").getAsDouble(), 1e-6);
		assertEquals(30.2891, punches.get(0).get("Lat").getAsDouble(), 1e-6);
	}

	@Test
	public void aCrashIsLoggedAndReported() throws Exception {
		loginToMain();
		// the app's handler of uncaught exceptions; uncaughtException ends the process after
		// handling, so the test runs the handling
		assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
		// Reflection opens the private method, and the exception is handed over without ever being
		// thrown.
		Method handle = CrashHandler.class.getDeclaredMethod("handleException", Throwable.class);
		handle.setAccessible(true);
		handle.invoke(CrashHandler.getInstance(), new IllegalStateException("列表数据异常"));

		// The report must show its title, the logged-in account and the exception's class with its
		// message.
		Activity report = next(CrashReportActivity.class);
		String text = visibleText(report.getWindow().getDecorView());
		assertTrue(text, text.contains("错误报告"));
		assertTrue(text, text.contains("BrokerAccount=zhangsan"));
		assertTrue(text, text.contains("java.lang.IllegalStateException: 列表数据异常"));
	}
}
