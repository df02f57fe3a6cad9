// Stand-in for the Baidu Map SDK 2.x search (not served by any registry, needs native libs and network): the members this app calls.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 一条 POI 信息，ePoiType 为 0 表示普通点。
 */
public class MKPoiInfo {
    public GeoPoint pt;
    public String address;
    public int ePoiType;
}
