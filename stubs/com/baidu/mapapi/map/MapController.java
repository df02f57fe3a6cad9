// Stand-in for the Baidu Map SDK (map v2 and v3 merged; not served by any registry, needs native libs): the members this app calls.
package com.baidu.mapapi.map;

import android.util.Log;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 地图控制器（v2，替身）：保存中心点和缩放级别，没有动画。
 */
public class MapController {
    private static final String TAG = "MapController";

    private final MapView mMapView;
    private GeoPoint mCenter;
    private float mZoom = 12;
    private boolean mClickable;

    MapController(MapView mapView) {
        mMapView = mapView;
    }

    /** Moves the centre at once (no animation) and redraws. */
    public void animateTo(GeoPoint point) {
        setCenter(point);
    }

    public void enableClick(boolean enable) {
        mClickable = enable;
    }

    public void setZoom(float zoom) {
        mZoom = zoom;
        mMapView.refresh();
    }

    public void setCenter(GeoPoint point) {
        mCenter = point;
        Log.d(TAG, "center " + point);
        mMapView.refresh();
    }

    GeoPoint getCenter() {
        return mCenter;
    }

    float getZoom() {
        return mZoom;
    }
}
