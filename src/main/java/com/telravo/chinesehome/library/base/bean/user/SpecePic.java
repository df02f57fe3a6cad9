/*
 * Describes one room picture with a nullable id and size, a room id, text, tags and a sort
 * position. Implementing Comparable lets a list of pictures be put in room order with
 * Collections.sort, which calls compareTo. Width and height are Integer, so a picture can carry no
 * size at all.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseBean;

import java.util.ArrayList;

/**
 * One picture of a room (space) in a whole-house diary: the image with its size, the room it
 * belongs to, its text and tags, and its place in the room's list. Pictures that are only local
 * have no id yet.
 */
public class SpecePic extends BaseBean implements Comparable<SpecePic> {

    /**
     * Server id of a saved picture; null for a picture not saved yet.
     */
    private Integer id;
    // 所属空间(功能间)id
    private int function_room_id;
    private String image_url;
    /**
     * Boxed like id, so null means the size is not known; unboxing it into an int without a check
     * throws NullPointerException.
     */
    private Integer width;
    private Integer height;
    // 图片描述
    private String description;
    // 图片标签
    private ArrayList<String> tagList;
    /**
     * Position of the picture in its room; lists are sorted by it, smallest first.
     */
    private int sort;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getFunction_room_id() {
        return function_room_id;
    }

    public void setFunction_room_id(int function_room_id) {
        this.function_room_id = function_room_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<String> getTagList() {
        return tagList;
    }

    public void setTagList(ArrayList<String> tagList) {
        this.tagList = tagList;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Orders by sort, smallest first.
     */
    @Override
    public int compareTo(SpecePic another) {
        // Compares rather than subtracts, so sort values far apart, such as Integer.MIN_VALUE and
        // 1, cannot overflow into the wrong sign. Equal sort values return 0; Collections.sort is
        // stable and keeps such pictures in their existing order.
        return sort < another.sort ? -1 : (sort == another.sort ? 0 : 1);
    }
}
