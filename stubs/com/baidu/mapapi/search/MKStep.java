// Stand-in for the Baidu Map SDK 2.x search (not served by any registry, needs native libs and network): the members this app calls.
package com.baidu.mapapi.search;

/**
 * 路线中的一步。
 */
public class MKStep {
    private String mContent;

    public String getContent() {
        // Always null; nothing sets it here.
        return mContent;
    }
}
