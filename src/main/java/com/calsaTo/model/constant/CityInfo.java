/*
 * Serializable bean for one city in the opened-city list. Every field, including the hot flag and
 * the ordering, is kept as a String with plain accessors.
 */
package com.calsaTo.model.constant;

import java.io.Serializable;

/**
 * 城市信息：开通城市列表的一项，也存放在本地的 cityInfo 中
 */
public class CityInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Field names keep snake_case, matching the key style of the list entries.
     */
    private String city_id;
    private String city_name;
    private String city_code;
    private String city_py;
    /**
     * A text flag, not a boolean, so callers compare its string value.
     */
    private String is_hot;
    /**
     * Ordering stored as text; "10" sorts before "9" unless it is parsed to a number first.
     */
    private String order;

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getCity_py() {
        return city_py;
    }

    public void setCity_py(String city_py) {
        this.city_py = city_py;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
