/*
 * Describes one of a merchant's goods with its image, a market price and a special price. A flag
 * decides whether the special price is shown, and the class itself applies no pricing logic.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 商家的商品；config_val 为 1 时显示家博价。
 */
public class HotGoods extends BaseBean {
    private int id;
    private String name;
    private String image_url;
    private float market_price;
    /**
     * Only meaningful to show when config_val is 1; the field is set either way.
     */
    private float special_price;
    /**
     * Only the value 1 turns on the special price; 0, the default when the field is absent, leaves
     * it hidden.
     */
    private int config_val;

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

    public int getConfig_val() {
        return config_val;
    }

    public void setConfig_val(int config_val) {
        this.config_val = config_val;
    }
}
