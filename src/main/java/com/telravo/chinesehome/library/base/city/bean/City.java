/*
 * Holds a city's ids, names, codes and position, plus a default mark and a shop mode; isSimpleShop
 * turns the shop mode into the one check callers need.
 */
package com.telravo.chinesehome.library.base.city.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * A city of the city list, the selected city (kept in the disk cache) or the located one (only
 * name and position). Some callers read id, city_id and istheone as fields, so those stay public.
 */
public class City extends BaseBean {

    /**
     * Fixed so the copy kept in the disk cache still deserializes after compatible changes to this
     * class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Shop mode of a city whose shops only have the simple detail page.
     */
    public static final int SHOP_TYPE_SIMPLE = 1;

    /**
     * Two separate id fields, set independently; nothing here keeps them equal.
     */
    public int id;
    public int city_id;
    private String city_name;
    // 城市拼音简写, 用于分享链接, 如 "sh"
    private String city_py;
    // 城市区号
    private String city_code;
    /**
     * lat and lon are kept as text and stay null until set, so parse them before using them as
     * numbers.
     */
    private String lat;
    private String lon;
    /**
     * Marks the default city.
     */
    public boolean istheone;
    /**
     * 1 simple-shop city, 2 full shop pages.
     */
    private int shop_type_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCity_py() {
        return city_py;
    }

    public void setCity_py(String city_py) {
        this.city_py = city_py;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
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

    public int getShop_type_id() {
        return shop_type_id;
    }

    public void setShop_type_id(int shop_type_id) {
        this.shop_type_id = shop_type_id;
    }

    /**
     * True when the city's shops are shown in the simple-shop mode (shop_type_id 1).
     */
    public boolean isSimpleShop() {
        // Only 1 gives true; 2 and the default 0 of an unset city both give false, so an unset
        // city is not treated as a simple-shop city.
        return shop_type_id == SHOP_TYPE_SIMPLE;
    }
}
