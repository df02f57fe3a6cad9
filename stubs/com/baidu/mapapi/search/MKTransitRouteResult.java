// Stand-in for the Baidu Map SDK 2.x search (not served by any registry, needs native libs and network): the members this app calls.
package com.baidu.mapapi.search;

import java.util.ArrayList;

/**
 * 公交换乘检索结果：若干方案。
 */
public class MKTransitRouteResult {
    private final ArrayList<MKTransitRoutePlan> mPlans = new ArrayList<MKTransitRoutePlan>();

    public int getNumPlan() {
        // Always zero here; nothing adds plans.
        return mPlans.size();
    }

    public MKTransitRoutePlan getPlan(int index) {
        return mPlans.get(index);
    }
}
