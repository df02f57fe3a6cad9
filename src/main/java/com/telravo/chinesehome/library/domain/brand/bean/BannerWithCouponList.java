/*
 * Bundles a list of HomeOperate banner entries and grouped Coupon lists into one BaseBeanWrap, so
 * both come back together as a single result.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.bean.BaseInfoMap;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;
import com.telravo.chinesehome.library.domain.coupon.bean.Coupon;

import java.util.List;

public class BannerWithCouponList extends BaseBeanWrap<BaseInfoMap>{


    // 轮播图
    private List<HomeOperate> bannerList;

    //优惠劵
    private List<List<Coupon>> couponListList;

    public List<HomeOperate> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<HomeOperate> bannerList) {
        this.bannerList = bannerList;
    }

    /**
     * Each inner List<Coupon> is a separate group, so the outer size counts groups, not coupons.
     */
    public List<List<Coupon>> getCouponListList() {
        return couponListList;
    }

    public void setCouponListList(List<List<Coupon>> couponListList) {
        this.couponListList = couponListList;
    }

    /**
     * Builds a new BaseInfoMap, sets its flag to "1" and attaches it before storing the lists, so
     * any object made here has an info map. Both lists are kept as passed in, null included.
     */
    public BannerWithCouponList(List<HomeOperate> bannerList, List<List<Coupon>> couponListList){

        BaseInfoMap baseInfoMap= new BaseInfoMap();
        baseInfoMap.setFlag("1");
        setInfoMap(baseInfoMap);
        this.bannerList=bannerList;
        this.couponListList=couponListList;
    }
}
