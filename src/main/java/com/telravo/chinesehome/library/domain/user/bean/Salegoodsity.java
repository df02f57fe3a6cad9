/*
 * Order line-item bean holding name, number, type, quantity, image, price, earnest, discount and a
 * list of Specs. It only stores values, so the display rules in its doc comment are applied by
 * whatever code reads it.
 */
package com.telravo.chinesehome.library.domain.user.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

import java.util.List;

/**
 * 订单里的一件商品。goods_type 2 的商品显示 goods_num 而不是规格；discount_rate 小于 1 时显示折扣。
 */
public class Salegoodsity extends BaseBean {
    private String goods_name;
    private String goods_num;
    /**
     * Only the value 2 switches display to goods_num. An unset int reads 0, so an unfilled item
     * falls to the spec display.
     */
    private int goods_type;
    private int goods_quantity;
    private String small_img_app_url;
    /**
     * Unit price is a string while goods_earnest is a double, so the two cannot be combined
     * without parsing first.
     */
    private String unit_price;
    private double goods_earnest;
    /**
     * A rate of 1 means full price and a value such as 0.85 falls under the below-1 discount rule.
     * When never set, it reads 0.0.
     */
    private double discount_rate;
    /**
     * Stays null when never set, so readers need a null check before iterating.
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

    public double getGoods_earnest() {
        return goods_earnest;
    }

    public void setGoods_earnest(double goods_earnest) {
        this.goods_earnest = goods_earnest;
    }

    public double getDiscount_rate() {
        return discount_rate;
    }

    public void setDiscount_rate(double discount_rate) {
        this.discount_rate = discount_rate;
    }

    public List<Specs> getSpecs() {
        return specs;
    }

    public void setSpecs(List<Specs> specs) {
        this.specs = specs;
    }
}
