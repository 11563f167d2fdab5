/*
 * Builds and posts status-bar notifications for private messages, related-me items, bulletins,
 * broadcasts, group messages and custom push messages, all through the application context in
 * BrokerApplication.gApplication. Each show method fills in a default text and skips posting when
 * the screen it would open is already on top. Otherwise it wraps an explicit activity intent in a
 * PendingIntent and hands it to sendNotification. Only two notification ids are used: chat
 * messages replace one another under one id, and every other kind shares the second id. Both
 * posting paths take a badge count from getCount, which reads the unread tables.
 */
package com.dalbevex.esferp.broadcast;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.JPushInterface;

import com.dalbevex.api.bean.SyBroker;
import com.dalbevex.api.bean.SyChatMessageVm;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.db.ChatMessageDao;
import com.dalbevex.esferp.db.UnReadRelatedMeDao;
import com.dalbevex.esferp.gongban.activity.BulletinActivity;
import com.dalbevex.esferp.gongban.activity.ChatBrokerActivity;
import com.dalbevex.esferp.gongban.activity.GuangBoActivity;
import com.dalbevex.esferp.gongban.activity.MainActivity;
import com.dalbevex.esferp.gongban.activity.QunZuActivity;
import com.dalbevex.esferp.gongban.activity.RelatedMeActivity;
import com.dalbevex.esferp.util.StringUtils;

import java.lang.reflect.Method;
import java.util.List;

public class NotificationUtils {
	/**
	 * Id shared by related-me, bulletin, broadcast and group notifications and by custom pushes of
	 * any type but 1, so a new one replaces whichever of these is showing.
	 */
	private static int Notify_RelatedMe = 0;
	/**
	 * Id for private-message notifications; cancelChatMessageNotify removes the notification by
	 * this id.
	 */
	private static int Notify_ChatMessage = 1;
	/**
	 * Incremented before each chat notification and put into its intent as the notify extra; being
	 * static, it starts again at 0 whenever the process restarts.
	 */
	private static int notifyCounter;
	/**
	 * Sound set on every notification this class posts.
	 */
	private static Uri Notify_Sound = Uri.parse("android.resource://com.yxfcw.esferp/2131755030");

