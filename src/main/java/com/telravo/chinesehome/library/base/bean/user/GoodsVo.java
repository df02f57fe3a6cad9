/*
 * Holds the three goods values of an appointment record as plain strings with getters and setters,
 * so nothing here parses, formats or checks a price.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * The goods of an appointment record: picture, special price and market price. Prices are kept as
 * the text the payload sends.
 */
public class GoodsVo extends BaseBean {

    /**
     * Picture address kept as given, with no check, so it stays null until set.
     */
    private String image_url;
    // 特价
    private String special_price;
    // 原价
    private String market_price;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getSpecial_price() {
        return special_price;
    }

    public void setSpecial_price(String special_price) {
        this.special_price = special_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }
}
