// Stand-in for the Baidu Map SDK (map v2 and v3 merged; not served by any registry, needs native libs): the members this app calls.
package com.baidu.mapapi.map;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图控制器（v3，替身）：记录覆盖物、地图状态和设置，地图本身不绘制。
 * 标注点击回调由地图触摸触发，替身地图不会触发。
 */
public class BaiduMap {
    private static final String TAG = "BaiduMap";

    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView mMapView;
    private final List<Overlay> mOverlays = new ArrayList<Overlay>();
    private MapStatus mMapStatus = new MapStatus(null, 12);
    private int mMapType = MAP_TYPE_NORMAL;
    private MyLocationConfiguration mMyLocationConfiguration;
    private OnMarkerClickListener mOnMarkerClickListener;

    BaiduMap(MapView mapView) {
        mMapView = mapView;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        mOverlays.add(overlay);
        mMapView.refresh();
        return overlay;
    }

    public void clear() {
        mOverlays.clear();
        mMapView.refresh();
    }

    public void setMapStatus(MapStatusUpdate update) {
        mMapStatus = update.applyTo(mMapStatus);
        Log.d(TAG, "map status " + mMapStatus);
        mMapView.refresh();
    }

    /**
     * The type is only stored and changes nothing on screen, whereas the real SDK switches the
     * drawn basemap, for example to satellite.
     */
    public void setMapType(int mapType) {
        mMapType = mapType;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        mMyLocationConfiguration = configuration;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    /** 标注点击回调，返回 true 表示已处理。 */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
