// Stand-in for the Baidu Map SDK (map v2 and v3 merged; not served by any registry, needs native libs): the members this app calls.
package com.baidu.mapapi.map;

/**
 * 覆盖物选项基类（v3）。
 */
public abstract class OverlayOptions {
    /** Builds the overlay these options describe; called by BaiduMap.addOverlay. */
    abstract Overlay createOverlay();
}
