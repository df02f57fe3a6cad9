/*
 * Bundles the shop page data with one store id, so a single object can carry both.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 打开门店地址页时传递的数据：商家主页信息和选中的门店 id。
 */
public class MerchantsAddressData extends BaseBean {
    /**
     * An int, so it reads as 0 when never set.
     */
    private int address_id;
    private ShopHome shopdata;

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public ShopHome getShopdata() {
        return shopdata;
    }

    public void setShopdata(ShopHome shopdata) {
        this.shopdata = shopdata;
    }
}
