/*
 * Holds one shop coupon attached to a privilege product as plain fields with getters and setters
 * and no checks or conversions. The code gives no range or meaning for the ids, amounts and
 * statuses; whatever values are set are returned unchanged. The accessor names follow the field
 * names exactly, including the underscores and the spelling of logic_counpon_status.
 */
package com.telravo.chinesehome.library.data.privilege;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 特权商品详情里附带的商家优惠券；coupon_type 0 为平台券，其他为品牌券。
 * logic_counpon_status: 0 可领取，1 已领取，其他为已领完。
 */
public class PriShopCoupon extends BaseBean {
    /**
     * Ids are ints, so an unset coupon or brand reads as 0.
     */
    private int coupon_id;
    private String coupon_name;
    private int coupon_type;
    private int brand_id;
    private String brand_name;
    private String brand_logo_url;
    /**
     * Kept apart from coupon_name; each has its own accessor.
     */
    private String name;
    /**
     * Both amounts are whole ints, so fractional values cannot be stored here.
     */
    private int consume_amount;
    private int par_value;
    /**
     * An unset value reads as 0, the same as a set 0.
     */
    private int logic_counpon_status;
    /**
     * The validity times stay strings, and no parsing or format check happens in this class.
     */
    private String use_start_time;
    private String use_end_time;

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

    public int getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(int coupon_type) {
        this.coupon_type = coupon_type;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getLogic_counpon_status() {
        return logic_counpon_status;
    }

    public void setLogic_counpon_status(int logic_counpon_status) {
        this.logic_counpon_status = logic_counpon_status;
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
}
