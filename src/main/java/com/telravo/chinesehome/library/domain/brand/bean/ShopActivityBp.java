/*
 * Plain holder for one goods entry shown under a shop activity: series and type ids, stock count,
 * market and special prices, name, image and reserve status. It has only getters and setters, with
 * no derived logic. ShopActivityInfoMap carries a list of these next to the activity's coupons.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

public class ShopActivityBp extends BaseBean {
    private int goods_series_id;

    private int goods_type;

    private int stock_num;

    /**
     * Both prices are ints, so no fractional amount can be stored here.
     */
    private int market_price;

    private int special_price;

    private String goods_name ;

    private String show_image;

    /**
     * Raw status value; this class gives it no meaning, unlike ShopActivityList, which maps its
     * own reserve_status to an ApplyState.
     */
    private int reserve_status;

    public int getGoods_series_id() {
        return goods_series_id;
    }

    public void setGoods_series_id(int goods_series_id) {
        this.goods_series_id = goods_series_id;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public int getStock_num() {
        return stock_num;
    }

    public void setStock_num(int stock_num) {
        this.stock_num = stock_num;
    }

    public int getMarket_price() {
        return market_price;
    }

    public void setMarket_price(int market_price) {
        this.market_price = market_price;
    }

    public int getSpecial_price() {
        return special_price;
    }

    public void setSpecial_price(int special_price) {
        this.special_price = special_price;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getShow_image() {
        return show_image;
    }

    public void setShow_image(String show_image) {
        this.show_image = show_image;
    }

    public int getReserve_status() {
        return reserve_status;
    }

    public void setReserve_status(int reserve_status) {
        this.reserve_status = reserve_status;
    }
}
