/*
 * Extends the list info map for a shop's comment detail with the shop's ShopInfo and its Brand, so
 * one paged result carries both beside the paging data.
 */
package com.telravo.chinesehome.library.domain.commnet;

import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;
import com.telravo.chinesehome.library.domain.brand.bean.Brand;

/**
 * 商家点评详情分野
 */

public class ShopCommentInfoMap extends BaseListInfoMap {


    /**
     * Both fields stay null until their setters run, and nothing here checks that the shop and the
     * brand belong together.
     */
    private ShopInfo shop_info;
    private Brand brand_info;

    public Brand getBrand_info() {
        return brand_info;
    }

    public void setBrand_info(Brand brand_info) {
        this.brand_info = brand_info;
    }

    public ShopInfo getShop_info() {
        return shop_info;
    }

    public void setShop_info(ShopInfo shop_info) {
        this.shop_info = shop_info;
    }
}
