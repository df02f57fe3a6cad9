// Stand-in for the Baidu Map SDK 2.x search (not served by any registry, needs native libs and network): the members this app calls.
package com.baidu.mapapi.search;

import java.util.ArrayList;

/**
 * 驾车/步行方案：耗时（秒）、距离（米）和路线。
 */
public class MKRoutePlan {
    /**
     * Never filled here: zero time and distance, no routes.
     */
    private final ArrayList<MKRoute> mRoutes = new ArrayList<MKRoute>();
    private int mTime;
    private int mDistance;

    public int getTime() {
        return mTime;
    }

    public int getDistance() {
        return mDistance;
    }

    public MKRoute getRoute(int index) {
        return mRoutes.get(index);
    }
}
