/*
 * Event holding one coupon id string, set in the constructor and changeable through its setter.
 */
package com.telravo.chinesehome.library.base.event;

/**
 * 砍价领券
 */

public class GetUserCouponEvent {

    private String coupon_id;

    public GetUserCouponEvent(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

}
