/*
 * List extras for an activity response, holding the bp goods list and the activity coupon list,
 * and used as the info-map type of ShopActivityWrap.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

import java.util.List;

public class ShopActivityInfoMap extends BaseListInfoMap{
    /**
     * Null until set; the getters return the stored list directly.
     */
    private List<ShopActivityBp> bpList;
    private List<ShopActivityCoupon> couponList;

    public List<ShopActivityCoupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<ShopActivityCoupon> couponList) {
        this.couponList = couponList;
    }

    public List<ShopActivityBp> getBpList() {
        return bpList;
    }

    public void setBpList(List<ShopActivityBp> bpList) {
        this.bpList = bpList;
    }


}
