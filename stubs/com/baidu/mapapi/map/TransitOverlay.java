// Stand-in for the Baidu Map SDK (map v2 and v3 merged; not served by any registry, needs native libs): the members this app calls.
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKTransitRoutePlan;

/**
 * 公交换乘方案覆盖物（v2）。
 */
public class TransitOverlay extends Overlay {
    private final Activity mActivity;
    private final MapView mMapView;
    private MKTransitRoutePlan mPlan;

    public TransitOverlay(Activity activity, MapView mapView) {
        mActivity = activity;
        mMapView = mapView;
    }

    public void setData(MKTransitRoutePlan plan) {
        // Only kept; no transit plan is drawn, unlike the SDK.
        mPlan = plan;
    }
}
