// Stand-in for the Baidu Map SDK (map v2 and v3 merged; not served by any registry, needs native libs): the members this app calls.
package com.baidu.mapapi.map;

/**
 * 定位图层显示方式（v3）。
 */
public class MyLocationConfiguration {
    private final LocationMode mLocationMode;
    private final boolean mEnableDirection;
    private final BitmapDescriptor mCustomMarker;
    private final int mAccuracyCircleFillColor;
    private final int mAccuracyCircleStrokeColor;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker,
                                   int accuracyCircleFillColor, int accuracyCircleStrokeColor) {
        mLocationMode = mode;
        mEnableDirection = enableDirection;
        mCustomMarker = customMarker;
        mAccuracyCircleFillColor = accuracyCircleFillColor;
        mAccuracyCircleStrokeColor = accuracyCircleStrokeColor;
    }

    /** 定位图层模式：跟随。 */
    public enum LocationMode {
        FOLLOWING
    }
}
