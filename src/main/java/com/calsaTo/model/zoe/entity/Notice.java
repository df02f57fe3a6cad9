/*
 * Holds one notification: its id, title, content and send time, all as strings.
 */
package com.calsaTo.model.zoe.entity;

import java.io.Serializable;

/**
 * 消息通知
 */
public class Notice implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    /**
     * Free text stored as given, with no length or markup handling in this class.
     */
    private String content;
    /**
     * Plain text whose format is whatever was set, so ordering notices by it needs parsing first.
     */
    private String send_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }
}
