/*
 * Describes one privilege offer, with its coupon, earnest, price, stock and buying limits, as a
 * mutable bean. Its get/set pairs only store or return a value. Types are mixed: stock_count and
 * limit_buy_count are ints, earnest is a double, the coupon dates and prerogative_use_time are
 * longs, and most amounts are Strings, so callers must convert before they compare. No method ties
 * fields together, so a derived value such as whether stock covers the buying limit must be worked
 * out by the caller.
 */
package com.telravo.chinesehome.library.domain.user.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

public class PrerogativeInfo extends BaseBean {


    private String buy_amount;
    private String buy_count;
    private String consume_amount;
    private String content_id;
    /**
     * Read 0 until set; nothing checks that coupon_begin_date is not after coupon_end_date.
     */
    private long coupon_begin_date;
    private long coupon_end_date;
    private String coupon_name;
    private String coupon_value;
    /**
     * A double, while earnest_worth_amount is a String, so comparing them needs Double.parseDouble
     * on the latter.
     */
    private double earnest;
    private String exclusive_price;
    private String earnest_worth_amount;
    private String image_url;
    private String prerogative_id;
    private String prerogative_name;
    private String price_unit;
    /**
     * A boolean stored apart from the String is_earnest_expansion; setting one never updates the
     * other. It reads false until set.
     */
    private boolean EarnestCanExpansion;
    /**
     * ints that read 0 until set. Nothing checks limit_buy_count against stock_count, e.g. a limit
     * of 5 with a stock of 2 is stored as given.
     */
    private int stock_count;
    private int limit_buy_count;
    /**
     * A String flag that is not derived from EarnestCanExpansion.
     */
    private String is_earnest_expansion;
    private String session;
    /**
     * A long that reads 0 until set.
     */
    private long prerogative_use_time;
    private String city_name;
    //金币抵扣订单号
    private String jb_order_num;

    public String getJb_order_num() {
        return jb_order_num;
    }

    public void setJb_order_num(String jb_order_num) {
        this.jb_order_num = jb_order_num;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public long getPrerogative_use_time() {
        return prerogative_use_time;
    }

    public void setPrerogative_use_time(long prerogative_use_time) {
        this.prerogative_use_time = prerogative_use_time;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getIs_earnest_expansion() {
        return is_earnest_expansion;
    }

    public void setIs_earnest_expansion(String is_earnest_expansion) {
        this.is_earnest_expansion = is_earnest_expansion;
    }

    public int getStock_count() {
        return stock_count;
    }

    public void setStock_count(int stock_count) {
        this.stock_count = stock_count;
    }

    public int getLimit_buy_count() {
        return limit_buy_count;
    }

    public void setLimit_buy_count(int limit_buy_count) {
        this.limit_buy_count = limit_buy_count;
    }

    /**
     * The boolean getter uses the is prefix and the capital-E field name. The setter's parameter
     * starts with a lower-case e, so it is a different name from the field and can be assigned
     * without this.
     */
    public boolean isEarnestCanExpansion() {
        return EarnestCanExpansion;
    }

    public void setEarnestCanExpansion(boolean earnestCanExpansion) {
        EarnestCanExpansion = earnestCanExpansion;
    }

    public String getBuy_amount() {
        return buy_amount;
    }

    public void setBuy_amount(String buy_amount) {
        this.buy_amount = buy_amount;
    }

    public String getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(String buy_count) {
        this.buy_count = buy_count;
    }

    public String getConsume_amount() {
        return consume_amount;
    }

    public void setConsume_amount(String consume_amount) {
        this.consume_amount = consume_amount;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public long getCoupon_begin_date() {
        return coupon_begin_date;
    }

    public void setCoupon_begin_date(long coupon_begin_date) {
        this.coupon_begin_date = coupon_begin_date;
    }

    public long getCoupon_end_date() {
        return coupon_end_date;
    }

    public void setCoupon_end_date(long coupon_end_date) {
        this.coupon_end_date = coupon_end_date;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public double getEarnest() {
        return earnest;
    }

    public void setEarnest(double earnest) {
        this.earnest = earnest;
    }


    public String getEarnest_worth_amount() {
        return earnest_worth_amount;
    }

    public void setEarnest_worth_amount(String earnest_worth_amount) {
        this.earnest_worth_amount = earnest_worth_amount;
    }

    public String getExclusive_price() {
        return exclusive_price;
    }

    public void setExclusive_price(String exclusive_price) {
        this.exclusive_price = exclusive_price;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getPrerogative_id() {
        return prerogative_id;
    }

    public void setPrerogative_id(String prerogative_id) {
        this.prerogative_id = prerogative_id;
    }

    public String getPrerogative_name() {
        return prerogative_name;
    }

    public void setPrerogative_name(String prerogative_name) {
        this.prerogative_name = prerogative_name;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }
}
