/*
 * Represents one selectable entry as an integer id and a display name. Two shared constants and a
 * factory method supply the fixed entries that callers put next to the data-driven ones.
 */
package com.telravo.chinesehome.library.domain.category.zx.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 装修常量里的一项（某个空间、风格或户型），也用作排序选项。
 * 每组前面会插入一个 category_id 为 0 的“全部”；排序用最热（1）和最新（2）两项。
 */
public class ZxCategoryItem extends BaseBean {
    /**
     * 最热，也是默认排序。
     */
    public static final ZxCategoryItem hotestZxCategoryItem = new ZxCategoryItem(1, "最热");
    /**
     * This is a single shared static instance, like the one above. A setter call on either
     * constant changes it for every user, so both must be treated as read-only.
     */
    public static final ZxCategoryItem newestZxCategoryItem = new ZxCategoryItem(2, "最新");

    /**
     * Leaves category_id at 0 and category_name null until the setters fill them. A bare instance
     * therefore has the same id as the "all" entry.
     */
    public ZxCategoryItem() {
    }

    public ZxCategoryItem(int category_id, String category_name) {
        this.category_id = category_id;
        this.category_name = category_name;
    }

    /**
     * 每次新建，调用方会把它插到列表最前面。
     */
    public static ZxCategoryItem getDefaultAllCategoryItem() {
        // Builds a new object on each call. Inserting the result into several lists never makes
        // them share one mutable item.
        return new ZxCategoryItem(0, "全部");
    }

    private int category_id;
    private String category_name;

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }
}
