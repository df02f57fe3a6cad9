/*
 * Holds one detail image URL, which stays null until it is set.
 */
package com.telravo.chinesehome.library.domain.good.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 商品详情里的一张图。
 */
public class DetailImg extends BaseBean {
    private String image_url;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
