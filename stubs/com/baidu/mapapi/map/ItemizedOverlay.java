// Stand-in for the Baidu Map SDK (map v2 and v3 merged; not served by any registry, needs native libs): the members this app calls.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组标注点的覆盖物（v2）。点击回调 onTap 由地图触摸触发，替身地图不会触发。
 */
public class ItemizedOverlay<T extends OverlayItem> extends Overlay {
    private final ArrayList<T> mItems = new ArrayList<T>();
    private final Drawable mDefaultMarker;
    private final MapView mMapView;

    public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
        mDefaultMarker = defaultMarker;
        mMapView = mapView;
    }

    public T getItem(int index) {
        return mItems.get(index);
    }

    public void removeAll() {
        mItems.clear();
    }

    @SuppressWarnings("unchecked")
    public void addItem(OverlayItem item) {
        mItems.add((T) item);
    }

    @SuppressWarnings("unchecked")
    public void addItem(List<OverlayItem> items) {
        for (OverlayItem item : items) {
            mItems.add((T) item);
        }
    }

    /** The live item list. */
    public ArrayList<T> getAllItem() {
        return mItems;
    }

    /** Nothing is cached per item, so an update only redraws; false when the item is not here. */
    public boolean updateItem(T item) {
        boolean found = mItems.contains(item);
        if (found && mMapView != null) {
            mMapView.refresh();
        }
        return found;
    }

    /** 点击第 index 个标注时调用，返回是否已处理。 */
    protected boolean onTap(int index) {
        return false;
    }
}
