/*
 * Holds one whole-house diary. Some fields are for list display: titles, author, images, time,
 * clicks and the essence flag. Others carry draft data between create and edit screens: area, type
 * and style ids, price and company. Everything is stored as given; no field is derived from
 * another.
 */
package com.telravo.chinesehome.library.domain.inspiration.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 整屋日记：列表显示用的字段，以及创建/编辑时在页面间传递的草稿字段（面积、户型、风格、价格、装修公司）。
 */
public class HouseDiary extends BaseBean {
    /**
     * Defaults to 0 when unset, so a new draft has id 0.
     */
    private int id;
    private String title;
    /**
     * title, house_title and case_name are three separate strings. The reader must pick one to
     * display.
     */
    private String house_title;
    private String case_name;
    private String content;
    private String auth_name;
    /**
     * This is a String id, unlike the int id above.
     */
    private String user_id;
    private String head_image;
    private String image_url;
    private String cover_image_url;
    /**
     * This is a long with no unit fixed by this class. It reads as 0 when absent.
     */
    private long create_time;
    private int clicks;
    /**
     * This int flag is interpreted only by callers.
     */
    private int is_essence;
    /**
     * Kept as a String, so a draft keeps exactly what the user typed. Numeric use needs parsing,
     * which can fail.
     */
    private String area;
    /**
     * Both ids are Strings, not ints. They hold whatever id text the draft screens pass along.
     */
    private String house_type_id;
    private String design_style_id;
    /**
     * Kept as a String, so no numeric rounding happens here.
     */
    private String price;
    /**
     * This is the company name as text, with no shop id alongside it.
     */
    private String shop_name;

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

    public String getHouse_title() {
        return house_title;
    }

    public void setHouse_title(String house_title) {
        this.house_title = house_title;
    }

    public String getCase_name() {
        return case_name;
    }

    public void setCase_name(String case_name) {
        this.case_name = case_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAuth_name() {
        return auth_name;
    }

    public void setAuth_name(String auth_name) {
        this.auth_name = auth_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getCover_image_url() {
        return cover_image_url;
    }

    public void setCover_image_url(String cover_image_url) {
        this.cover_image_url = cover_image_url;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getClicks() {
        return clicks;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }

    public int getIs_essence() {
        return is_essence;
    }

    public void setIs_essence(int is_essence) {
        this.is_essence = is_essence;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getHouse_type_id() {
        return house_type_id;
    }

    public void setHouse_type_id(String house_type_id) {
        this.house_type_id = house_type_id;
    }

    public String getDesign_style_id() {
        return design_style_id;
    }

    public void setDesign_style_id(String design_style_id) {
        this.design_style_id = design_style_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }
}
