/*
 * Holds one advertisement record as plain fields: the banner image and title, a position, a module
 * type id, a redirect type and the width, high and image_size values. It has only accessors, with
 * no checks or derived values, and each setter stores its argument unchanged.
 */
package com.telravo.chinesehome.library.domain.home.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

public class Advertisement extends BaseBean {

    private int position;
    /**
     * Kept as an int, unlike the String redirect_type in HomeBanner.
     */
    private int redirect_type;
    private int image_size;
    private int width;
    private String banner_img;
    /**
     * Stored alongside width and image_size; nothing here computes one of these values from the
     * others.
     */
    private int high;
    private String banner_title;
    private int module_type_id;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getRedirect_type() {
        return redirect_type;
    }

    public void setRedirect_type(int redirect_type) {
        this.redirect_type = redirect_type;
    }

    public int getImage_size() {
        return image_size;
    }

    public void setImage_size(int image_size) {
        this.image_size = image_size;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getBanner_img() {
        return banner_img;
    }

    public void setBanner_img(String banner_img) {
        this.banner_img = banner_img;
    }

    public int getHigh() {
        return high;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public String getBanner_title() {
        return banner_title;
    }

    public void setBanner_title(String banner_title) {
        this.banner_title = banner_title;
    }

    public int getModule_type_id() {
        return module_type_id;
    }

    public void setModule_type_id(int module_type_id) {
        this.module_type_id = module_type_id;
    }
}
