/*
 * Carries the order id and the two amounts returned when an order is created, all kept as strings.
 */
package com.calsaTo.model.entity;

import java.io.Serializable;

/**
 * 新建订单返回的订单摘要
 */
public class OrderList implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orderid;
    /**
     * Amounts stay as received, so arithmetic needs parsing first. For example, "100.00" must
     * become a number before it can be added to total.
     */
    private String earnest;
    private String total;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getEarnest() {
        return earnest;
    }

    public void setEarnest(String earnest) {
        this.earnest = earnest;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
