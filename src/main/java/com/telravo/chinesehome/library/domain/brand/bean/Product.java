/*
 * Describes one product for lists, favourites and the detail page. Because these views share the
 * class, any field may be left unset by a given reply. It implements IUserCollection, so favourite
 * handling can get a type and a source id from it without knowing its fields. The type is always
 * "8" and the source id is goods_id, not the numeric id, so both ids must be kept filled where
 * favourites are used.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;
import com.telravo.chinesehome.library.domain.user.usecase.IUserCollection;

import java.util.List;

/**
 * 商品：列表、收藏和详情共用。收藏类型为 8，收藏时以 goods_id 为来源 id。
 * config_val 为 1 时显示家博价；goods_type 区分普通商品、预约商品和爆款。
 */
public class Product extends BaseBean implements IUserCollection {
    /**
     * Numeric id, distinct from goods_id; the favourite calls do not use it.
     */
    private int id;
    /**
     * A String id, and the one returned by c_source_id().
     */
    private String goods_id;
    private int goods_series_id;
    private String goods_name;
    private String goods_title;
    private String name;
    /**
     * Tells plain, reservable and hot goods apart; the class keeps the number and does not branch
     * on it.
     */
    private int goods_type;
    private int shop_id;
    private String image_url;
    private float market_price;
    private float special_price;
    /**
     * Only 1 shows special_price, as on HotGoods.
     */
    private int config_val;
    /**
     * An int flag sent by the server; nothing here turns it into a boolean or updates it after a
     * favourite call.
     */
    private int is_collected;
    /**
     * Image URLs for the top gallery, separate from the detail images below.
     */
    private List<String> window_image;
    private List<String> goods_detail_image;
    /**
     * Activity tags for the shop that sells this product, each with a short name and a
     * description.
     */
    private List<ShopActivityBean> shop_activity;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public int getGoods_series_id() {
        return goods_series_id;
    }

    public void setGoods_series_id(int goods_series_id) {
        this.goods_series_id = goods_series_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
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

    public int getConfig_val() {
        return config_val;
    }

    public void setConfig_val(int config_val) {
        this.config_val = config_val;
    }

    public int getIs_collected() {
        return is_collected;
    }

    public void setIs_collected(int is_collected) {
        this.is_collected = is_collected;
    }

    public List<String> getWindow_image() {
        return window_image;
    }

    public void setWindow_image(List<String> window_image) {
        this.window_image = window_image;
    }

    public List<String> getGoods_detail_image() {
        return goods_detail_image;
    }

    public void setGoods_detail_image(List<String> goods_detail_image) {
        this.goods_detail_image = goods_detail_image;
    }

    public List<ShopActivityBean> getShop_activity() {
        return shop_activity;
    }

    public void setShop_activity(List<ShopActivityBean> shop_activity) {
        this.shop_activity = shop_activity;
    }

    @Override
    public String c_type_id() {
        // A fixed constant, so every product is filed under the same favourite type however it was
        // loaded.
        return "8";
    }

    @Override
    public String c_source_id() {
        // Returns goods_id as it stands, so a product whose goods_id was never set gives null
        // here.
        return goods_id;
    }
}
