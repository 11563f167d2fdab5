// Stand-in for the Tencent location SDK's manager (a location device). It reports the fix that
// setDeviceFix gave (tests and the start set it), or the error NO_FIX when none was given, to
// each listener registered, on the main thread.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class TencentLocationManager {

    /** The error reported while the device has no fix. */
    private static final int ERROR_NO_FIX = 404;

    private static TencentLocationManager instance;
    private static volatile TencentLocation deviceFix;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<TencentLocationListener> listeners = new HashSet<>();

    private TencentLocationManager() {
    }

    /** Sets where the device is; null leaves it without a fix. */
    public static void setDeviceFix(TencentLocation fix) {
        deviceFix = fix;
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    /** Registers the listener and reports the current fix to it; 0 when registered. */
    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!listeners.contains(listener)) {
                    return;
                }
                TencentLocation fix = deviceFix;
                if (fix != null) {
                    listener.onLocationChanged(fix, TencentLocation.ERROR_OK, "OK");
                } else {
                    listener.onLocationChanged(null, ERROR_NO_FIX, "no location fix");
                }
            }
        });
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        listeners.remove(listener);
    }
}
