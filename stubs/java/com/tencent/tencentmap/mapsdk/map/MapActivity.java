// Stand-in for the Tencent 2D map SDK's MapActivity (the map renderer's host): a plain Activity.
package com.tencent.tencentmap.mapsdk.map;

import android.app.Activity;

public class MapActivity extends Activity {
}
