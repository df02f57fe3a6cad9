/*
 * Holds one HouseDiary in a list-style response bean, read and written through a plain getter and
 * setter pair with no checks or copying.
 */
package com.telravo.chinesehome.library.domain.user.bean;

import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;
import com.telravo.chinesehome.library.domain.inspiration.bean.HouseDiary;

/**
 * 用户最近一条整屋日记草稿；没有草稿时为空。
 */
public class LatestHouseDraftInfoMap extends BaseListInfoMap {
    private HouseDiary latestHouseDraft;

    public HouseDiary getLatestHouseDraft() {
        return latestHouseDraft;
    }

    public void setLatestHouseDraft(HouseDiary latestHouseDraft) {
        this.latestHouseDraft = latestHouseDraft;
    }
}
