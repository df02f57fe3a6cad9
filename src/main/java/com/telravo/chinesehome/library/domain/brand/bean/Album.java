/*
 * Getter/setter bean for one photo album: an int id, an int image_num, a photos_name string, a
 * list of image strings, and four praise and collect values. Those four are typed Object, so any
 * value type can be stored in them. Readers must check the runtime type with instanceof before
 * using one as a number or a flag.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

import java.util.List;

public class Album extends BaseBean {

    private int id;
    private int image_num;
    private String photos_name;
    /**
     * Object rather than int, so an Integer and a String holding the same digits are not equal
     * here: Integer.valueOf(3).equals("3") is false.
     */
    private Object praise_num;
    private Object is_praise;
    private Object collected_num;
    private Object is_collected;
    /**
     * Null until set; the getter returns this same list reference, so changes made through it
     * alter the bean.
     */
    private List<String> shop_photo_images;

    public Object getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(Object praise_num) {
        this.praise_num = praise_num;
    }

    public Object getCollected_num() {
        return collected_num;
    }

    public void setCollected_num(Object collected_num) {
        this.collected_num = collected_num;
    }

    public Object getIs_collected() {
        return is_collected;
    }

    public void setIs_collected(Object is_collected) {
        this.is_collected = is_collected;
    }

    public Object getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(Object is_praise) {
        this.is_praise = is_praise;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImage_num() {
        return image_num;
    }

    public void setImage_num(int image_num) {
        this.image_num = image_num;
    }

    public String getPhotos_name() {
        return photos_name;
    }

    public void setPhotos_name(String photos_name) {
        this.photos_name = photos_name;
    }

    public List<String> getShop_photo_images() {
        return shop_photo_images;
    }

    public void setShop_photo_images(List<String> shop_photo_images) {
        this.shop_photo_images = shop_photo_images;
    }
}
