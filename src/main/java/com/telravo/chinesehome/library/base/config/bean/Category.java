/*
 * Pairs a config block's id and name with its list of entries; a block is picked by comparing
 * item_name or item_id, then only the fields that block fills are read.
 */
package com.telravo.chinesehome.library.base.config.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

import java.util.List;

/**
 * One block of the app home config: a block is found by its name (e.g. "moduleSwitch",
 * "category", "platformCategory") or by its id (e.g. 28 house types), and carries its entries in
 * item_data.
 */
public class Category extends BaseBean {

    private int item_id;
    private String item_name;
    /**
     * Null until set and returned by reference, so changes to the list change this block.
     */
    private List<CategoryItemData> item_data;

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public List<CategoryItemData> getItem_data() {
        return item_data;
    }

    public void setItem_data(List<CategoryItemData> item_data) {
        this.item_data = item_data;
    }
}
