/*
 * Holds one selectable spec option as an id, a name and a value string.
 */
package com.calsaTo.model.sale.entity;

import java.io.Serializable;

/**
 * 规格值（规格选择界面的一个选项）
 */
public class SpecsValues implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    /**
     * The display text of the option. Matching should use id, because two options may share a
     * value text.
     */
    private String value;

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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
