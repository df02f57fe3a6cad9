/*
 * Keeps one shared "last touched point" in E6 degrees, meant to be read after a long press. On
 * every ACTION_DOWN it measures the touch's pixel offset from the view centre and scales it around
 * a centre point that setCenterE6 can move. Both the point and the centre are static, so every
 * instance reads and writes the same values. The event is then passed on to MapView.
 */
package com.calsaTo.bmap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.mapapi.map.MapView;

/**
 * 记录最近一次按下位置经纬度（E6）的地图控件，长按选点时读取。
 * 地图是替身，没有屏幕到地图的投影：按触点相对控件中心的像素偏移换算，
 * 以 setCenterE6 设置的点（默认上海市中心）为中心，每像素约 0.00005 度。
 */
public class MyMapView extends MapView {

	/** 每像素对应的 E6 度数 */
	private static final int E6_PER_PIXEL = 50;

	/** 最近一次按下位置的经度、纬度（E6） */
	public static int longitude = 121473700;
	public static int latitude = 31230400;

	private static int sCenterLongitude = 121473700;
	private static int sCenterLatitude = 31230400;

	public MyMapView(Context context) {
		super(context);
	}

	public MyMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置换算用的中心点（如当前定位点）
	 */
	public static void setCenterE6(int latitudeE6, int longitudeE6) {
		sCenterLatitude = latitudeE6;
		sCenterLongitude = longitudeE6;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Screen y grows downward, so latitude subtracts dy. Example: a touch 100 px right of
			// and 40 px above centre gives dx = 100, dy = -40, so longitude rises by 5000 and
			// latitude by 2000.
			int dx = (int) (event.getX() - getWidth() / 2f);
			int dy = (int) (event.getY() - getHeight() / 2f);
			longitude = sCenterLongitude + dx * E6_PER_PIXEL;
			latitude = sCenterLatitude - dy * E6_PER_PIXEL;
		}
		// The point is recorded first, then the event always goes to MapView, so normal map
		// gestures keep working.
		return super.onTouchEvent(event);
	}
}
