/*
 * Holds one group of decoration constants: an integer group key and the list of items in that
 * group. Both values are set and read through plain accessors.
 */
package com.telravo.chinesehome.library.domain.category.zx.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

import java.util.List;

/**
 * 装修常量的一组（item_id 26 空间，27 风格，28 户型）。
 */
public class ZxCategory extends BaseBean {
    private int item_id;
    /**
     * The getter returns this same list reference, so a caller that edits it also changes this
     * object. The field stays null until the setter runs.
     */
    private List<ZxCategoryItem> item_data;

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public List<ZxCategoryItem> getItem_data() {
        return item_data;
    }

    public void setItem_data(List<ZxCategoryItem> item_data) {
        this.item_data = item_data;
    }
}
