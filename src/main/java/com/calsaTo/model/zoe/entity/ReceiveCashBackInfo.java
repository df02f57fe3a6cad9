/*
 * Holds one cashback code the user has claimed: its detail id, the code, brand and supplier, a
 * numeric status and an end time.
 */
package com.calsaTo.model.zoe.entity;

import java.io.Serializable;

/**
 * 我领取的返现码：status 0 为已申请，end_time 为毫秒
 */
public class ReceiveCashBackInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A primitive int like status, so unset values read 0. For status, 0 is also the applied
     * state, so a missing status looks applied.
     */
    private int card_detail_id;
    private String card_no;
    private String brand_name;
    /**
     * A string supplier id, compared by text with the other records' supplier_id fields.
     */
    private String supplier_id;
    private int status;
    /**
     * Milliseconds, so it compares directly with a millisecond clock. A value of 0 means no end
     * time was set and would read as already past.
     */
    private long end_time;

    public int getCard_detail_id() {
        return card_detail_id;
    }

    public void setCard_detail_id(int card_detail_id) {
        this.card_detail_id = card_detail_id;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }
}
