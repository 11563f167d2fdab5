package com.dalbevex.esferp.push;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dalbevex.esferp.AppTest;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.ChatBrokerActivity;
import com.dalbevex.esferp.gongban.activity.ContactsBookActivity;
import com.dalbevex.esferp.gongban.activity.MainActivity;
import com.dalbevex.esferp.gongban.fragment.NewsFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import cn.jpush.android.api.JPushInterface;

import static org.robolectric.Shadows.shadowOf;

/** What the push, chat and contacts tests share: pushes as the device delivers them, notifications, the tabs' grids. */
abstract class PushAppTest extends AppTest {
	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** A custom message as the push service hands it to the app: a broadcast to the manifest's receiver. */
	static void push(int type, int extra, String id, String title) {
		Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
		intent.addCategory(app().getPackageName());
		intent.putExtra(JPushInterface.EXTRA_MESSAGE, "{\"Id\":[\"" + id + "\"],\"Type\":" + type + ",\"Extra\":" + extra + "}");
		intent.putExtra(JPushInterface.EXTRA_TITLE, title);
		app().sendBroadcast(intent);
	}

	/** The activity the device reports on top of the app's task. */
	static void deviceShows(Class<? extends Activity> top) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app(), top);
		shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	static NotificationManager notifications() {
		return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** The notification posted under that id, once it is there. */
	static Notification notification(int id) {
		waitUntil("notification " + id, () -> shadowOf(notifications()).getNotification(id) != null);
		return shadowOf(notifications()).getNotification(id);
	}

	/** Taps the notification: the screen it opens. */
	static <T extends Activity> T open(Notification n, Class<T> screen) throws Exception {
		n.contentIntent.send();
		return screen.cast(next(screen));
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** The related-me count the app last got from Home/MessageRemind (BrokerApplication.messageRemind). */
	static int review() {
		return new Gson().toJsonTree(BrokerApplication.messageRemind).getAsJsonObject().get("Review").getAsInt();
	}

	static JsonObject message(String from, String to, String content) {
		JsonObject m = new JsonObject();
		m.addProperty("Id", "m" + System.nanoTime());
		m.addProperty("Se", from);
		m.addProperty("Re", to);
		m.addProperty("Con", content);
		m.addProperty("St", now());
		m.addProperty("Isr", 0);
		return m;
	}

	/** 消息 → 通讯录 → 总部 → 西湖门店 → 李四: the conversation with 李四. */
	static ChatBrokerActivity chatWithLisi(MainActivity main) {
		openCell(main, R.id.tab_xiaoxi, NewsFragment.class, "通讯录");
		Activity book = next(ContactsBookActivity.class);
		tapRow(book, "总部");
		tapRow(book, "西湖门店");
		tapRow(book, "李四");
		return (ChatBrokerActivity) next(ChatBrokerActivity.class);
	}

	/** The screen's list, once a row shows the text. */
	static ListView listShowing(Activity a, String text) {
		ListView list = findFirst(a.getWindow().getDecorView(), ListView.class);
		waitUntil("row " + text, () -> rows(list).contains(text));
		return list;
	}

	/** Taps the row that shows the text. */
	static void tapRow(Activity a, String text) {
		ListView list = listShowing(a, text);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (visibleText(row).contains(text)) {
				list.performItemClick(row, i, i);
				return;
			}
		}
	}

	/** The text of each row of a list, as its adapter shows it. */
	static String rows(ListView list) {
		StringBuilder sb = new StringBuilder();
		if (list.getAdapter() != null)
			for (int i = 0; i < list.getAdapter().getCount(); i++)
				sb.append(visibleText(list.getAdapter().getView(i, null, list))).append(" / ");
		return sb.toString();
	}
}
