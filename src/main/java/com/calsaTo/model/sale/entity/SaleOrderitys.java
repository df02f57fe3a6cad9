/*
 * Groups one supplier's order data: a consumption amount, an int flag isok, supplier id and name,
 * a message, a coupon id with its par_value, and a list of Goodsity items. Values pass straight
 * through the getters and setters, and the list reference is stored and returned as given.
 */
package com.calsaTo.model.sale.entity;

import com.calsaTo.model.entity.Goodsity;

import java.io.Serializable;
import java.util.List;

public class SaleOrderitys implements Serializable {
    /**
     * consume_amount and par_value are boxed Doubles that stay null until set, so unboxing them
     * without a check throws a NullPointerException.
     */
    private Double consume_amount;
    /**
     * isok is an int rather than a boolean, so it reads 0 when unset and accepts any value, not
     * just two.
     */
    private int isok;
    private String supplier_id;
    private String supplier_name;
    private String message;
    private String coupon_id;
    private List<Goodsity> productList;

    private Double par_value;

    public Double getPar_value() {
        return par_value;
    }

    public void setPar_value(Double par_value) {
        this.par_value = par_value;
    }

    public Double getConsume_amount() {
        return consume_amount;
    }

    public void setConsume_amount(Double consume_amount) {
        this.consume_amount = consume_amount;
    }

    public int getIsok() {
        return isok;
    }

    public void setIsok(int isok) {
        this.isok = isok;
    }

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public List<Goodsity> getProductList() {
        return productList;
    }

    public void setProductList(List<Goodsity> productList) {
        this.productList = productList;
    }
}
