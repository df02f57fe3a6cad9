/*
 * Adds goods_info to the shared info-map base, so a product detail reply can be read.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseInfoMap;

/**
 * 商品详情接口的 infoMap。
 */
public class ProductInfoMap extends BaseInfoMap {
    private Product goods_info;

    public Product getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(Product goods_info) {
        this.goods_info = goods_info;
    }
}
