/*
 * Carries one picture as the request body for saving a room's pictures, with every number held as
 * a String so it is written as text. Only id stays a boxed Integer, keeping null for a new
 * picture. It implements Serializable directly.
 */
package com.telravo.chinesehome.library.base.bean.user;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One picture of a house diary as it is sent to the server when the pictures of a room are saved
 * (serialised to JSON through its getters). All numbers are sent as text.
 */
public class ZxCaseImageBean implements Serializable {

    /**
     * Fixed version id for Java serialization, so stored copies stay readable after compatible
     * changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Server id of a picture already saved; null for a new one.
     */
    private Integer id;
    // 案例(日记)id
    private String case_id;
    // 空间(功能间)id
    private String function_room_id;
    private String type_id;
    private String image_url;
    /**
     * Width and height are text while SpecePic holds them as Integer, so any copy between the two
     * must convert and handle a null size.
     */
    private String width;
    private String height;
    private String description;
    /**
     * Handed out and stored by reference, so changing the returned list changes what is sent.
     */
    private ArrayList<String> tagList;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCase_id() {
        return case_id;
    }

    public void setCase_id(String case_id) {
        this.case_id = case_id;
    }

    public String getFunction_room_id() {
        return function_room_id;
    }

    public void setFunction_room_id(String function_room_id) {
        this.function_room_id = function_room_id;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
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
}
