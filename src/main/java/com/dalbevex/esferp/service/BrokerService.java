/*
 * A sticky started service that polls message reminders on the main thread: mRemind calls
 * MessageRemindTask.getMessageRemind and reposts itself every 60 seconds until onDestroy removes
 * it.
 */
package com.dalbevex.esferp.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * 后台服务：登录后每分钟取一次消息提醒数
 */
public class BrokerService extends Service {

    private static final long REMIND_INTERVAL = 60 * 1000L;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mRemind = new Runnable() {
        @Override
        public void run() {
            MessageRemindTask.getMessageRemind();
            mHandler.postDelayed(this, REMIND_INTERVAL);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing before posting keeps a single loop running even when the service is started
        // again.
        mHandler.removeCallbacks(mRemind);
        mHandler.post(mRemind);
        // START_STICKY asks the system to recreate the service after it is killed, which restarts
        // the loop.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mRemind);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
