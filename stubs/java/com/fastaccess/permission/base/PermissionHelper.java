// Stand-in for the fastaccess PermissionHelper: asks Android for permissions once their
// explanation has been shown.
package com.fastaccess.permission.base;

import android.app.Activity;

public class PermissionHelper {

    private static final int REQUEST_PERMISSIONS = 1;

    private final Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void requestAfterExplanation(String[] permissions) {
        activity.requestPermissions(permissions, REQUEST_PERMISSIONS);
    }

    public void requestAfterExplanation(String permission) {
        requestAfterExplanation(new String[]{permission});
    }
}
