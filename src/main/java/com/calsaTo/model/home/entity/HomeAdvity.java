/*
 * Describes one home-page banner entry with an int redirect type and an int sort value. The only
 * constructor takes five of the six fields, so banner_title stays null until setBanner_title is
 * called, and no no-argument constructor exists.
 */
package com.calsaTo.model.home.entity;

public class HomeAdvity {

    private int redirect_type;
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
    /**
     * Arguments run redirect_type, banner_content, banner_img, city_id, sort, which differs from
     * the field order above; the three middle arguments are all Strings, so swapping any two of
     * them still compiles.
     */
    public HomeAdvity(int redirect_type, String banner_content, String banner_img, String city_id,  int sort) {
        this.redirect_type = redirect_type;
        this.banner_content = banner_content;
        this.banner_img = banner_img;
        this.city_id = city_id;
        this.sort = sort;
    }

    public int getRedirect_type() {
        return redirect_type;
    }

    public void setRedirect_type(int redirect_type) {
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
}
