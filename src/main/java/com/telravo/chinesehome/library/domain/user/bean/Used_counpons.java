/*
 * Serializable holder for one coupon record: ten private fields, each read and written through a
 * plain getter and setter that stores the value as given, with no validation, copying or derived
 * state.
 */
package com.telravo.chinesehome.library.domain.user.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape, and
 * adding, removing or retyping a field changes it for previously serialized data.
 */
public class Used_counpons implements Serializable {
    private String activity_id;
    /**
     * Stored as a raw long; nothing here checks that begin_date is not after end_date, and an
     * unset value reads as 0.
     */
    private long begin_date;
    private double consume_amount;
    private String coupon_id;
    private String coupon_name;
    /**
     * Unset, this int reads as 0, and the String fields read as null.
     */
    private int coupon_typeid;
    private double coupon_value;
    private long end_date;
    private String supplier_id;
    private String venue_cityid;

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public long getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(long begin_date) {
        this.begin_date = begin_date;
    }

    public double getConsume_amount() {
        return consume_amount;
    }

    public void setConsume_amount(double consume_amount) {
        this.consume_amount = consume_amount;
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

    public int getCoupon_typeid() {
        return coupon_typeid;
    }

    public void setCoupon_typeid(int coupon_typeid) {
        this.coupon_typeid = coupon_typeid;
    }

    public double getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(double coupon_value) {
        this.coupon_value = coupon_value;
    }

    public long getEnd_date() {
        return end_date;
    }

    public void setEnd_date(long end_date) {
        this.end_date = end_date;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getVenue_cityid() {
        return venue_cityid;
    }

    public void setVenue_cityid(String venue_cityid) {
        this.venue_cityid = venue_cityid;
    }
}
