/*
 * Lets the user pick a nearby place and returns the choice to the calling activity. Each list load
 * asks the location manager for one fix. The fix's points of interest within a distance of 1000
 * are turned into LocationInfo rows, sorted nearest first, and shown along with the selected and
 * history entries passed in. A successful fix also saves the city and coordinates into CityArea.
 * The listener removes itself after its first callback, and onDestroy removes it again in case no
 * fix has arrived.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalbevex.api.bean.LocationInfo;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.config.CityArea;
import com.dalbevex.esferp.gongban.adapter.LocationListAdapter;
import com.dalbevex.esferp.gongban.view.PtrListContent;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentPoi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LocationActivity extends BaseBackActivity {
    private PtrListContent mPtrContent;
    private ListView mListView;
    private LocationListAdapter mAdapter;

    private LocationInfo mSelected;
    private LocationInfo mHistory;
    private TencentLocationListener locListener;

    /**
     * The caller gets the chosen LocationInfo under "Selected" in onActivityResult with this
     * requestCode; either argument may be null.
     */
    public static void select(Activity context, int requestCode, LocationInfo selected, LocationInfo history) {
        Intent intent = new Intent(context, LocationActivity.class);
        intent.putExtra("Selected", selected);
        intent.putExtra("History", history);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate so mSelected and mHistory are set by the time
        // initView hands them to the adapter.
        Intent intent = getIntent();
        mSelected = (LocationInfo) intent.getSerializableExtra("Selected");
        mHistory = (LocationInfo) intent.getSerializableExtra("History");
        super.onCreate(savedInstanceState);
        mPtrContent.loadInitialPage(true);
    }

    @Override
    protected View getContentView() {
        mPtrContent = new PtrListContent(this) {
            @Override
            protected void getPage(final int pageIndex, final boolean loadNew) {
                // The page index is not used; each load, first or refresh, starts a new location
                // request.
                doLocation();
            }
        };
        return mPtrContent.getView();
    }

    @Override
    protected void initView() {
        setTitle(R.string.location_name);
        mAdapter = new LocationListAdapter();
        mAdapter.setSelected(mSelected);
        mAdapter.setHistory(mHistory);
        mListView = mPtrContent.getListView();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The type of the row decides the result: a LocationInfo is returned as
                // "Selected", a String row returns RESULT_OK with no data, and any other row does
                // nothing.
                Object obj = mListView.getItemAtPosition(position);
                if (obj != null && obj instanceof LocationInfo) {
                    LocationInfo info = (LocationInfo) obj;
                    Intent intent = new Intent();
                    intent.putExtra("Selected", info);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if (obj != null && obj instanceof String) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        });
    }

    private void doLocation() {
        if (locListener == null) {
            locListener = new TencentLocationListener() {
                @Override
                public void onLocationChanged(TencentLocation location, int error, String reason) {
                    // Only error code 0 builds the list; any other code goes to the failure path
                    // with null.
                    if (error == 0) {
                        List<LocationInfo> l = new ArrayList<LocationInfo>();
                        List<TencentPoi> poiList = location.getPoiList();
                        if (poiList != null && poiList.size() > 0) {
                            for (TencentPoi poi : poiList) {
                                double distance = poi.getDistance();
                                // Points farther than 1000 are dropped, for example 999.5 is kept
                                // and 1000.1 is skipped.
                                if (distance <= 1000) {
                                    LocationInfo info = new LocationInfo();
                                    info.setAddress(poi.getAddress());
                                    info.setName(poi.getName());
                                    info.setLatitude(poi.getLatitude());
                                    info.setLongitude(poi.getLongitude());
                                    info.setDistance(distance);
                                    l.add(info);
                                }
                            }
                        }
                        if (l.size() > 0) {
                            // Sorts ascending by distance: 300, 120, 800 becomes 120, 300, 800.
                            // Collections.sort is stable, so equal distances keep the order the
                            // SDK gave them.
                            Collections.sort(l, new Comparator<LocationInfo>() {
                                @Override
                                public int compare(LocationInfo first, LocationInfo second) {
                                    double x = first.getDistance();
                                    double y = second.getDistance();
                                    if (x < y) {
                                        return -1;
                                    } else if (x == y) {
                                        return 0;
                                    } else {
                                        return 1;
                                    }
                                }
                            });
                        }
                        // An empty list, not null, is passed when nothing is close, so no failure
                        // toast appears in that case.
                        updateLocation(l);
                        // City and coordinates are saved only on a successful fix.
                        CityArea.getInstance().setLocationCity(location.getCity());
                        CityArea.getInstance().setLastLongitude(location.getLongitude());
                        CityArea.getInstance().setLastLatitude(location.getLatitude());
                        CityArea.getInstance().save();
                    } else {
                        updateLocation(null);
                    }
                    // Removing the listener after the first callback makes each request a one-shot
                    // fix.
                    TencentLocationManager.getInstance(LocationActivity.this).removeUpdates(locListener);
                }

                @Override
                public void onStatusUpdate(String name, int status, String desc) {
                }
            };
        }
        TencentLocationRequest request = TencentLocationRequest.create();
        // Caching is turned off so each refresh asks for a fresh fix rather than reusing a stored
        // one.
        request.setAllowCache(false);
        request.setRequestLevel(4);
        TencentLocationManager instance = TencentLocationManager.getInstance(this);
        // The listener is removed before requesting again so repeated refreshes do not stack
        // registrations of the same listener.
        instance.removeUpdates(locListener);
        int ret = instance.requestLocationUpdates(request, locListener);
        // When registration fails the listener never fires, so the loading state has to be ended
        // here.
        if (ret != 0) {// 如果设置监听器失败
            updateLocation(null);
        }
    }

    /**
     * A null list marks failure and shows the error toast; loadComplete runs in every case so the
     * refresh indicator always stops.
     */
    private void updateLocation(List<LocationInfo> l) {
        mAdapter.setLocationResult(l);
        mAdapter.notifyDataSetChanged();
        if (l == null) {
            UiHelper.showToast(this, "定位失败", R.drawable.error);
        }
        mPtrContent.loadComplete();
    }

    @Override
    protected void onDestroy() {
        // Removes the listener if the activity closes before a fix arrives, so the callback does
        // not run on a destroyed activity.
        if (locListener != null) {
            TencentLocationManager.getInstance(this).removeUpdates(locListener);
        }
        super.onDestroy();
    }
}
