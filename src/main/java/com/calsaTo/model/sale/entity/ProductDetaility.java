/*
 * Carries the details of one product for sale: identity, title, two description fields, numbering,
 * three prices with their unit, stock, purchase limit, sold count and a list of Specs entries.
 * Every scalar is a String, even prices and counts, and the accessors pass values through
 * unchanged. Any arithmetic therefore needs the caller to parse them first and to handle null or
 * non-numeric text.
 */
package com.calsaTo.model.sale.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so serialization derives one from the class structure; writing
 * an instance succeeds only if the object held in specs, and each of its elements, is serializable
 * at run time.
 */
public class ProductDetaility implements Serializable{

    private String  goods_id;//	商品ID
    private String  goods_title;//			商品名称
    private String  goods_descr;//			商品描述
    private String  goods_descr_app;//			商品详情url
    private String  goods_series_id;//		商品编号
    private String  goods_num;//			商品数量
    /**
     * The three prices are independent strings; nothing here checks that special_price or
     * promise_price is below market_price.
     */
    private String  market_price;//		市场价
    private String  special_price;//		特价
    private String  promise_price;//		承诺价
    private String  price_unit;//			价格单位
    /**
     * goods_stock, limit_num and sold_num are stored independently as text, and no setter updates
     * one when another changes.
     */
    private String  goods_stock;//			剩余库存
    private String  limit_num;//			限购数量
    private String  sold_num;//			已售数量
    private List<Specs> specs;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getGoods_descr() {
        return goods_descr;
    }

    public void setGoods_descr(String goods_descr) {
        this.goods_descr = goods_descr;
    }

    public String getGoods_descr_app() {
        return goods_descr_app;
    }

    public void setGoods_descr_app(String goods_descr_app) {
        this.goods_descr_app = goods_descr_app;
    }

    public String getGoods_series_id() {
        return goods_series_id;
    }

    public void setGoods_series_id(String goods_series_id) {
        this.goods_series_id = goods_series_id;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getSpecial_price() {
        return special_price;
    }

    public void setSpecial_price(String special_price) {
        this.special_price = special_price;
    }

    public String getPromise_price() {
        return promise_price;
    }

    public void setPromise_price(String promise_price) {
        this.promise_price = promise_price;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public String getGoods_stock() {
        return goods_stock;
    }

    public void setGoods_stock(String goods_stock) {
        this.goods_stock = goods_stock;
    }

    public String getLimit_num() {
        return limit_num;
    }

    public void setLimit_num(String limit_num) {
        this.limit_num = limit_num;
    }

    public String getSold_num() {
        return sold_num;
    }

    public void setSold_num(String sold_num) {
        this.sold_num = sold_num;
    }

    public List<Specs> getSpecs() {
        return specs;
    }

    public void setSpecs(List<Specs> specs) {
        this.specs = specs;
    }
}
