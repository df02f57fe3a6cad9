// Stand-in for the Baidu Map SDK 2.x search (not served by any registry, needs native libs and network): the members this app calls.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
 * 一条路线：起点、关键步骤和提示语。
 */
public class MKRoute {
    /**
     * Never filled here: null start and tip, no steps.
     */
    private final ArrayList<MKStep> mSteps = new ArrayList<MKStep>();
    private GeoPoint mStart;
    private String mTip;

    public GeoPoint getStart() {
        return mStart;
    }

    public int getNumSteps() {
        return mSteps.size();
    }

    public MKStep getStep(int index) {
        return mSteps.get(index);
    }

    public String getTip() {
        return mTip;
    }
}
