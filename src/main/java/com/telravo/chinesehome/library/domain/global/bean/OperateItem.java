/*
 * Represents one operation slot on the home screen: a string id, an int type, a title, a subtitle
 * and an image URL.
 */
package com.telravo.chinesehome.library.domain.global.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 首页运营位里的一项；id 同时是跳转类型。
 */
public class OperateItem extends BaseBean {
    /**
     * This is a String even though the class comment uses it as a jump type. Compare it with
     * equals and allow for null.
     */
    private String id;
    /**
     * This is separate from id, and nothing here relates the two values. Defaults to 0 when
     * absent.
     */
    private int type;
    private String item_name;
    private String sub_item_name;
    private String item_image_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getSub_item_name() {
        return sub_item_name;
    }

    public void setSub_item_name(String sub_item_name) {
        this.sub_item_name = sub_item_name;
    }

    public String getItem_image_url() {
        return item_image_url;
    }

    public void setItem_image_url(String item_image_url) {
        this.item_image_url = item_image_url;
    }
}
