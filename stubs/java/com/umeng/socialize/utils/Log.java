// Stand-in for the Umeng share SDK's log helper, over android.util.Log.
package com.umeng.socialize.utils;

/**
 * Passes messages to android.util.Log, tagged umengsocial when no tag is given.
 */
public class Log {

    private static final String TAG = "umengsocial";

    public static void v(String msg) {
        android.util.Log.v(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        android.util.Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
