// Stand-in for the Baidu Map SDK 2.x (not served by any registry): the members this app calls.
package com.baidu.mapapi;

/**
 * 地图引擎的网络状态 / 授权结果回调。
 */
public interface MKGeneralListener {
    void onGetNetworkState(int iError);

    void onGetPermissionState(int iError);
}
