/*
 * Represents one image in a case or diary, with its size, description, tags and owning room. The
 * same type also serves as the list's header row: a non-null FeedUsecaseDetail marks that role.
 * Callers check isHeader before reading the image fields, and need_title tells them when to draw a
 * room label above an image.
 */
package com.telravo.chinesehome.library.domain.inspiration.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;
import com.telravo.chinesehome.library.base.widget.interfaces.NineImageUrl;

import java.util.List;

/**
 * 案例/日记里的一张图片，属于某个功能间（parent_id/parent_name）。
 * 列表第一项是头部：它只带 feedUsecaseDetail，不是图片。need_title 表示该图是功能间的第一张，要显示功能间名。
 */
public class FeedImage extends BaseBean implements NineImageUrl {
    private int id;
    private String image_url;
    /**
     * These are pixel sizes from the data and default to 0. A caller computing an aspect ratio
     * must guard against width 0.
     */
    private int width;
    private int height;
    private String description;
    /**
     * Null until set. Callers iterating the tags need a null check.
     */
    private List<String> tagList;
    private int parent_id;
    private String parent_name;
    /**
     * This is a primitive boolean, so it defaults to false. It is set by whoever builds the list,
     * not derived here from parent_id.
     */
    private boolean need_title;
    private int is_show;
    /**
     * Non-null only on the header row, and isHeader depends on that alone.
     */
    private FeedUsecaseDetail feedUsecaseDetail;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public boolean isNeed_title() {
        return need_title;
    }

    public void setNeed_title(boolean need_title) {
        this.need_title = need_title;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public FeedUsecaseDetail getFeedUsecaseDetail() {
        return feedUsecaseDetail;
    }

    public void setFeedUsecaseDetail(FeedUsecaseDetail feedUsecaseDetail) {
        this.feedUsecaseDetail = feedUsecaseDetail;
    }

    /**
     * 带案例详情的那一项是头部，其余都是图片。
     */
    public boolean isHeader() {
        // Returns true for any item whose feedUsecaseDetail is set, even if image_url is also
        // filled. Setting this field on a normal image turns it into a header.
        return feedUsecaseDetail != null;
    }

    /**
     * Returns image_url unchanged, so a header row yields null here.
     */
    @Override
    public String getNineImageUrl() {
        return image_url;
    }
}
