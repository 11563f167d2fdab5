// Stand-in for the zyq EasyPermissionHelper: keeps the request codes of the pending EasyPermission
// requests and closes each one when Android answers it, logging the permissions refused.
package com.zyq.easypermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class EasyPermissionHelper {

    private static final EasyPermissionHelper INSTANCE = new EasyPermissionHelper();

    private final Set<Integer> pending = new HashSet<>();
    private int nextRequestCode = 0x5000;

    public static EasyPermissionHelper getInstance() {
        return INSTANCE;
    }

    synchronized int newRequest() {
        pending.add(nextRequestCode);
        return nextRequestCode++;
    }

    public synchronized void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
            Activity activity) {
        if (!pending.remove(requestCode)) {
            return;
        }
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                Log.w("EasyPermission", activity.getClass().getSimpleName() + ": " + permissions[i] + " refused");
            }
        }
    }
}
