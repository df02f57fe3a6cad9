/*
 * Holds one named group of a cashback detail reply as a name and an untyped data value.
 */
package com.calsaTo.model.zoe.entity;

import java.io.Serializable;

/**
 * 我的返现明细中的一组：item_name 为 "cash_back"（返现记录）、"cards"（返现卡）等，
 * item_data 为该组的原始数据（再转成 JSON 交给各页面解析）
 */
public class UserCashBackDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private String item_name;
    /**
     * Typed as Object so any reply shape fits. It may be a map, a list or null, so check the type
     * before casting.
     */
    private Object item_data;

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public Object getItem_data() {
        return item_data;
    }

    public void setItem_data(Object item_data) {
        this.item_data = item_data;
    }
}
