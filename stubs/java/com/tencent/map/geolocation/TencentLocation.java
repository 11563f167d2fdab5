// Stand-in for the Tencent location SDK's location fix: where the device is, its city and the
// points of interest around it, each with its distance from the fix.
package com.tencent.map.geolocation;

import java.util.ArrayList;
import java.util.List;

public class TencentLocation {

    public static final int ERROR_OK = 0;

    private static final double EARTH_RADIUS_M = 6371000;

    private final double latitude;
    private final double longitude;
    private final String city;
    private final List<TencentPoi> poiList;

    public TencentLocation(double latitude, double longitude, String city, List<TencentPoi> poiList) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.poiList = poiList == null ? new ArrayList<TencentPoi>() : poiList;
        for (TencentPoi poi : this.poiList) {
            poi.distance = distanceTo(poi.getLatitude(), poi.getLongitude());
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public List<TencentPoi> getPoiList() {
        return poiList;
    }

    /** Great-circle distance in metres. */
    private double distanceTo(double lat, double lng) {
        double dLat = Math.toRadians(lat - latitude);
        double dLng = Math.toRadians(lng - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(latitude))
                * Math.cos(Math.toRadians(lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(a));
    }
}
