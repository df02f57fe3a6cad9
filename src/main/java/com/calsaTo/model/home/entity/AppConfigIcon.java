/*
 * Describes one home-page navigation icon: its id, title, icon, and a content value read together
 * with nav_type. It also carries a city id and a banner title. Every field is a string passed
 * through plain getters and setters.
 */
package com.calsaTo.model.home.entity;

import java.io.Serializable;

/**
 * 首页导航图标配置：nav_type 决定点击后打开的页面，content 为链接或活动 id
 */
public class AppConfigIcon implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String icon;
    /**
     * The meaning of this value depends on nav_type: for some types it is a link and for others an
     * activity id. Read nav_type first.
     */
    private String content;
    /**
     * Matched by text, so the string value must equal a known type exactly. A null or unrecognized
     * value maps to no page.
     */
    private String nav_type;
    /**
     * A string id, so comparisons against a current city id must be string equality, not numeric.
     */
    private String city_id;
    /**
     * An optional heading; it may be null when the icon has no banner.
     */
    private String banner_title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNav_type() {
        return nav_type;
    }

    public void setNav_type(String nav_type) {
        this.nav_type = nav_type;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getBanner_title() {
        return banner_title;
    }

    public void setBanner_title(String banner_title) {
        this.banner_title = banner_title;
    }
}
