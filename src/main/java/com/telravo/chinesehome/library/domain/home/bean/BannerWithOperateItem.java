/*
 * Builds a wrap in code that holds the home banner list and the operate item list side by side, so
 * they can travel together as one wrap object.
 */
package com.telravo.chinesehome.library.domain.home.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.bean.BaseInfoMap;
import com.telravo.chinesehome.library.domain.global.bean.OperateItemWrap;

import java.util.List;

public class BannerWithOperateItem extends BaseBeanWrap<BaseInfoMap> {
    private List<HomeBanner> homeBanners;
    private List<OperateItemWrap> operateItemWrapList;

    /**
     * The constructor stores both list references exactly as given, with no copy and no null
     * check. It then installs a new BaseInfoMap whose flag is set to "1".
     */
    public BannerWithOperateItem(List<HomeBanner> homeBanners, List<OperateItemWrap> operateItemWrapList) {
        this.homeBanners = homeBanners;
        this.operateItemWrapList = operateItemWrapList;
        BaseInfoMap infoMap = new BaseInfoMap();
        infoMap.setFlag("1");
        setInfoMap(infoMap);
    }

    public List<HomeBanner> getHomeBanners() {
        return homeBanners;
    }

    public void setHomeBanners(List<HomeBanner> homeBanners) {
        this.homeBanners = homeBanners;
    }

    public List<OperateItemWrap> getOperateItemWrapList() {
        return operateItemWrapList;
    }

    public void setOperateItemWrapList(List<OperateItemWrap> operateItemWrapList) {
        this.operateItemWrapList = operateItemWrapList;
    }
}
