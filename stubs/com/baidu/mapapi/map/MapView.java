// Stand-in for the Baidu Map SDK (map v2 and v3 merged; not served by any registry, needs native libs): the members this app calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图控件（替身）：一个真实的 ViewGroup，只画纯色背景，不绘制地图瓦片。
 * 覆盖物、中心点、缩放级别等状态照常保存，供代码读取。
 */
public class MapView extends ViewGroup {
    private static final String TAG = "MapView";
    /** 地图底色（浅米色），没有瓦片时显示。 */
    private static final int BACKGROUND_COLOR = Color.rgb(0xF3, 0xF1, 0xEC);

    private final List<Overlay> mOverlays = new ArrayList<Overlay>();
    private BaiduMap mBaiduMap;
    private MapController mController;
    private MKMapTouchListener mMapTouchListener;
    private LogoPosition mLogoPosition;
    private Point mZoomControlsPosition;
    private boolean mShowScaleControl;
    private boolean mDestroyed;

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setBackgroundColor(BACKGROUND_COLOR);
    }

    // ---------------- v3 ----------------

    public BaiduMap getMap() {
        if (mBaiduMap == null) {
            mBaiduMap = new BaiduMap(this);
        }
        return mBaiduMap;
    }

    /**
     * Only logs, here and in onPause; unlike the real MapView, there is no map rendering to resume
     * or pause.
     */
    public void onResume() {
        Log.d(TAG, "onResume");
    }

    public void onPause() {
        Log.d(TAG, "onPause");
    }

    public void onDestroy() {
        destroy();
    }

    public void setLogoPosition(LogoPosition position) {
        mLogoPosition = position;
    }

    public void setZoomControlsPosition(Point point) {
        mZoomControlsPosition = point;
    }

    // ---------------- v2 ----------------

    public MapController getController() {
        if (mController == null) {
            mController = new MapController(this);
        }
        return mController;
    }

    /**
     * The live overlay list; callers clear it and add to it directly, then call refresh().
     */
    public List<Overlay> getOverlays() {
        return mOverlays;
    }

    /** Redraws the view; there are no tiles or overlays to paint, only the background. */
    public void refresh() {
        invalidate();
    }

    public void destroy() {
        if (!mDestroyed) {
            mDestroyed = true;
            mOverlays.clear();
            if (mBaiduMap != null) {
                mBaiduMap.clear();
            }
            Log.d(TAG, "destroy");
        }
    }

    /**
     * Keeps the listener; the stand-in has no projection from screen to map, so it never calls it.
     */
    public void regMapTouchListner(MKMapTouchListener listener) {
        mMapTouchListener = listener;
    }

    public void showScaleControl(boolean show) {
        mShowScaleControl = show;
    }

    /**
     * Saves only the v2 controller's centre and zoom, and only after a centre was set; the v3
     * BaiduMap status is not saved.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null && mController != null && mController.getCenter() != null) {
            outState.putInt("baidu_map_center_lat", mController.getCenter().getLatitudeE6());
            outState.putInt("baidu_map_center_lon", mController.getCenter().getLongitudeE6());
            outState.putFloat("baidu_map_zoom", mController.getZoom());
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("baidu_map_center_lat")) {
            MapController controller = getController();
            controller.setCenter(new GeoPoint(
                    savedInstanceState.getInt("baidu_map_center_lat"),
                    savedInstanceState.getInt("baidu_map_center_lon")));
            controller.setZoom(savedInstanceState.getFloat("baidu_map_zoom"));
        }
    }

    // ---------------- ViewGroup ----------------

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Each visible child is placed at the top-left corner at its measured size,
                // whereas the real MapView positions children by the map point in their layout
                // params.
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
    }
}
