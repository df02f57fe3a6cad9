// Stand-in for the Baidu Map SDK (map v2 and v3 merged; not served by any registry, needs native libs): the members this app calls.
package com.baidu.mapapi.map;

/**
 * 我的位置数据（v2）。
 */
public class LocationData {
    public double latitude;
    public double longitude;
    public float accuracy;
    public float direction;
}
