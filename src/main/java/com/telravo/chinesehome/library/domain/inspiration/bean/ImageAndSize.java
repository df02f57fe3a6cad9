/*
 * Holds an image's raw width and height as ints. Both default to 0.
 */
package com.telravo.chinesehome.library.domain.inspiration.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 图片的原始宽高，用来算显示高度。
 */
public class ImageAndSize extends BaseBean {
    /**
     * Both values can be 0 when absent. Any ratio a caller forms from them must check width first.
     */
    private int width;
    private int height;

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
