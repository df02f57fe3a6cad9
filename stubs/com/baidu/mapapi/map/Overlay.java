// Stand-in for the Baidu Map SDK (map v2 and v3 merged; not served by any registry, needs native libs): the members this app calls.
package com.baidu.mapapi.map;

/**
 * 覆盖物基类：v2 的 MapView.getOverlays() 元素，也是 v3 BaiduMap.addOverlay 的返回类型。
 */
public class Overlay {
    protected Overlay() {
    }
}
