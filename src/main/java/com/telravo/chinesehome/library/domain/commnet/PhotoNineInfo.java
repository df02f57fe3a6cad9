/*
 * Wraps one image URL and exposes it through NineImageUrl. getImg_url and getNineImageUrl always
 * return the same value.
 */
package com.telravo.chinesehome.library.domain.commnet;

import com.telravo.chinesehome.library.base.bean.BaseBean;
import com.telravo.chinesehome.library.base.widget.interfaces.NineImageUrl;

/**
 * 大图浏览用的一张图片。
 */
public class PhotoNineInfo extends BaseBean implements NineImageUrl {
    private String img_url;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    /**
     * Returns the same field as getImg_url, so a null URL passes through unchanged.
     */
    @Override
    public String getNineImageUrl() {
        return img_url;
    }
}
