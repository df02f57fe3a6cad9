/*
 * Holds one brand as an int id, a name and a logo URL, exposed through getters and setters that
 * keep the underscore spelling. An unset brand_id reads as 0, and the other fields are null until
 * set.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 品牌：id、名称和 logo，点开进入品牌详情。
 */
public class Brand extends BaseBean {
    private int brand_id;
    private String name;
    private String logo_url;

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }
}
