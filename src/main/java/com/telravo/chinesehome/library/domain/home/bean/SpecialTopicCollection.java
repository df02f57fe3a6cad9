/*
 * Gathers one special topic: a cover, a title, a description, and three separate lists of cases,
 * topics and articles. Each list is independent, and any of them may be null.
 */
package com.telravo.chinesehome.library.domain.home.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;
import com.telravo.chinesehome.library.domain.inspiration.bean.Topic;

import java.util.List;

/**
 * 专题合集：封面、标题、说明，以及它包含的案例、话题和文章。
 */
public class SpecialTopicCollection extends BaseBean {
    private String title;
    private String description;
    private String cover_image_url;
    /**
     * Holds Feed items, so it reuses the type from the case lists. Null until set.
     */
    private List<Feed> zxCaseList;
    /**
     * Holds Topic objects from the inspiration package. The getter returns the stored reference.
     */
    private List<Topic> themeList;
    /**
     * Holds Artical instances, so each entry also works with the IUserCollection methods.
     */
    private List<Artical> articleList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCover_image_url() {
        return cover_image_url;
    }

    public void setCover_image_url(String cover_image_url) {
        this.cover_image_url = cover_image_url;
    }

    public List<Feed> getZxCaseList() {
        return zxCaseList;
    }

    public void setZxCaseList(List<Feed> zxCaseList) {
        this.zxCaseList = zxCaseList;
    }

    public List<Topic> getThemeList() {
        return themeList;
    }

    public void setThemeList(List<Topic> themeList) {
        this.themeList = themeList;
    }

    public List<Artical> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<Artical> articleList) {
        this.articleList = articleList;
    }
}
