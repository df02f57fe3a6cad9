/*
 * Holds one bookable goods item: its name, image links, prices, stock, booking count, and an
 * is_get flag that canAppoint turns into a yes or no. Values pass through plain getters and
 * setters without checks. Three public fields sit outside the getter and setter pattern and hold
 * local state: two booleans that start false and an image list that starts null.
 */
package com.telravo.chinesehome.library.domain.express.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

import java.util.ArrayList;

public class Appoint extends BaseBean {
    private String big_img_app_url;
    /**
     * Market and special prices are double, while the low and high range below is float, so mixing
     * them in arithmetic widens the float values to double.
     */
    private double market_price;
    private double special_price;
    private String goods_name;
    private float goods_low_price;
    private float goods_high_price;
    private int supplier_id;
    //预约人数
    private int reserve_count;
    //库存量
    private int stock_num;
    private int goods_series_id;
    private String small_img_app_url;
    private int goods_type;
    private int venue_cityid;
    private String goods_image_url;
    //是否已预约
    private int is_get;

    public double getMarket_price() {
        return market_price;
    }

    public void setMarket_price(double market_price) {
        this.market_price = market_price;
    }

    public double getSpecial_price() {
        return special_price;
    }

    public void setSpecial_price(double special_price) {
        this.special_price = special_price;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getBig_img_app_url() {
        return big_img_app_url;
    }

    public void setBig_img_app_url(String big_img_app_url) {
        this.big_img_app_url = big_img_app_url;
    }

    public float getGoods_low_price() {
        return goods_low_price;
    }

    public void setGoods_low_price(float goods_low_price) {
        this.goods_low_price = goods_low_price;
    }

    public float getGoods_high_price() {
        return goods_high_price;
    }

    public void setGoods_high_price(float goods_high_price) {
        this.goods_high_price = goods_high_price;
    }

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

    public String getSmall_img_app_url() {
        return small_img_app_url;
    }

    public void setSmall_img_app_url(String small_img_app_url) {
        this.small_img_app_url = small_img_app_url;
    }

    public int getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public int getVenue_cityid() {
        return venue_cityid;
    }

    public void setVenue_cityid(int venue_cityid) {
        this.venue_cityid = venue_cityid;
    }

    public int getReserve_count() {
        return reserve_count;
    }

    public void setReserve_count(int reserve_count) {
        this.reserve_count = reserve_count;
    }

    public int getStock_num() {
        return stock_num;
    }

    public void setStock_num(int stock_num) {
        this.stock_num = stock_num;
    }

    public int getIs_get() {
        return is_get;
    }

    public void setIs_get(int is_get) {
        this.is_get = is_get;
    }

    //逻辑判断是否可以预约
    public boolean canAppoint() {
        // True only when is_get is 0; is_get 1 gives false, and since an unset int is 0, a fresh
        // object reports bookable.
        return is_get == 0 ? true : false;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }

    public void setGoods_image_url(String goods_image_url) {
        this.goods_image_url = goods_image_url;
    }

    //添加关注、添加点赞是否是本地更新
    public boolean bStared = false;
    /**
     * Starts false and has no getter or setter, so it is read and written directly.
     */
    public boolean bCollected = false;
    /**
     * Public and null until assigned, so readers must check for null before iterating.
     */
    public ArrayList<String> images;
}
