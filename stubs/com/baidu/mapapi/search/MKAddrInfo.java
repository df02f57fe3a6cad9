// Stand-in for the Baidu Map SDK 2.x search (not served by any registry, needs native libs and network): the members this app calls.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 地理编码 / 反地理编码结果，type 为 1 表示反地理编码。
 */
public class MKAddrInfo {
    public int type;
    public String strAddr;
    public GeoPoint geoPt;
}
