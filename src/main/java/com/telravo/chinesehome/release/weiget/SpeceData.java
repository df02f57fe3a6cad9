/*
 * Holds one space's data: its sort order, category id, name, a photo count kept as a string, and
 * the two SpecePic lists pic_cloud_url and pic_local_url. SpeceItemView shows the name, the count
 * with a suffix and up to three thumbnails from pic_cloud_url. The getters return the stored list
 * objects themselves, so changes made through them affect this bean.
 */
package com.telravo.chinesehome.release.weiget;

import com.telravo.chinesehome.library.base.bean.BaseBean;
import com.telravo.chinesehome.library.base.bean.user.SpecePic;

import java.util.ArrayList;

public class SpeceData extends BaseBean {
    private int sort;
    private String category_id;
    private String spece_name;
    private String spece_photo_nun;

    /**
     * Either list may be null until it is set, which is why SpeceItemView checks pic_cloud_url for
     * null and emptiness before reading it.
     */
    private ArrayList<SpecePic> pic_cloud_url;
    private ArrayList<SpecePic> pic_local_url;

    public String getSpece_name() {
        return spece_name;
    }

    public void setSpece_name(String spece_name) {
        this.spece_name = spece_name;
    }

    public String getSpece_photo_nun() {
        return spece_photo_nun;
    }

    public void setSpece_photo_nun(String spece_photo_nun) {
        this.spece_photo_nun = spece_photo_nun;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public ArrayList<SpecePic> getPic_cloud_url() {
        return pic_cloud_url;
    }

    public void setPic_cloud_url(ArrayList<SpecePic> pic_cloud_url) {
        this.pic_cloud_url = pic_cloud_url;
    }

    public ArrayList<SpecePic> getPic_local_url() {
        return pic_local_url;
    }

    public void setPic_local_url(ArrayList<SpecePic> pic_local_url) {
        this.pic_local_url = pic_local_url;
    }
}
