// Stand-in for the Baidu Map SDK (map v2 and v3 merged; not served by any registry, needs native libs): the members this app calls.
package com.baidu.mapapi.map;

/**
 * 百度 logo 在地图上的位置（v3），名字沿用 SDK 的拼写。
 */
public enum LogoPosition {
    logoPostionleftTop
}
