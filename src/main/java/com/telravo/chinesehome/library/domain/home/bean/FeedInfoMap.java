/*
 * List info map extended with a list of HomeOperate entries held in home_all_ad. The getter
 * returns the stored list itself, or null if none was set.
 */
package com.telravo.chinesehome.library.domain.home.bean;

import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;

import java.util.List;

public class FeedInfoMap extends BaseListInfoMap {
    // 首页H5广告
    private List<HomeOperate> home_all_ad;

    public List<HomeOperate> getHome_all_ad() {
        return home_all_ad;
    }

    public void setHome_all_ad(List<HomeOperate> home_all_ad) {
        this.home_all_ad = home_all_ad;
    }

}
