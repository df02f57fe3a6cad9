/*
 * Holds one user comment, with author info, text, time, likes, a show flag and a list of author
 * replies. praised() turns the int like flag into a boolean.
 */
package com.telravo.chinesehome.library.domain.inspiration.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

import java.util.List;

/**
 * 用户评论；reply_content 为楼主回复。create_time 为毫秒时间戳。
 */
public class UserComment extends BaseBean {
    /**
     * This int id is separate from the String user_id below.
     */
    private int id;
    private String user_id;
    private String username;
    private String head_image;
    private String content;
    /**
     * Defaults to 0 when absent, so formatting an unset value gives the epoch.
     */
    private long create_time;
    private int praise_num;
    /**
     * Any positive value counts as liked in praised(); praise_num has to be updated by the caller.
     */
    private int is_praise;
    /**
     * This int is interpreted by callers. It defaults to 0.
     */
    private int is_show;
    /**
     * May be null or empty. Callers showing replies must handle both cases.
     */
    private List<AuthorReply> reply_content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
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

    public int getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public List<AuthorReply> getReply_content() {
        return reply_content;
    }

    public void setReply_content(List<AuthorReply> reply_content) {
        this.reply_content = reply_content;
    }

    /**
     * Returns true for is_praise 1 or any larger value, and false for 0 or a negative value.
     */
    public boolean praised() {
        return is_praise > 0;
    }
}
