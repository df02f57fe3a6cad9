/*
 * Describes one special-offer or hot item from a building-materials merchant: name, image, market
 * and special prices, reservation count and status, and stock. All values are plain fields with
 * getters and setters, and no state is derived here.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 建材商家的特价/爆款商品；reserve_status 0 未预约，1 已预约，2 已约满。
 */
public class JcSpecialInfo extends BaseBean {
    private int id;
    private String name;
    private String image_url;
    private float market_price;
    private float special_price;
    /**
     * Number of reservations so far, kept apart from reserve_status; the full state is read from
     * the status field, not worked out from this count.
     */
    private int reserve_count;
    /**
     * The three values 0, 1 and 2 line up in order with ApplyState NEVER_APPLY, ALREADY_APPLIED
     * and APPLY_FULL, but no conversion between them is done here.
     */
    private int reserve_status;
    /**
     * Stock on hand, separate from both the count and the status.
     */
    private int stock_num;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public float getMarket_price() {
        return market_price;
    }

    public void setMarket_price(float market_price) {
        this.market_price = market_price;
    }

    public float getSpecial_price() {
        return special_price;
    }

    public void setSpecial_price(float special_price) {
        this.special_price = special_price;
    }

    public int getReserve_count() {
        return reserve_count;
    }

    public void setReserve_count(int reserve_count) {
        this.reserve_count = reserve_count;
    }

    public int getReserve_status() {
        return reserve_status;
    }

    public void setReserve_status(int reserve_status) {
        this.reserve_status = reserve_status;
    }

    public int getStock_num() {
        return stock_num;
    }

    public void setStock_num(int stock_num) {
        this.stock_num = stock_num;
    }
}
