// Stand-in for the androidcube LocalDisplay helper: screen size and dp conversion from the display metrics.
package com.androidcube.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class LocalDisplay {

    public static int SCREEN_WIDTH_PIXELS;
    public static int SCREEN_HEIGHT_PIXELS;
    private static float sDensity;

    static {
        // Set before init is called, unlike the library, where these stay zero until init.
        read(Resources.getSystem().getDisplayMetrics());
    }

    public static void init(Context context) {
        read(context.getResources().getDisplayMetrics());
    }

    public static int dp2px(float dp) {
        return Math.round(dp * sDensity);
    }

    private static void read(DisplayMetrics dm) {
        SCREEN_WIDTH_PIXELS = dm.widthPixels;
        SCREEN_HEIGHT_PIXELS = dm.heightPixels;
        sDensity = dm.density;
    }
}
