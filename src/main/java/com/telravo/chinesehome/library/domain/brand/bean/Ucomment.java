/*
 * Holds one user review: the author, the shop name, the text, the post time, attached images and
 * the replies under it. The replies are Ocomment items whose type_id separates merchant replies
 * from user follow-ups, so this class and Ocomment together make a review thread.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

import java.util.List;

/**
 * 用户的一次点评内容；commentReplys 为其后的回复和追评。create_time 为毫秒时间戳。
 */
public class Ucomment extends BaseBean {
    private String username;
    private String shop_name;
    private String content;
    private long create_time;
    /**
     * Image URLs in the order received; the field is null, not empty, when never set.
     */
    private List<String> image_urls;
    /**
     * Null when never set, so check it before looping; each item's type_id decides how it is
     * shown.
     */
    private List<Ocomment> commentReplys;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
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

    public List<String> getImage_urls() {
        return image_urls;
    }

    public void setImage_urls(List<String> image_urls) {
        this.image_urls = image_urls;
    }

    public List<Ocomment> getCommentReplys() {
        return commentReplys;
    }

    public void setCommentReplys(List<Ocomment> commentReplys) {
        this.commentReplys = commentReplys;
    }
}
