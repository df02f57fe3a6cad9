// Stand-in for the Baidu Location SDK (not served by any registry, needs native libs and a device): the members this app calls.
package com.baidu.location;

/**
 * 定位结果回调（旧接口）。
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onReceivePoi(BDLocation location);
}
