/*
 * Holds one area as a string id and a display name, with no validation. The id is kept as a
 * string, so it is compared as text and not as a number.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 城市下的区域，品牌馆下拉筛选用；id 为 "0" 的是“全部”。
 */
public class Area extends BaseBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
