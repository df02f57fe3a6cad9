/*
 * Groups operation slots under one layout type. The list order is the order in which the items are
 * laid out.
 */
package com.telravo.chinesehome.library.domain.global.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

import java.util.List;

/**
 * 一组运营位，type 决定显示样式（0 八宫格，1 一加二，……）。
 */
public class OperateItemWrap extends BaseBean {
    private int type;
    /**
     * Null until set. The getter returns the stored list itself, not a copy.
     */
    private List<OperateItem> operateItemList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<OperateItem> getOperateItemList() {
        return operateItemList;
    }

    public void setOperateItemList(List<OperateItem> operateItemList) {
        this.operateItemList = operateItemList;
    }
}
