/*
 * Models one row of a brand detail list. Server data fills the goods fields (series id, name,
 * image, special price) or the store fields (name, city, address, phone, coordinates). Two
 * transient fields, set by list-building code, decide how the row is drawn: cellType chooses the
 * layout, and nextBrandDetail links the second goods item shown in the same row.
 */
package com.calsaTo.model.superbrand;

import java.io.Serializable;

/**
 * 超值品牌详情里的一项：推荐商品（cellType 0，一行两件，第二件为 nextBrandDetail）、
 * 门店（cellType 1）或空白分隔（cellType 2）
 */
public class BrandDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private String goods_series_id;
    private String goods_name;
    private String big_img_app_url;
    /**
     * Kept as a string exactly as received, so it must be parsed before any price arithmetic.
     */
    private String special_price;
    private String poi_name;
    private String city_name;
    private String address;
    private String phone;
    /**
     * Primitive doubles, so a missing coordinate reads as 0.0. A store with lat 0.0 and lon 0.0
     * cannot be told apart from one with no location.
     */
    private double lat;
    private double lon;
    /**
     * Transient, so Java serialization skips it and a deserialized copy reads 0. That value
     * selects the goods layout whatever the row was before.
     */
    private transient int cellType;
    /**
     * Also transient, so after deserialization it is null and a two-item goods row shows only its
     * first item. It is a plain reference, so linking rows never copies them.
     */
    private transient BrandDetail nextBrandDetail;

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

    public String getBig_img_app_url() {
        return big_img_app_url;
    }

    public void setBig_img_app_url(String big_img_app_url) {
        this.big_img_app_url = big_img_app_url;
    }

    public String getSpecial_price() {
        return special_price;
    }

    public void setSpecial_price(String special_price) {
        this.special_price = special_price;
    }

    public String getPoi_name() {
        return poi_name;
    }

    public void setPoi_name(String poi_name) {
        this.poi_name = poi_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public int getCellType() {
        return cellType;
    }

    public void setCellType(int cellType) {
        this.cellType = cellType;
    }

    public BrandDetail getNextBrandDetail() {
        return nextBrandDetail;
    }

    public void setNextBrandDetail(BrandDetail nextBrandDetail) {
        this.nextBrandDetail = nextBrandDetail;
    }
}
