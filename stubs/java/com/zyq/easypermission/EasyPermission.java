// Stand-in for the zyq EasyPermission request: asks Android for the permissions not yet granted.
package com.zyq.easypermission;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Requests only ungranted permissions, each batch under a fresh EasyPermissionHelper request code;
 * with none missing, nothing is requested.
 */
public class EasyPermission {

    public static EasyPermission build() {
        return new EasyPermission();
    }

    public void requestPermission(Activity activity, String... permissions) {
        Set<String> missing = new LinkedHashSet<>();
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (!missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[0]), EasyPermissionHelper.getInstance().newRequest());
        }
    }
}
