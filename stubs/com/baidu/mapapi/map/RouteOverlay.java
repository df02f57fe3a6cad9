// Stand-in for the Baidu Map SDK (map v2 and v3 merged; not served by any registry, needs native libs): the members this app calls.
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKRoute;

/**
 * 驾车/步行路线覆盖物（v2）。
 */
public class RouteOverlay extends Overlay {
    private final Activity mActivity;
    private final MapView mMapView;
    private MKRoute mRoute;

    public RouteOverlay(Activity activity, MapView mapView) {
        mActivity = activity;
        mMapView = mapView;
    }

    public void setData(MKRoute route) {
        // Only kept; no route is drawn, unlike the SDK.
        mRoute = route;
    }
}
