// Stand-in for the Baidu Map SDK 2.x search (not served by any registry, needs native libs and network): the members this app calls.
package com.baidu.mapapi.search;

import java.util.ArrayList;

/**
 * 步行路线检索结果：若干方案。
 */
public class MKWalkingRouteResult {
    private final ArrayList<MKRoutePlan> mPlans = new ArrayList<MKRoutePlan>();

    public int getNumPlan() {
        // Always zero here; nothing adds plans.
        return mPlans.size();
    }

    public MKRoutePlan getPlan(int index) {
        return mPlans.get(index);
    }
}