	/** 与我相关 */
	public static void showRelatedMeNotify(String msg) {
		// A message that StringUtils treats as empty is replaced by a fixed prompt; every show
		// method starts this way.
		if (StringUtils.isEmpty(msg)) {
			msg = "收到新的与我相关信息,点击查看。";
		}

		ActivityManager activityManager = (ActivityManager) BrokerApplication.gApplication
				.getSystemService(Context.ACTIVITY_SERVICE);
		String runningActivity = getTopActivityName(activityManager);
		// No notification while the related-me screen is on top; the empty name that
		// getTopActivityName returns when it has no task never matches, so the notification is
		// posted.
		if (runningActivity.equals(RelatedMeActivity.class.getName())) {
			return;
		}

		Intent intent = new Intent(BrokerApplication.gApplication,
				RelatedMeActivity.class);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses a pending intent already made for the
		// same activity and overwrites its extras, because extras do not make pending intents
		// distinct.
		PendingIntent pendingIntent = PendingIntent.getActivity(
				BrokerApplication.gApplication, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		sendNotification(msg, pendingIntent);
	}

	/** 经济人私信 */
	static public void showChatMessageNotify(List<SyChatMessageVm> packageVms,
			String msg) {
		if (StringUtils.isEmpty(msg)) {
			msg = "收到新私信，点击查看。";
		}

		// A null or empty batch clears the chat notification instead of posting one, and returns
		// before the broker id is read.
		if (packageVms == null || packageVms.size() == 0) {
			cancelChatMessageNotify();
			return;
		}

		boolean hasNewSixin = false;
		// Posts only if some message has getIsr() equal to 0 and getRe() equal to the current
		// broker's id; a batch holding only messages with getIsr() 1 posts nothing and leaves any
		// existing chat notification in place.
		final String myCode = BrokerConfig.getInstance().getLastBroker()
				.getBrokerId();
		for (SyChatMessageVm vm : packageVms) {
			if (vm.getIsr() != 0)
				continue;
			if (!vm.getRe().equals(myCode))
				continue;
			hasNewSixin = true;
			break;
		}
		if (!hasNewSixin)
			return;

		ActivityManager activityManager = (ActivityManager) BrokerApplication.gApplication
				.getSystemService(Context.ACTIVITY_SERVICE);
		String runningActivity = getTopActivityName(activityManager);
		// Chat notifications are suppressed while either MainActivity or ChatBrokerActivity is on
		// top.
		if (runningActivity.equals(MainActivity.class.getName()))
			return;
		if (runningActivity.equals(ChatBrokerActivity.class.getName()))
			return;
		Intent intent = new Intent(BrokerApplication.gApplication,
				MainActivity.class);
		// With FLAG_UPDATE_CURRENT, the ShowSiXin flag and the new counter value replace the
		// extras of a pending intent already made for MainActivity.
		intent.putExtra("ShowSiXin", true);
		intent.putExtra("notify", ++notifyCounter);
		PendingIntent pendingIntent = PendingIntent.getActivity(
				BrokerApplication.gApplication, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// Posted under the chat id, so it does not replace a notification under the shared id.
		sendNotification(msg, pendingIntent, Notify_ChatMessage);
	}

	/** 新公告 */
	public static void showGongGaoNotify(String msg) {
		if (StringUtils.isEmpty(msg)) {
			msg = "收到新的公告信息,点击查看。";
		}

		ActivityManager activityManager = (ActivityManager) BrokerApplication.gApplication
				.getSystemService(Context.ACTIVITY_SERVICE);
		String runningActivity = getTopActivityName(activityManager);
		// Skipped while the bulletin screen itself is on top.
		if (runningActivity.equals(BulletinActivity.class.getName())) {
			return;
		}

		Intent intent = new Intent(BrokerApplication.gApplication,
				BulletinActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(
				BrokerApplication.gApplication, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		sendNotification(msg, pendingIntent);
	}

	/** 新经纪人广播 */
	public static void showGuangBoNotify(String msg) {
		if (StringUtils.isEmpty(msg)) {
			msg = "收到新的广播信息,点击查看。";
		}

		ActivityManager activityManager = (ActivityManager) BrokerApplication.gApplication
				.getSystemService(Context.ACTIVITY_SERVICE);
		String runningActivity = getTopActivityName(activityManager);
		// Skipped while the broadcast screen itself is on top.
		if (runningActivity.equals(GuangBoActivity.class.getName())) {
			return;
		}

		Intent intent = new Intent(BrokerApplication.gApplication,
				GuangBoActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(
				BrokerApplication.gApplication, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		sendNotification(msg, pendingIntent);
	}

	/** 新群组广播 */
	public static void showQunZuNotify(String msg) {
		if (StringUtils.isEmpty(msg)) {
			msg = "收到新的群组信息,点击查看。";
		}

		ActivityManager activityManager = (ActivityManager) BrokerApplication.gApplication
				.getSystemService(Context.ACTIVITY_SERVICE);
		String runningActivity = getTopActivityName(activityManager);
		// Skipped while the group screen itself is on top.
		if (runningActivity.equals(QunZuActivity.class.getName())) {
			return;
		}

		Intent intent = new Intent(BrokerApplication.gApplication,
				QunZuActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(
				BrokerApplication.gApplication, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		sendNotification(msg, pendingIntent);
	}

	/**
	 * Reads only the most recent task and returns the class name of its top activity. It returns
	 * an empty string when there is no task or no top activity, so callers can use equals without
	 * a null check.
	 */
	private static String getTopActivityName(ActivityManager activityManager) {
		List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
		if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null)
			return "";
		return tasks.get(0).topActivity.getClassName();
	}

	private static void sendNotification(String msg, PendingIntent pendingIntent) {
		// The two-argument form posts under the shared related-me id.
		sendNotification(msg, pendingIntent, Notify_RelatedMe);
	}

	private static void sendNotification(String msg, PendingIntent pendingIntent, int id) {
		// The badge count is read fresh from the unread tables on each post.
		int count = getCount();
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				BrokerApplication.gApplication);

		if (TextUtils.equals("1", "1")) {
			builder.setSmallIcon(R.drawable.ic_launcher);
		} else if (TextUtils.equals("1", "2")) {
			builder.setSmallIcon(R.drawable.ic_launcher_shanghe);
		} else {
			builder.setSmallIcon(R.drawable.ic_launcher);
		}

		builder.setContentTitle("二手房ERP");
		builder.setContentText(msg);
		builder.setWhen(System.currentTimeMillis());
		// Tapping fires the pending intent and removes the notification.
		builder.setAutoCancel(true);
		builder.setSound(Notify_Sound);
		builder.setContentIntent(pendingIntent);

		Notification notification;
		// From Jelly Bean on, BigTextStyle lets a long message expand to its full text; older
		// versions get the plain build.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			notification = builder.build();
		} else {
			notification = new NotificationCompat.BigTextStyle(builder).bigText(
					msg).build();
		}

		NotificationManager notificationManager = (NotificationManager) BrokerApplication.gApplication
				.getSystemService(Context.NOTIFICATION_SERVICE);
		try { // 小米设备
			// Sets the message count by reflection, which works only where the Notification has an
			// extraNotification field with setMessageCount(int). Elsewhere the lookup throws, the
			// trace is printed, and the notification is still posted below without the count.
			Object eN = notification.getClass().getDeclaredField(
					"extraNotification").get(notification);
			Method m = eN.getClass().getDeclaredMethod("setMessageCount",
					int.class);
			m.invoke(eN, count);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Posting with an id that is already showing replaces that notification instead of adding
		// another.
		notificationManager.notify(id, notification);
	}

	/** 取消私信提示 */
	static public void cancelChatMessageNotify() {
		NotificationManager notificationManager = (NotificationManager) BrokerApplication.gApplication
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancels only the chat id; notifications under the shared id stay.
		notificationManager.cancel(Notify_ChatMessage);
	}

	private static int getCount() {
		SyBroker broker = BrokerConfig.getInstance().getLastBroker();
		// With no current broker the count is 0.
		if (broker == null)
			return 0;

		String brokerId = broker.getBrokerId();
		UnReadRelatedMeDao unReadRelatedMeDao = new UnReadRelatedMeDao();
		int ReviewCount = unReadRelatedMeDao.getReview(brokerId);// 与我相关
		int GuangBoCount = unReadRelatedMeDao.getGuangBo(brokerId);// 新广播
		int WgGuangBoCount = unReadRelatedMeDao.getWgGuangBo(brokerId);// 新群组信息
		int BulletinCount = unReadRelatedMeDao.getBulletin(brokerId);// 新公告
		int chatMessageUnreadCount = new ChatMessageDao()
				.getUnreadedCount(brokerId); // 未读私信
		int count = ReviewCount + GuangBoCount + BulletinCount
				+ chatMessageUnreadCount + WgGuangBoCount;
		// The five unread counts are summed and capped: for example, 60 related-me, 30 broadcast,
		// 10 bulletin, 5 private and 0 group add up to 105, which is returned as 99.
		if (count > 99)
			count = 99;
		return count;
	}

	// 发送自定义通知
	protected static void processCustomMessage(Bundle bundle, int type) {
		int count = getCount();
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				BrokerApplication.gApplication);

		// Title and text come from the JPush bundle; an empty title is replaced by a default when
		// the builder is set up.
		String title = bundle.getString(JPushInterface.EXTRA_TITLE);
		String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
		bundle.getString(JPushInterface.EXTRA_EXTRA);

		Bitmap bm = BitmapFactory.decodeResource(
				BrokerApplication.gApplication.getResources(),
				R.drawable.ic_launcher);
		Intent intent = null;
		// MainActivity is the default target, used for type 1 and for any type other than 2, 3 or
		// 5.
		intent = new Intent(BrokerApplication.gApplication, MainActivity.class);
		if (type == 2) {// 与我相关
			intent = new Intent(BrokerApplication.gApplication,
					RelatedMeActivity.class);
		} else if (type == 3) {// 新广播
			intent = new Intent(BrokerApplication.gApplication,
					GuangBoActivity.class);
		} else if (type == 5) {// 公告
			intent = new Intent(BrokerApplication.gApplication,
					BulletinActivity.class);
		}
		// The whole push bundle is copied into the intent, so the activity that opens receives the
		// push extras.
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		PendingIntent pendingIntent = PendingIntent.getActivity(
				BrokerApplication.gApplication, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// Unlike sendNotification, this path passes the count through setNumber and shows the
		// launcher icon as the large icon.
		builder.setContentIntent(pendingIntent)
				.setAutoCancel(true)
				.setContentText(msg)
				.setContentTitle(TextUtils.isEmpty(title) ? "你有一条新的消息" : title)
				.setSmallIcon(R.drawable.ic_launcher).setLargeIcon(bm)
				.setNumber(count);
		builder.setSound(Notify_Sound);
		NotificationManager notificationManager = (NotificationManager) BrokerApplication.gApplication
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Type 1 posts under the chat id, so cancelChatMessageNotify also removes it; every other
		// type shares the related-me id.
		notificationManager.notify(type == 1 ? Notify_ChatMessage : Notify_RelatedMe, builder.build());
	}
}
