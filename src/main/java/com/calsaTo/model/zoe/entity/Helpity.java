/*
 * Holds one help entry as an id and a title.
 */
package com.calsaTo.model.zoe.entity;

import java.io.Serializable;

/**
 * 使用帮助的一条
 */
public class Helpity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The id is a string, so it is compared by text when fetching the matching entry.
     */
    private String id;
    private String title;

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
}
