/*
 * Describes one operation or ad slot and can nest further slots of the same type for floor
 * layouts. Where the item leads is given by redirect_type together with banner_content or
 * redirect_url, and module_type_id picks the floor style. compareTo() orders items by sort alone,
 * so sorting a mixed list puts feed ads in the order they are meant to be inserted. The other
 * members only store values.
 */
package com.telravo.chinesehome.library.domain.category.operate.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

import java.util.List;

/**
 * 运营位/广告位的一项（首页轮播、楼层、导航、启动页广告、信息流广告……）。
 * redirect_type 为跳转类型，banner_content 为跳转目标（网址、id 等）；楼层的子图在 adFloorImageList 里，
 * 楼层样式由 module_type_id（1 到 5）决定。信息流广告按 sort 插入到列表的对应位置。
 */
public class HomeOperate extends BaseBean implements Comparable<HomeOperate> {
    private int id;
    private String title;
    private String banner_title;
    private String banner_img;
    private String banner_content;
    private String image_url;
    /**
     * A number whose meaning is read elsewhere; the class does not branch on it.
     */
    private int redirect_type;
    private String redirect_url;
    /**
     * Expected to be 1 to 5; nothing here checks the range.
     */
    private int module_type_id;
    /**
     * The only key used by compareTo(); two items with the same sort compare as equal.
     */
    private int sort;
    /**
     * Stored but not used in ordering; only sort decides that.
     */
    private int position;
    /**
     * Child slots of the same type, so a floor can be walked recursively; null when the server
     * sends none.
     */
    private List<HomeOperate> adFloorImageList;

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

    public String getBanner_title() {
        return banner_title;
    }

    public void setBanner_title(String banner_title) {
        this.banner_title = banner_title;
    }

    public String getBanner_img() {
        return banner_img;
    }

    public void setBanner_img(String banner_img) {
        this.banner_img = banner_img;
    }

    public String getBanner_content() {
        return banner_content;
    }

    public void setBanner_content(String banner_content) {
        this.banner_content = banner_content;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getRedirect_type() {
        return redirect_type;
    }

    public void setRedirect_type(int redirect_type) {
        this.redirect_type = redirect_type;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public int getModule_type_id() {
        return module_type_id;
    }

    public void setModule_type_id(int module_type_id) {
        this.module_type_id = module_type_id;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<HomeOperate> getAdFloorImageList() {
        return adFloorImageList;
    }

    public void setAdFloorImageList(List<HomeOperate> adFloorImageList) {
        this.adFloorImageList = adFloorImageList;
    }

    /**
     * 按 sort 从小到大排，信息流广告依次插入。
     */
    @Override
    public int compareTo(HomeOperate o) {
        // Compares the values instead of subtracting them, so large or negative sorts cannot
        // overflow into the wrong sign. Sorting items with sort 3, 1, 2 gives 1, 2, 3, and with a
        // stable sort items that share a sort keep their incoming order. Passing null throws a
        // NullPointerException when o.sort is read.
        return sort < o.sort ? -1 : (sort == o.sort ? 0 : 1);
    }
}
