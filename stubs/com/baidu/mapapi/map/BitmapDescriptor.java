// Stand-in for the Baidu Map SDK (map v2 and v3 merged; not served by any registry, needs native libs): the members this app calls.
package com.baidu.mapapi.map;

/**
 * 覆盖物图标（v3），这里只记住图片资源 id。
 */
public final class BitmapDescriptor {
    private final int mResourceId;

    BitmapDescriptor(int resourceId) {
        mResourceId = resourceId;
    }
}
