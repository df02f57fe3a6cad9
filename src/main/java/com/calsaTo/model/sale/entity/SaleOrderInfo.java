/*
 * Describes one per-supplier part of an order submission. It names the supplier, an optional
 * coupon id and a message, and holds the Goodsumit entries for that supplier's goods.
 */
package com.calsaTo.model.sale.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 提交订单时按商家拆分的一单：商家、优惠券、留言与商品列表
 */
public class SaleOrderInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String supplier_id;
    private String supplier_name;
    /**
     * A string coupon id, matched against Couponity's coupon_id by text. It may be null when no
     * coupon is applied.
     */
    private String coupon_id;
    private String message;
    /**
     * The setter stores the caller's list reference, not a copy, so later changes to that list
     * show up here. Serializing this object also serializes every Goodsumit in the list.
     */
    private List<Goodsumit> productList;

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Goodsumit> getProductList() {
        return productList;
    }

    public void setProductList(List<Goodsumit> productList) {
        this.productList = productList;
    }
}
