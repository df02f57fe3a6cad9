/*
 * Extends BaseInfoMap with one ZxShopInfo under zx_shop_info, returned as set, null included.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseInfoMap;

public class ZxShopInfoMap extends BaseInfoMap{

    private ZxShopInfo zx_shop_info;

    public ZxShopInfo getZx_shop_info() {
        return zx_shop_info;
    }

    public void setZx_shop_info(ZxShopInfo zx_shop_info) {
        this.zx_shop_info = zx_shop_info;
    }

}
