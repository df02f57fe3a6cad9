/*
 * Describes one renovation case shown in a company or designer gallery: id, name, cover image,
 * style and package names, area and price. The class only stores these values, and nothing here
 * scales the price or formats the area.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 装修公司/设计师的案例；price 单位为元，界面上按万元显示；area 为面积（平方米），按原样显示。
 */
public class GalleryCase extends BaseBean {
    private int id;
    private String case_name;
    private String cover_image_url;
    private String design_style_name;
    private String packet_type_name;
    /**
     * Kept as text, so whatever the server sends is shown unchanged and no number is parsed here.
     */
    private String area;
    /**
     * Stored in yuan as a double, so 856000 here corresponds to 85.6 on a screen that shows 万元, a
     * division by 10000 that this class does not do.
     */
    private double price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCase_name() {
        return case_name;
    }

    public void setCase_name(String case_name) {
        this.case_name = case_name;
    }

    public String getCover_image_url() {
        return cover_image_url;
    }

    public void setCover_image_url(String cover_image_url) {
        this.cover_image_url = cover_image_url;
    }

    public String getDesign_style_name() {
        return design_style_name;
    }

    public void setDesign_style_name(String design_style_name) {
        this.design_style_name = design_style_name;
    }

    public String getPacket_type_name() {
        return packet_type_name;
    }

    public void setPacket_type_name(String packet_type_name) {
        this.packet_type_name = packet_type_name;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
