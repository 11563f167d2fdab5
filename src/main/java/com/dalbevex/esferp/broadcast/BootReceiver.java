/*
 * Starts BrokerService whenever this receiver gets a broadcast, ignoring the incoming intent's
 * action and extras, by starting an explicit service intent from the given context.
 */
package com.dalbevex.esferp.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalbevex.esferp.service.BrokerService;

public class BootReceiver extends BroadcastReceiver {

	public BootReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent serviceIntent = new Intent(context, BrokerService.class);
		context.startService(serviceIntent);
	}
}
