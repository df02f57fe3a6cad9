/*
 * Holder for one brand-hall coupon: name, id, face value, spending threshold, image, need flag,
 * use count, and begin and end dates. It has only getters and setters, so any display or validity
 * check belongs to callers. Amounts are ints and dates are raw longs.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 品牌馆的优惠券
 */
public class ShopCoupon extends BaseBean {
    private String coupon_name;
    private long begin_date;
    /**
     * coupon_value and consume_amount are whole-number ints; this class computes nothing from
     * them.
     */
    private int coupon_value;
    private int consume_amount;
    /**
     * Raw int flag, returned as stored with no boolean reading here.
     */
    private int is_need_coupon;
    /**
     * Unlike the int ids in the other beans, the coupon id is a String.
     */
    private String coupon_id;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    private String image_url;
    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public int getIs_need_coupon() {
        return is_need_coupon;
    }

    public void setIs_need_coupon(int is_need_coupon) {
        this.is_need_coupon = is_need_coupon;
    }

    public long getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(long begin_date) {
        this.begin_date = begin_date;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public int getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(int coupon_value) {
        this.coupon_value = coupon_value;
    }

    public int getConsume_amount() {
        return consume_amount;
    }

    public void setConsume_amount(int consume_amount) {
        this.consume_amount = consume_amount;
    }
    private long end_date;

    public int getUse_count() {
        return use_count;
    }

    public void setUse_count(int use_count) {
        this.use_count = use_count;
    }

    private int use_count;
    public long getEnd_date() {
        return end_date;
    }

    public void setEnd_date(long end_date) {
        this.end_date = end_date;
    }


}
