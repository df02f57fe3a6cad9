/*
 * Holds one home banner as plain fields: image, title and content strings, a city id, an int sort
 * value and a redirect type. It has only accessors: nothing here orders banners by sort or filters
 * them by city_id, and each setter stores its argument unchanged.
 */
package com.telravo.chinesehome.library.domain.home.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

public class HomeBanner extends BaseBean {

    /**
     * Kept as a String here, whereas Advertisement holds redirect_type as an int.
     */
    private String redirect_type;

    public String getRedirect_type() {
        return redirect_type;
    }

    public void setRedirect_type(String redirect_type) {
        this.redirect_type = redirect_type;
    }

    public String getBanner_content() {
        return banner_content;
    }

    public void setBanner_content(String banner_content) {
        this.banner_content = banner_content;
    }

    public String getBanner_img() {
        return banner_img;
    }

    public void setBanner_img(String banner_img) {
        this.banner_img = banner_img;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    private String banner_content;
    private String banner_img;
    private int sort;
    private String city_id;
    private String banner_title;

    public String getBanner_title() {
        return banner_title;
    }

    public void setBanner_title(String banner_title) {
        this.banner_title = banner_title;
    }
}
