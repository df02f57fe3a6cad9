/*
 * Holds one redemption code from a privilege order, with its status, times, refund amount and
 * merchant, city, session and order info. The statuses are String codes and the times are kept as
 * they arrive.
 */
package com.telravo.chinesehome.library.domain.privilege;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 特权订单的一个核销码。use_status："1" 待使用，"3" 已核销，"4" 退款成功，"5" 退款申请中。
 * use_time 为毫秒时间戳（0 表示未核销）；prerogative_use_time 为毫秒时间戳的字符串。
 */
public class CouponVerificationCode extends BaseBean {
    private String use_code;
    /**
     * Because this is a String, comparisons must use equals with "1", "3" and so on. A null status
     * matches none of them.
     */
    private String use_status;
    /**
     * This is a long that reads 0 when the code is unused, so check for 0 before formatting it as
     * a time.
     */
    private long use_time;
    /**
     * This is a String holding milliseconds. Converting it with Long.parseLong throws on null,
     * empty or non-numeric text.
     */
    private String prerogative_use_time;
    /**
     * Kept as text, so no rounding happens here. Parse it before doing any arithmetic.
     */
    private String refund_amount;
    private String supplier_name;
    private String brand_name;
    private String city_name;
    /**
     * This is a raw String. It is read only as text by callers.
     */
    private String session;
    /**
     * This is separate from use_code. An order number can cover several codes.
     */
    private String jb_order_num;

    public String getUse_code() {
        return use_code;
    }

    public void setUse_code(String use_code) {
        this.use_code = use_code;
    }

    public String getUse_status() {
        return use_status;
    }

    public void setUse_status(String use_status) {
        this.use_status = use_status;
    }

    public long getUse_time() {
        return use_time;
    }

    public void setUse_time(long use_time) {
        this.use_time = use_time;
    }

    public String getPrerogative_use_time() {
        return prerogative_use_time;
    }

    public void setPrerogative_use_time(String prerogative_use_time) {
        this.prerogative_use_time = prerogative_use_time;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getJb_order_num() {
        return jb_order_num;
    }

    public void setJb_order_num(String jb_order_num) {
        this.jb_order_num = jb_order_num;
    }
}
