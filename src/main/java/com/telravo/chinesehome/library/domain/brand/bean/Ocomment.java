/*
 * Holds one reply under a review: who wrote it, its text and when it was posted.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 点评下的回复；type_id 1 为商家回复，其他为用户追评。create_time 为毫秒时间戳。
 */
public class Ocomment extends BaseBean {
    /**
     * Only 1 marks a merchant reply; 0, the default when the field is absent, reads as a user
     * follow-up.
     */
    private int type_id;
    private String content;
    private long create_time;

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
