/*
 * Pairs one goods id with an order quantity for submitting an order.
 */
package com.calsaTo.model.sale.entity;

import java.io.Serializable;

/**
 * 提交订单时的一件商品：商品 id 与数量
 */
public class Goodsumit implements Serializable {

    private static final long serialVersionUID = 1L;

    private String goods_id;
    /**
     * A boxed Integer, so it can be null. Unboxing a null into an int throws NullPointerException,
     * so check it before doing arithmetic.
     */
    private Integer quantity;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
}
