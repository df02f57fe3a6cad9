/*
 * Holds one item's data as plain fields with direct getters and setters; no setter checks or
 * converts its value, and unset fields keep Java defaults: 0 for numbers, null for strings.
 */
package com.telravo.chinesehome.library.domain.good.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

public class HomeGood extends  BaseBean {
    private int category_id;
    /**
     * Kept as a long; nothing here applies a unit or a range to it.
     */
    private long end_time;
    private int goods_id;
    private int goods_series_id;
    private String goods_name;
    private String goods_title;
    private int is_get;
    /**
     * Both prices are double, so a value such as 0.1 may not be held exactly; no order between
     * them is enforced.
     */
    private double market_price;
    private double special_price;
    private int reserve_count;
    private int surplu_num;
    private String logo_url;
    private String brand_name;
    private String brand_logo;
    private int sold_num;

    /**
     * Returns the last value set, or 0 if none was.
     */
    public int getSold_num() {
        return sold_num;
    }

    public void setSold_num(int sold_num) {
        this.sold_num = sold_num;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getIs_get() {
        return is_get;
    }

    public void setIs_get(int is_get) {
        this.is_get = is_get;
    }

    public double getSpecial_price() {
        return special_price;
    }

    public void setSpecial_price(double special_price) {
        this.special_price = special_price;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public double getMarket_price() {
        return market_price;
    }

    public void setMarket_price(double market_price) {
        this.market_price = market_price;
    }

    public long getEnd_time() {
        return end_time;
    }

    /**
     * Stored as given, with no unit conversion or range check.
     */
    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getGoods_series_id() {
        return goods_series_id;
    }

    public void setGoods_series_id(int goods_series_id) {
        this.goods_series_id = goods_series_id;
    }

    public int getReserve_count() {
        return reserve_count;
    }

    public void setReserve_count(int reserve_count) {
        this.reserve_count = reserve_count;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public int getSurplu_num() {
        return surplu_num;
    }

    /**
     * Negative values are accepted as they are.
     */
    public void setSurplu_num(int surplu_num) {
        this.surplu_num = surplu_num;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    /**
     * Stores the given reference as is; null is allowed.
     */
    public void setBrand_logo(String brand_logo) {
        this.brand_logo = brand_logo;
    }
}
