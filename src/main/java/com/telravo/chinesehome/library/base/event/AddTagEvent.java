/*
 * Carries a tag-selection result as two separate values, the raw text and the split list; both are
 * null until their setters run, and nothing here keeps them consistent.
 */
package com.telravo.chinesehome.library.base.event;

import java.util.ArrayList;

/**
 * 发布页选择标签完成（ReleaseSearchTagFragment 发出）
 */
public class AddTagEvent {

    /**
     * 输入框中的原始标签文字
     */
    private String tags;

    /**
     * 拆分后的标签列表
     */
    private ArrayList<String> tagsList;

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public ArrayList<String> getTagsList() {
        return tagsList;
    }

    public void setTagsList(ArrayList<String> tagsList) {
        this.tagsList = tagsList;
    }
}
