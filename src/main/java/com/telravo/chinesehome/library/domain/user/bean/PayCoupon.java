/*
 * Holds one coupon or privilege entry with its amounts, dates and order links as a mutable bean
 * whose get/set pairs only store or return a field. Most amounts and counts are Strings, while
 * dates are longs and is_platform is an int, so callers must parse or convert before they do any
 * arithmetic or comparison. Nothing here relates one field to another.
 */
package com.telravo.chinesehome.library.domain.user.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

public class PayCoupon extends BaseBean {
    
    /**
     * buy_amount, buy_count, consume_amount, coupon_value, exclusive_price and stock_count are all
     * Strings. PrerogativeInfo keeps stock_count as an int, so copying it across needs
     * Integer.parseInt.
     */
    private String buy_amount;
    private String buy_count;
    private String coupon_id;
    private String coupon_name;

    /**
     * Kept apart from order_use_status below; setting one never changes the other.
     */
    private String order_status;

    private String prerogative_id;
    private String prerogative_name;
    private String prerogative_order_id;
    /**
     * Read 0 until set. The bean does not check that begin_date is not after end_date, and it does
     * not link these dates to the activity_* dates.
     */
    private long begin_date;
    private String consume_amount;
    private String coupon_value;
    private long end_date;

    private String exclusive_price;

    /**
     * An int that reads 0 until set.
     */
    private int is_platform;

    private String stock_count;

    private String venue_name;
    /**
     * A long that stays 0 until set, like activity_end_date; nothing orders the two.
     */
    private long activity_begin_date;
    private long activity_end_date;
    private String booth;
    /**
     * A String with no link to prerogative_order_id; both are stored independently.
     */
    private String order_num;
    private String order_use_status;

    public String getVenue_name() {
        return venue_name;
    }

    public void setVenue_name(String venue_name) {
        this.venue_name = venue_name;
    }

    public long getActivity_begin_date() {
        return activity_begin_date;
    }

    public void setActivity_begin_date(long activity_begin_date) {
        this.activity_begin_date = activity_begin_date;
    }

    public long getActivity_end_date() {
        return activity_end_date;
    }

    public void setActivity_end_date(long activity_end_date) {
        this.activity_end_date = activity_end_date;
    }

    public String getBooth() {
        return booth;
    }

    public void setBooth(String booth) {
        this.booth = booth;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getOrder_use_status() {
        return order_use_status;
    }

    public void setOrder_use_status(String order_use_status) {
        this.order_use_status = order_use_status;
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

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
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

    public String getPrerogative_order_id() {
        return prerogative_order_id;
    }

    public void setPrerogative_order_id(String prerogative_order_id) {
        this.prerogative_order_id = prerogative_order_id;
    }

    public long getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(long begin_date) {
        this.begin_date = begin_date;
    }

    public String getConsume_amount() {
        return consume_amount;
    }

    public void setConsume_amount(String consume_amount) {
        this.consume_amount = consume_amount;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public long getEnd_date() {
        return end_date;
    }

    public void setEnd_date(long end_date) {
        this.end_date = end_date;
    }

    public String getExclusive_price() {
        return exclusive_price;
    }

    public void setExclusive_price(String exclusive_price) {
        this.exclusive_price = exclusive_price;
    }

    public int getIs_platform() {
        return is_platform;
    }

    public void setIs_platform(int is_platform) {
        this.is_platform = is_platform;
    }

    public String getStock_count() {
        return stock_count;
    }

    public void setStock_count(String stock_count) {
        this.stock_count = stock_count;
    }
}
