/*
 * Holds one goods entry for the booking lists: series id, name and is_get as strings, prices as
 * float, and counts as int. hasAppointed decides whether the entry is booked only by whether
 * is_get is null, never by what it contains. All other members are plain getters and setters.
 */
package com.telravo.chinesehome.library.domain.express.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

public class ExpressAppoint extends BaseBean {
    /**
     * Kept as a String here, while Appoint stores the series id as an int.
     */
    private String goods_series_id;
    private String goods_name;
    /**
     * A String, unlike the int is_get in Appoint; hasAppointed looks only at whether it is null.
     */
    private String is_get;
    private String logo_url;
    private float market_price;
    private int reserve_count;
    private int sold_num;
    private float special_price;
    private int stock_num;

    public String getGoods_series_id() {
        return goods_series_id;
    }

    public void setGoods_series_id(String goods_series_id) {
        this.goods_series_id = goods_series_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getIs_get() {
        return is_get;
    }

    public void setIs_get(String is_get) {
        this.is_get = is_get;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public float getMarket_price() {
        return market_price;
    }

    public void setMarket_price(float market_price) {
        this.market_price = market_price;
    }

    public int getReserve_count() {
        return reserve_count;
    }

    public void setReserve_count(int reserve_count) {
        this.reserve_count = reserve_count;
    }

    public int getSold_num() {
        return sold_num;
    }

    public void setSold_num(int sold_num) {
        this.sold_num = sold_num;
    }

    public float getSpecial_price() {
        return special_price;
    }

    public void setSpecial_price(float special_price) {
        this.special_price = special_price;
    }

    public int getStock_num() {
        return stock_num;
    }

    public void setStock_num(int stock_num) {
        this.stock_num = stock_num;
    }

    //是否已预约
    public boolean hasAppointed()
    {
        // True for any non-null is_get, so a value such as "0" still counts as booked; false only
        // when is_get is null.
        return is_get !=null?true:false;
    }
}
