/*
 * Serializable bean for one province, city or district entry, with code, index and name all kept
 * as strings.
 */
package com.calsaTo.model.base;

import java.io.Serializable;

/**
 * 省/市/区县的一项：编码、索引与名称（读自地区 XML）
 */
public class RegionInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    /**
     * Kept as text, not a number, so any numeric use needs parsing first.
     */
    private String index;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
