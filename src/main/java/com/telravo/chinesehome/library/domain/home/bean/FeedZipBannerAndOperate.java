/*
 * Pairs the banner-with-operate-items wrap and the home feed list wrap so both can be passed as
 * one object. The constructor stores the two references as given, either setter can replace one
 * later, and null is accepted for both.
 */
package com.telravo.chinesehome.library.domain.home.bean;

public class FeedZipBannerAndOperate {
    private BannerWithOperateItem bannerWithOperateItem;
    private HomeFeedWrap homeFeedWrap;

    public FeedZipBannerAndOperate(BannerWithOperateItem bannerWithOperateItem, HomeFeedWrap homeFeedWrap) {
        this.bannerWithOperateItem = bannerWithOperateItem;
        this.homeFeedWrap = homeFeedWrap;
    }

    public BannerWithOperateItem getBannerWithOperateItem() {
        return bannerWithOperateItem;
    }

    public void setBannerWithOperateItem(BannerWithOperateItem bannerWithOperateItem) {
        this.bannerWithOperateItem = bannerWithOperateItem;
    }

    public HomeFeedWrap getHomeFeedWrap() {
        return homeFeedWrap;
    }

    public void setHomeFeedWrap(HomeFeedWrap homeFeedWrap) {
        this.homeFeedWrap = homeFeedWrap;
    }
}
