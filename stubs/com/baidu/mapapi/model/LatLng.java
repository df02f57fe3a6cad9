// Stand-in for the Baidu Map SDK 3.x+ LatLng (not served by any registry): the members this app calls.
package com.baidu.mapapi.model;

/**
 * 经纬度（度）。
 */
public class LatLng {
    private final double mLatitude;
    private final double mLongitude;

    public LatLng(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    @Override
    public String toString() {
        return "latitude: " + mLatitude + ", longitude: " + mLongitude;
    }
}
