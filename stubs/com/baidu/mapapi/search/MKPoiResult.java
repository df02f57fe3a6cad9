// Stand-in for the Baidu Map SDK 2.x search (not served by any registry, needs native libs and network): the members this app calls.
package com.baidu.mapapi.search;

import java.util.ArrayList;

/**
 * POI 检索结果（当前页）。
 */
public class MKPoiResult {
    private final ArrayList<MKPoiInfo> mPoiList = new ArrayList<MKPoiInfo>();

    public ArrayList<MKPoiInfo> getAllPoi() {
        // Always an empty list in this stub.
        return mPoiList;
    }
}
