/*
 * Holds one item's data as plain fields, each with a getter and setter that read or write it
 * directly with no checks or conversion. It extends BaseBean and adds no behavior beyond these
 * accessors.
 */
package com.telravo.chinesehome.library.domain.good.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

import java.util.ArrayList;

public class AppointGood extends BaseBean {
    /**
     * The list is held by reference and stays null until setDetail_img is called.
     */
    private ArrayList<DetailImg> detail_img;
    /**
     * Both prices are float here, while HomeGood uses double; nothing checks that the high price
     * is at least the low one.
     */
    private float goods_high_price;
    private float goods_low_price;
    private String goods_name;
    /**
     * Int fields default to 0 when never set, so this class alone cannot tell 0 from a value that
     * was never given.
     */
    private int goods_series_id;
    private int goods_type;
    private int reserve_status;
    private int stock_num;
    private int supplier_id;
    private int venue_cityid;
    /**
     * String fields stay null until set.
     */
    private String big_img_app_url;
    private String small_img_app_url;
    private String goods_series_descr;
    private String goods_descr;


    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public ArrayList<DetailImg> getDetail_img() {
        return detail_img;
    }

    /**
     * Keeps the caller's list rather than a copy; passing null clears it.
     */
    public void setDetail_img(ArrayList<DetailImg> detail_img) {
        this.detail_img = detail_img;
    }

    public float getGoods_high_price() {
        return goods_high_price;
    }

    /**
     * Any float is stored as given, negative or NaN included.
     */
    public void setGoods_high_price(float goods_high_price) {
        this.goods_high_price = goods_high_price;
    }

    public float getGoods_low_price() {
        return goods_low_price;
    }

    public void setGoods_low_price(float goods_low_price) {
        this.goods_low_price = goods_low_price;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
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

    public int getReserve_status() {
        return reserve_status;
    }

    public void setReserve_status(int reserve_status) {
        this.reserve_status = reserve_status;
    }

    public int getStock_num() {
        return stock_num;
    }

    /**
     * Any int is stored as given; negative counts are not rejected.
     */
    public void setStock_num(int stock_num) {
        this.stock_num = stock_num;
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

    public String getBig_img_app_url() {
        return big_img_app_url;
    }

    public void setBig_img_app_url(String big_img_app_url) {
        this.big_img_app_url = big_img_app_url;
    }

    public String getSmall_img_app_url() {
        return small_img_app_url;
    }

    public void setSmall_img_app_url(String small_img_app_url) {
        this.small_img_app_url = small_img_app_url;
    }

    public String getGoods_series_descr() {
        return goods_series_descr;
    }

    public void setGoods_series_descr(String goods_series_descr) {
        this.goods_series_descr = goods_series_descr;
    }

    public String getGoods_descr() {
        return goods_descr;
    }

    /**
     * The given reference is stored as is, null included.
     */
    public void setGoods_descr(String goods_descr) {
        this.goods_descr = goods_descr;
    }
}
