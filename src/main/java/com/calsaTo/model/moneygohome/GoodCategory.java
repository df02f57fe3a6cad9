/*
 * Pairs a cashback goods category id with its display name.
 */
package com.calsaTo.model.moneygohome;

import java.io.Serializable;

/**
 * 返现商品分类（id 为 -1 表示全部）
 */
public class GoodCategory implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A primitive int, so an unset id reads as 0. That is distinct from the -1 value that means
     * all categories.
     */
    private int id;
    private String category_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }
}
