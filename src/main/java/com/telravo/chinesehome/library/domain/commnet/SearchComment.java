/*
 * Carries one shop from a search result: its id, type id, name and logo URL, all held as plain
 * fields with accessors.
 */
package com.telravo.chinesehome.library.domain.commnet;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 点评搜索结果里的商家；shop_type_id 1 为装修公司。
 */
public class SearchComment extends BaseBean {
    /**
     * This is a primitive int, so a missing value reads as 0, never null.
     */
    private int shop_id;
    /**
     * Defaults to 0 when unset, which does not match the type value 1 named in the class comment.
     */
    private int shop_type_id;
    private String shop_name;
    /**
     * Holds a URL string that stays null until set. Callers loading the logo must allow for that.
     */
    private String logo_url;

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getShop_type_id() {
        return shop_type_id;
    }

    public void setShop_type_id(int shop_type_id) {
        this.shop_type_id = shop_type_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }
}
