/*
 * Holds one image from a merchant feed post with its pixel size.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 商家动态里的图片，宽高用于按比例计算显示高度。
 */
public class MitoImage extends BaseBean {
    private String image_url;
    /**
     * Display height is view width × height / width; a 1080 by 720 image shown 360 px wide is 240
     * px tall. A width of 0 would divide by zero.
     */
    private int width;
    private int height;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
