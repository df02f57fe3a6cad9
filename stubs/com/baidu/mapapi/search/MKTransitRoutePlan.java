// Stand-in for the Baidu Map SDK 2.x search (not served by any registry, needs native libs and network): the members this app calls.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
 * 公交换乘方案：公交线路段与步行路段。
 */
public class MKTransitRoutePlan {
    /**
     * Never filled in this stub: no lines or routes, null content and start, zero time and
     * distance.
     */
    private final ArrayList<MKLine> mLines = new ArrayList<MKLine>();
    private final ArrayList<MKRoute> mRoutes = new ArrayList<MKRoute>();
    private String mContent;
    private int mTime;
    private int mDistance;
    private GeoPoint mStart;

    public String getContent() {
        return mContent;
    }

    public int getTime() {
        return mTime;
    }

    public int getDistance() {
        return mDistance;
    }

    public GeoPoint getStart() {
        return mStart;
    }

    public int getNumLines() {
        return mLines.size();
    }

    public MKLine getLine(int index) {
        return mLines.get(index);
    }

    public int getNumRoute() {
        return mRoutes.size();
    }

    public MKRoute getRoute(int index) {
        return mRoutes.get(index);
    }
}
