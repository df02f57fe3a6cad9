/*
 * Describes one coupon in a merchant activity: id, name, logo, two integer amounts, a validity
 * window and whether the user already holds it. All values are plain fields, and nothing here
 * checks the window or changes the status.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 商家活动里的优惠券；get_coupon_status 0 可领取，1 已领取。begin_date/end_date 为毫秒时间戳。
 */
public class ShopActivityCoupon extends BaseBean {
    private int coupon_id;
    private String coupon_name;
    private String logo;
    /**
     * Whole-number amount, so fractional values cannot be held.
     */
    private int consume_amount;
    /**
     * Whole-number amount, set separately from consume_amount with no check between them.
     */
    private int coupon_value;
    /**
     * Milliseconds in a long; compare it with the current time in milliseconds, not seconds.
     */
    private long begin_date;
    /**
     * Same unit as begin_date; nothing here checks that it comes after begin_date.
     */
    private long end_date;
    /**
     * Only 0 and 1 have a stated meaning, and 0 is also the default when the field is absent.
     */
    private int get_coupon_status;

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getConsume_amount() {
        return consume_amount;
    }

    public void setConsume_amount(int consume_amount) {
        this.consume_amount = consume_amount;
    }

    public int getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(int coupon_value) {
        this.coupon_value = coupon_value;
    }

    public long getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(long begin_date) {
        this.begin_date = begin_date;
    }

    public long getEnd_date() {
        return end_date;
    }

    public void setEnd_date(long end_date) {
        this.end_date = end_date;
    }

    public int getGet_coupon_status() {
        return get_coupon_status;
    }

    public void setGet_coupon_status(int get_coupon_status) {
        this.get_coupon_status = get_coupon_status;
    }
}
