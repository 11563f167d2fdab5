/*
 * Cancels this app's notifications, either all of them or one by id, through the
 * NotificationManager taken from BrokerApplication.gApplication.
 */
package com.dalbevex.esferp;

import android.app.NotificationManager;
import android.content.Context;

public class NotifyManager {

	private static int Notify_ChatMessage = 1;
	/**
	 * Never assigned, so it stays 0 and cancelRelatedMeNotify cancels the notification with id 0.
	 */
	private static int Notify_RelatedMe;
	
	public static void cancelAllNotify() {
		NotificationManager m = (NotificationManager) BrokerApplication.gApplication.getSystemService(Context.NOTIFICATION_SERVICE);
		m.cancelAll();
	}
	
	public static void cancelChatMessageNotify() {
		NotificationManager m = (NotificationManager) BrokerApplication.gApplication.getSystemService(Context.NOTIFICATION_SERVICE);
		m.cancel(Notify_ChatMessage);
	}
	
	public static void cancelRelatedMeNotify() {
		NotificationManager m = (NotificationManager) BrokerApplication.gApplication.getSystemService(Context.NOTIFICATION_SERVICE);
		m.cancel(Notify_RelatedMe);
	}
	
}
