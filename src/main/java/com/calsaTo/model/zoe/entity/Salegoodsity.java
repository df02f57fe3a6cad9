/*
 * Holds one goods line of an order: its name, number and type, a quantity, a small image link and
 * a unit price string. It also has two nullable amounts (earnest and discount rate) and the specs
 * chosen for that line.
 */
package com.calsaTo.model.zoe.entity;

import com.calsaTo.model.sale.entity.Specs;
import java.io.Serializable;
import java.util.List;

/**
 * 订单中的一件商品
 */
public class Salegoodsity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String goods_name;
    /**
     * Despite the name, this is a string and is separate from goods_quantity. Code that needs a
     * count should read goods_quantity.
     */
    private String goods_num;
    private int goods_type;
    /**
     * A primitive int, so an unset quantity reads 0. A line total from unit_price would then be 0.
     */
    private int goods_quantity;
    private String small_img_app_url;
    /**
     * The price stays a string and must be parsed before multiplying. For example, "12.50" times
     * quantity 2 gives 25.00.
     */
    private String unit_price;
    /**
     * Boxed Doubles can be null. Unboxing a null into a double throws NullPointerException, so
     * check both amounts before using them.
     */
    private Double goods_earnest;
    private Double discount_rate;
    /**
     * Serializing the order line also serializes every Specs in this list. A null list means no
     * specs were chosen.
     */
    private List<Specs> specs;

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public int getGoods_quantity() {
        return goods_quantity;
    }

    public void setGoods_quantity(int goods_quantity) {
        this.goods_quantity = goods_quantity;
    }

    public String getSmall_img_app_url() {
        return small_img_app_url;
    }

    public void setSmall_img_app_url(String small_img_app_url) {
        this.small_img_app_url = small_img_app_url;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public Double getGoods_earnest() {
        return goods_earnest;
    }

    public void setGoods_earnest(Double goods_earnest) {
        this.goods_earnest = goods_earnest;
    }

    public Double getDiscount_rate() {
        return discount_rate;
    }

    public void setDiscount_rate(Double discount_rate) {
        this.discount_rate = discount_rate;
    }

    public List<Specs> getSpecs() {
        return specs;
    }

    public void setSpecs(List<Specs> specs) {
        this.specs = specs;
    }
}
