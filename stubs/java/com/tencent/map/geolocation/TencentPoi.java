// Stand-in for the Tencent location SDK's point of interest near a fix.
package com.tencent.map.geolocation;

public class TencentPoi {

    private final String name;
    private final String address;
    private final double latitude;
    private final double longitude;
    double distance;

    public TencentPoi(String name, String address, double latitude, double longitude) {
        this.name = name;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Metres from the fix this point came with. */
    public double getDistance() {
        return distance;
    }
}
