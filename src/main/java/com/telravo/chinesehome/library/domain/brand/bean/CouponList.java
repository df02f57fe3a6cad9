/*
 * Bean holding two floats, consume_amount and coupon_value, each 0.0 until set. Floats store
 * values like 0.1 only approximately, so round them before display.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

public class CouponList extends BaseBean{

    private float consume_amount;
    private float  coupon_value;


    public float getConsume_amount() {
        return consume_amount;
    }

    public void setConsume_amount(float consume_amount) {
        this.consume_amount = consume_amount;
    }

    public float getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(float coupon_value) {
        this.coupon_value = coupon_value;
    }

}
