/*
 * Bean for a single system message: id, text and send time, all stored as given.
 */
package com.telravo.chinesehome.library.domain.user.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 一条系统消息的内容；send_time 为毫秒时间戳。
 */
public class SystemMessage extends BaseBean {
    private String message_id;
    private String content;
    /**
     * A long is required because millisecond timestamps exceed the int range. An unset value reads
     * 0, the epoch.
     */
    private long send_time;

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getSend_time() {
        return send_time;
    }

    public void setSend_time(long send_time) {
        this.send_time = send_time;
    }
}
