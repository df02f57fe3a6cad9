/*
 * Pairs the label shown for a sort option with the integer that identifies it.
 */
package com.telravo.chinesehome.library.base.bean.sort;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * One sort option of the shop lists, e.g. "智能排序" or "离我最近": the name shown and the value sent
 * as the sort type.
 */
public class SortType extends BaseBean {

    private String name;
    /**
     * Stays 0 until set, so an option whose value was never filled in carries 0.
     */
    private int val;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVal() {
        return val;
    }

    public void setVal(int val) {
        this.val = val;
    }
}
