// Stand-in for the Baidu Location SDK (not served by any registry, needs native libs and a device): the members this app calls.
package com.baidu.location;

/**
 * 定位结果回调（SDK 7.2 起的抽象类形式）。
 */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
