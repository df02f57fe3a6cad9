/*
 * Pairs one room's id and name with the images in that room.
 */
package com.telravo.chinesehome.library.domain.inspiration.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

import java.util.List;

/**
 * 一个功能间（客厅、卧室……）和它的图片。
 */
public class FeedImageWrap extends BaseBean {
    /**
     * This int is the room id that FeedImage.parent_id refers back to.
     */
    private int id;
    private String name;
    /**
     * Null until set. The getter returns the list itself, so callers that flatten it share the
     * same FeedImage objects.
     */
    private List<FeedImage> zxCaseImageList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<FeedImage> getZxCaseImageList() {
        return zxCaseImageList;
    }

    public void setZxCaseImageList(List<FeedImage> zxCaseImageList) {
        this.zxCaseImageList = zxCaseImageList;
    }
}
