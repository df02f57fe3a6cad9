/*
 * Getter/setter bean for one goods entry: goods_name, an int goods_series_id, a float
 * special_price and a price_unit string.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

public class BpGoodsInfo  extends BaseBean {

    private String goods_name;
    private int goods_series_id;
    /**
     * A float holds only an approximation of the price: 19.9f is stored as about 19.8999996, so
     * round it when formatting. It reads as 0.0 when unset.
     */
    private float special_price;
    private String price_unit;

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

    public float getSpecial_price() {
        return special_price;
    }

    public void setSpecial_price(float special_price) {
        this.special_price = special_price;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }
}
