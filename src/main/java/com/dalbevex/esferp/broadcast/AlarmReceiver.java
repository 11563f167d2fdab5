/*
 * Starts AutoAttendanceService each time this receiver gets a broadcast, whatever its action or
 * extras; onReceive only builds an explicit service intent and starts it.
 */
package com.dalbevex.esferp.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalbevex.esferp.service.AutoAttendanceService;

/**
 * 定时启动自动签到服务的广播接收器
 * 
 */
public class AlarmReceiver extends BroadcastReceiver {

	public AlarmReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent serviceIntent = new Intent(context, AutoAttendanceService.class);
		context.startService(serviceIntent);
	}
}
