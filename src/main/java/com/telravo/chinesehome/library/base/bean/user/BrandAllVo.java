/*
 * Holds a single field, the brand logo URL, with a plain getter and setter.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * The brand of an appointment record; only its logo is shown.
 */
public class BrandAllVo extends BaseBean {

    // 品牌logo
    private String logo_url;

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }
}
