/*
 * Represents one coupon: its id and name, two money amounts held as doubles, a status code, a
 * usable time window and the supplier it belongs to.
 */
package com.calsaTo.model.home.entity;

import java.io.Serializable;

/**
 * 优惠券：status "0" 已领取/可用，"1" 已使用，"2" 已过期
 */
public class Couponity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String coupon_id;
    private String coupon_name;
    /**
     * A primitive double, so a missing value reads as 0.0.
     */
    private double par_value;
    /**
     * Kept as a double like par_value, so sums can carry binary rounding. For example, 0.1 + 0.2
     * gives 0.30000000000000004, so round before display or comparison.
     */
    private double consume_amount;
    /**
     * Compared as text, so "0", "1" and "2" must match exactly. A null value matches none of the
     * three states.
     */
    private String status;
    /**
     * Start and end times are plain strings. Their format is whatever was set, so parse them
     * before ordering or comparing them with a clock value.
     */
    private String use_start_time;
    private String use_end_time;
    /**
     * A string supplier id, the same kind of key as SaleOrderInfo's supplier_id, so a coupon is
     * matched to a supplier's order by string equality.
     */
    private String supplier_id;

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

    public double getPar_value() {
        return par_value;
    }

    public void setPar_value(double par_value) {
        this.par_value = par_value;
    }

    public double getConsume_amount() {
        return consume_amount;
    }

    public void setConsume_amount(double consume_amount) {
        this.consume_amount = consume_amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }
}
