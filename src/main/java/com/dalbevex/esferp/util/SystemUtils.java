/*
 * Reads system facts: SDK level, package name, and the class of the top activity of the most
 * recent task from ActivityManager.
 */
package com.dalbevex.esferp.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.dalbevex.esferp.BrokerApplication;

import java.util.List;

/**
 * 系统信息工具
 */
public class SystemUtils {

    public static int getAndroidSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 当前最上层Activity的类名，取不到时为""
     */
    public static String getTopActivityName() {
        ActivityManager am = (ActivityManager) BrokerApplication.gApplication.getSystemService(Context.ACTIVITY_SERVICE);
        // At most one task is asked for; the list's first entry is the most recently run.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null)
            return "";
        return tasks.get(0).topActivity.getClassName();
    }
}
