/*
 * Serializable holder for one guarantee entry: a string id and a description, with plain getters
 * and setters and no checks.
 */
package com.calsaTo.common.adapter;

import java.io.Serializable;

/**
 * 商品保障（正品保证、七天退换等）
 */
public class GoodEnsureity implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable while the field set
     * stays the same.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String desc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
