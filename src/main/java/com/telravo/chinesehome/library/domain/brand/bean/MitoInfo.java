/*
 * Describes one merchant feed post: its kind, title, author name and avatar, like count and like
 * state, and its images. The kind decides how the post is presented, and praised() turns the
 * numeric like flag into a boolean. Apart from that method the class only stores values.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

import java.util.List;

/**
 * 商家动态（美图/案例）；type_id 1 案例，4 美图，其他为日记。
 */
public class MitoInfo extends BaseBean {
    /**
     * Kept as a String, unlike the int ids on most other beans.
     */
    private String id;
    /**
     * Only 1 means case and only 4 means photo; every other value, including 0 when the field is
     * absent, counts as a diary.
     */
    private int type_id;
    private String case_name;
    private String user_name;
    private String user_head_image;
    private int praise_num;
    /**
     * Read through praised(), which treats any positive number as liked.
     */
    private int is_praise;
    private List<MitoImage> imageList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getCase_name() {
        return case_name;
    }

    public void setCase_name(String case_name) {
        this.case_name = case_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_head_image() {
        return user_head_image;
    }

    public void setUser_head_image(String user_head_image) {
        this.user_head_image = user_head_image;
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

    public List<MitoImage> getImageList() {
        return imageList;
    }

    public void setImageList(List<MitoImage> imageList) {
        this.imageList = imageList;
    }

    /**
     * Compares with zero rather than 1, so 1 and 2 both give true, while 0 and negatives give
     * false.
     */
    public boolean praised() {
        return is_praise > 0;
    }
}
