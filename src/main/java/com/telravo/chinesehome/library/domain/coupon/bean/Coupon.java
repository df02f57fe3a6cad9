/*
 * Describes one coupon: its ids and names, the brand it belongs to, its amounts, its validity
 * window and its claim state. An optional PrivilegeCouponList lets the same type carry a different
 * kind of coupon. The class computes nothing. Every rule about what the integer codes mean, and
 * how the time strings are parsed, lives in the code that reads these fields.
 */
package com.telravo.chinesehome.library.domain.coupon.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;
import com.telravo.chinesehome.library.domain.privilege.PrivilegeCouponList;

/**
 * 优惠券。supplier_id 不大于 0 的是平台券。is_need_coupon 0 可领取，1 已领取，其他已领完；
 * logic_counpon_status 0 可领取，1 已领取；use_start_time/use_end_time 形如 "yyyy-MM-dd HH:mm:ss"。
 * 家博会页把特权券也包成 Coupon 放进同一个列表，这时 privilegeCoupon 不为空。
 */
public class Coupon extends BaseBean {
    /**
     * This is a String, while supplier_id and brand_id are ints. Compare it with equals, not ==.
     */
    private String coupon_id;
    private String coupon_name;
    /**
     * This field is separate from coupon_name, and neither is derived from the other. A reader
     * that wants a display name has to choose one and handle the other being null.
     */
    private String name;
    /**
     * Defaults to 0 when absent. Under the rule in the class comment (not greater than 0), a
     * missing supplier therefore reads as a platform coupon.
     */
    private int supplier_id;
    private int brand_id;
    private String brand_name;
    private String brand_logo_url;
    /**
     * Both amounts are whole ints, so no fractional value can be stored here.
     */
    private int consume_amount;
    private int par_value;
    /**
     * Both times are kept as raw strings. Comparing them or checking whether a coupon is still
     * valid needs parsing in the pattern given in the class comment, and a parse can fail on null
     * or malformed text.
     */
    private String use_start_time;
    private String use_end_time;
    /**
     * Defaults to 0, which the class comment treats as "can be claimed". A value missing from the
     * data cannot be told apart from a real 0.
     */
    private int is_need_coupon;
    /**
     * This is independent of is_need_coupon. Both fields can be set at once, so callers must
     * decide which one drives the display.
     */
    private int logic_counpon_status;
    /**
     * This is a plain int with no meaning defined in this class. Its values are interpreted only
     * by callers.
     */
    private int logic_counpon_type;
    /**
     * Null for an ordinary coupon. When it is set, the object is a wrapper, and the other fields
     * may be unset.
     */
    private PrivilegeCouponList privilegeCoupon;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_logo_url() {
        return brand_logo_url;
    }

    public void setBrand_logo_url(String brand_logo_url) {
        this.brand_logo_url = brand_logo_url;
    }

    public int getConsume_amount() {
        return consume_amount;
    }

    public void setConsume_amount(int consume_amount) {
        this.consume_amount = consume_amount;
    }

    public int getPar_value() {
        return par_value;
    }

    public void setPar_value(int par_value) {
        this.par_value = par_value;
    }

    public String getUse_start_time() {
        return use_start_time;
    }

    public void setUse_start_time(String use_start_time) {
        this.use_start_time = use_start_time;
    }

    public String getUse_end_time() {
        return use_end_time;
    }

    public void setUse_end_time(String use_end_time) {
        this.use_end_time = use_end_time;
    }

    public int getIs_need_coupon() {
        return is_need_coupon;
    }

    public void setIs_need_coupon(int is_need_coupon) {
        this.is_need_coupon = is_need_coupon;
    }

    public int getLogic_counpon_status() {
        return logic_counpon_status;
    }

    public void setLogic_counpon_status(int logic_counpon_status) {
        this.logic_counpon_status = logic_counpon_status;
    }

    public int getLogic_counpon_type() {
        return logic_counpon_type;
    }

    public void setLogic_counpon_type(int logic_counpon_type) {
        this.logic_counpon_type = logic_counpon_type;
    }

    public PrivilegeCouponList getPrivilegeCoupon() {
        return privilegeCoupon;
    }

    public void setPrivilegeCoupon(PrivilegeCouponList privilegeCoupon) {
        this.privilegeCoupon = privilegeCoupon;
    }
}
