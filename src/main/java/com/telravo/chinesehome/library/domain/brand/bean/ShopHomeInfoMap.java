/*
 * Extends BaseInfoMap with a single ShopHome, kept under jc_shop_info and returned as set, null
 * included.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseInfoMap;

public class ShopHomeInfoMap extends BaseInfoMap {
    private ShopHome jc_shop_info;

    public ShopHome getJc_shop_info() {
        return jc_shop_info;
    }

    public void setJc_shop_info(ShopHome jc_shop_info) {
        this.jc_shop_info = jc_shop_info;
    }
}
