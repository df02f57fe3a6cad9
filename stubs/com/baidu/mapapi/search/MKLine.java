// Stand-in for the Baidu Map SDK 2.x search (not served by any registry, needs native libs and network): the members this app calls.
package com.baidu.mapapi.search;

/**
 * 换乘方案中的一段公交线路。
 */
public class MKLine {
    private String mTip;

    public String getTip() {
        // Always null here; nothing sets it.
        return mTip;
    }
}
