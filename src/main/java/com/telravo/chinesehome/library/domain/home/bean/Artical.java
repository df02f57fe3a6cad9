/*
 * Models one article, with counters for views, likes and saves. Two boolean helpers turn the int
 * flags into yes/no answers. Through IUserCollection it supplies a fixed type id and its own
 * numeric id as a string, so collection requests can treat articles like other collectable items.
 */
package com.telravo.chinesehome.library.domain.home.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;
import com.telravo.chinesehome.library.domain.user.usecase.IUserCollection;

/**
 * 文章：列表、专题和详情共用。收藏类型为 10；author 为作者的用户 id；content 为正文（html）。
 */
public class Artical extends BaseBean implements IUserCollection {
    private int id;
    private String title;
    private String description;
    private String main_pic;
    private String content;
    /**
     * This is a String, not an int, so comparing it with a numeric user id needs a conversion or a
     * string comparison.
     */
    private String author;
    /**
     * The counters are plain ints that never update themselves. Callers adjust praise_num and
     * collected_num by hand when a user likes or saves the article.
     */
    private int page_views;
    private int praise_num;
    private int is_praise;
    private int collected_num;
    private int is_collected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getMain_pic() {
        return main_pic;
    }

    public void setMain_pic(String main_pic) {
        this.main_pic = main_pic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getPage_views() {
        return page_views;
    }

    public void setPage_views(int page_views) {
        this.page_views = page_views;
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

    public int getCollected_num() {
        return collected_num;
    }

    public void setCollected_num(int collected_num) {
        this.collected_num = collected_num;
    }

    public int getIs_collected() {
        return is_collected;
    }

    public void setIs_collected(int is_collected) {
        this.is_collected = is_collected;
    }

    /**
     * Any positive is_praise counts as praised; 0 or a negative value gives false. The method name
     * is spelled this way and has to be called as written.
     */
    public boolean prasied() {
        return is_praise > 0;
    }

    /**
     * Works the same way as prasied: is_collected 1 gives true, and 0 gives false.
     */
    public boolean collected() {
        return is_collected > 0;
    }

    @Override
    public String c_type_id() {
        // Always returns the constant "10", whatever the field values are.
        return "10";
    }

    @Override
    public String c_source_id() {
        // String concatenation turns the int into decimal text: id 42 gives "42", and an unset id
        // gives "0".
        return "" + id;
    }
}
