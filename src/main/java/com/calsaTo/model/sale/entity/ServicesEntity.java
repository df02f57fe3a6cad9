/*
 * Describes one service offered with a goods item as an id, a name and a description string.
 */
package com.calsaTo.model.sale.entity;

import java.io.Serializable;

/**
 * 商品提供的服务（如送货、安装）
 */
public class ServicesEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    /**
     * The description is free text and may be null when the service has no extra explanation.
     */
    private String desc;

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
