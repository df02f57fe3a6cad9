/*
 * Holds one coupon entry, with identifiers, prices, dates, stock and coupon values, as plain
 * mutable state. Each getter returns what its setter stored, and no value is derived.
 */
package com.telravo.chinesehome.library.domain.user.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

public class MyPayCouponList extends BaseBean {
    /**
     limit_buy_count 	限购数量
     exclusive_price 	团抢专享价
     consume_amount 	使用面额
     coupon_name 	优惠券名称
     begin_date 	活动开始日期
     end_date 	活动结束日期
     */
    private String use_code;
    /**
     * The ids, flags and counts are primitive int, so an unset value reads as 0 rather than null.
     */
    private int prerogative_id;
    private int prerogative_order_id;
    private int is_platform;
    /**
     * limit_buy_count is typed Object and accepts any value, so callers must test its runtime type
     * before treating it as a number or as text.
     */
    private Object limit_buy_count;
    /**
     * exclusive_price is a double, consume_amount is a float and coupon_value is an int. The three
     * money-like values therefore differ in range and precision, and arithmetic that mixes them
     * widens the float and the int to double.
     */
    private double exclusive_price;
    private float consume_amount;
    /**
     * Dates are raw long values with no conversion here. begin_date is declared after end_date,
     * but nothing depends on that order.
     */
    private long end_date;
    private long begin_date;
    private int stock_count;
    private int coupon_id;
    private int coupon_value;
    private String coupon_name;

    public String getUse_code() {
        return use_code;
    }

    public void setUse_code(String use_code) {
        this.use_code = use_code;
    }

    public int getPrerogative_id() {
        return prerogative_id;
    }

    public void setPrerogative_id(int prerogative_id) {
        this.prerogative_id = prerogative_id;
    }

    public int getPrerogative_order_id() {
        return prerogative_order_id;
    }

    public void setPrerogative_order_id(int prerogative_order_id) {
        this.prerogative_order_id = prerogative_order_id;
    }

    public Object getLimit_buy_count() {
        return limit_buy_count;
    }

    public void setLimit_buy_count(Object limit_buy_count) {
        this.limit_buy_count = limit_buy_count;
    }

    public double getExclusive_price() {
        return exclusive_price;
    }

    public void setExclusive_price(double exclusive_price) {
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

    public int getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(int coupon_value) {
        this.coupon_value = coupon_value;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }
}
