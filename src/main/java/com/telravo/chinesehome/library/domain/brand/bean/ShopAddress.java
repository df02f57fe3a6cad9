/*
 * Describes one store location of a merchant: name, address, coordinates, distance, opening days
 * and hours, photos and activity tags. get_shop_week_time() joins the two opening-time strings
 * into one line; the other members only store values.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

import java.util.List;

/**
 * 商家门店地址；distance 单位为米，lat/lon 为字符串。
 */
public class ShopAddress extends BaseBean {
    private int id;
    private String name;
    private String detail_address;
    /**
     * Latitude kept as text, so it has to be parsed before any map or distance use, and a bad
     * string fails only at that point.
     */
    private String lat;
    private String lon;
    /**
     * Whole metres, so 1500 means 1.5 km; it comes from the server and is not worked out from lat
     * and lon here.
     */
    private int distance;
    private String business_week;
    private String business_time;
    private List<String> poi_images;
    private List<ShopActivityBean> poi_activity;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public void setDetail_address(String detail_address) {
        this.detail_address = detail_address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getBusiness_week() {
        return business_week;
    }

    public void setBusiness_week(String business_week) {
        this.business_week = business_week;
    }

    public String getBusiness_time() {
        return business_time;
    }

    public void setBusiness_time(String business_time) {
        this.business_time = business_time;
    }

    public List<String> getPoi_images() {
        return poi_images;
    }

    public void setPoi_images(List<String> poi_images) {
        this.poi_images = poi_images;
    }

    public List<ShopActivityBean> getPoi_activity() {
        return poi_activity;
    }

    public void setPoi_activity(List<ShopActivityBean> poi_activity) {
        this.poi_activity = poi_activity;
    }

    /**
     * 营业时间：营业日和营业时段拼在一起，缺的一段不显示。
     */
    public String get_shop_week_time() {
        // A null is treated like an empty string, and surrounding spaces are cut, so "  " also
        // counts as missing.
        String week = business_week == null ? "" : business_week.trim();
        String time = business_time == null ? "" : business_time.trim();
        // The space goes in only when both parts are present, so there is never a stray leading or
        // trailing space.
        if (week.length() > 0 && time.length() > 0) {
            return week + " " + time;
        }
        // At least one part is empty here, so this yields the other part alone or "" if both are
        // missing; "Mon-Fri" with null hours gives "Mon-Fri".
        return week + time;
    }
}
