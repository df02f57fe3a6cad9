/*
 * Feed list wrapper that uses FeedInfoMap and also holds one HomeOperateWrap next to the list.
 * That extra wrap stays null until setHomeOperateWrap is called.
 */
package com.telravo.chinesehome.library.domain.home.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperateWrap;

/**
 * 首页feed流
 *
 */
public class FeedWrap extends BaseBeanListWrap<Feed, FeedInfoMap> {

    private HomeOperateWrap homeOperateWrap;

    public HomeOperateWrap getHomeOperateWrap() {
        return homeOperateWrap;
    }

    public void setHomeOperateWrap(HomeOperateWrap homeOperateWrap) {
        this.homeOperateWrap = homeOperateWrap;
    }
}
