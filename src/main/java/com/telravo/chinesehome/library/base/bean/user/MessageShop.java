/*
 * Holds a shop id and a type code, and derives the decoration-shop test from the type code alone.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * The shop a shop message is about.
 */
public class MessageShop extends BaseBean {

    /**
     * Int shop id, 0 until set.
     */
    private int id;
    /**
     * 1 decoration company, any other value a material (建材) shop.
     */
    private int shop_type_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShop_type_id() {
        return shop_type_id;
    }

    public void setShop_type_id(int shop_type_id) {
        this.shop_type_id = shop_type_id;
    }

    /**
     * Only shop_type_id 1 is a decoration shop; the default 0 is not.
     */
    public boolean isDecorateShop() {
        // For example, shop_type_id 2 gives false, and the shop counts as a material shop.
        return shop_type_id == 1;
    }
}
