/*
 * Carries one consultation message as four strings (id, text, time and sender type) that are set
 * and read through plain getters and setters.
 */
package com.calsaTo.model.entity;

import java.io.Serializable;

/**
 * 咨询记录：utype 为 "1" 时是用户本人发的，否则是客服回复
 */
public class ConSultet implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String content;
    private String addtime;
    /**
     * The sender is matched by text, so only the exact string "1" marks the user's own message. A
     * null, " 1" or any other value falls to the reply case.
     */
    private String utype;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getUtype() {
        return utype;
    }

    public void setUtype(String utype) {
        this.utype = utype;
    }
}
