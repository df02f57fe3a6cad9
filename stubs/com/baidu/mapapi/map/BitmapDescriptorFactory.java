// Stand-in for the Baidu Map SDK (map v2 and v3 merged; not served by any registry, needs native libs): the members this app calls.
package com.baidu.mapapi.map;

/**
 * 创建 BitmapDescriptor（v3）。
 */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
