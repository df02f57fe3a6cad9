/*
 * Holds one activity tag, a short label with its longer text, used on products and store
 * addresses.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 商家活动标签：name 是短标签（券、活动、特权、爆品），content 是说明。
 */
public class ShopActivityBean extends BaseBean {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
