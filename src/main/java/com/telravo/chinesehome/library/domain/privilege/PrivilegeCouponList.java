/*
 * Mutable bean for a single coupon entry tied to a prerogative: names, ids, amounts, validity
 * dates, stock and a platform flag, each exposed through a getter and setter with no checks.
 * Accessor names keep the snake_case of the fields, for example getCoupon_value.
 */
package com.telravo.chinesehome.library.domain.privilege;

import com.telravo.chinesehome.library.base.bean.BaseBean;

public class PrivilegeCouponList extends BaseBean {

    private String prerogative_name;
    private int prerogative_id;
    /**
     * This amount, coupon_value and exclusive_price are floats, so a value such as 0.1 is not
     * stored exactly, and this class does no rounding.
     */
    private float consume_amount;
    /**
     * Dates are kept as raw long values; nothing here converts them or checks that begin_date
     * comes before end_date.
     */
    private long end_date;
    private long begin_date;
    private int stock_count;
    private int coupon_id;
    /**
     * Kept as an int with no boolean helper, so callers compare the number themselves; it defaults
     * to 0 when never set.
     */
    private int is_platform;
    private float coupon_value;
    private String coupon_name;
    private float exclusive_price;
    /**
     * Typed as Object, so any value type can be stored and callers must check its type before
     * casting; it stays null until set.
     */
    private Object prerogative_order_id;

    public String getPrerogative_name() {
        return prerogative_name;
    }

    public void setPrerogative_name(String prerogative_name) {
        this.prerogative_name = prerogative_name;
    }

    public int getPrerogative_id() {
        return prerogative_id;
    }

    public void setPrerogative_id(int prerogative_id) {
        this.prerogative_id = prerogative_id;
    }

    public Object getPrerogative_order_id() {
        return prerogative_order_id;
    }

    public void setPrerogative_order_id(Object prerogative_order_id) {
        this.prerogative_order_id = prerogative_order_id;
    }

    public float getExclusive_price() {
        return exclusive_price;
    }

    public void setExclusive_price(float exclusive_price) {
        this.exclusive_price = exclusive_price;
    }

    public float getConsume_amount() {
        return consume_amount;
    }

    public void setConsume_amount(float consume_amount) {
        this.consume_amount = consume_amount;
    }

    public long getEnd_date() {
        return end_date;
    }

    public void setEnd_date(long end_date) {
        this.end_date = end_date;
    }

    public long getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(long begin_date) {
        this.begin_date = begin_date;
    }

    public int getStock_count() {
        return stock_count;
    }

    public void setStock_count(int stock_count) {
        this.stock_count = stock_count;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public int getIs_platform() {
        return is_platform;
    }

    public void setIs_platform(int is_platform) {
        this.is_platform = is_platform;
    }

    public float getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(float coupon_value) {
        this.coupon_value = coupon_value;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }
}
