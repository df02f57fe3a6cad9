/*
 * Flattens every kind of config entry into one class, so each block fills only its own fields and
 * leaves the rest at null or 0. Ids and category ids are strings, while type_id, status and
 * draw_status are ints compared by value, and draw_end_time is a long.
 */
package com.telravo.chinesehome.library.base.config.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * One entry of a config block. Which fields are filled depends on the block: a category (id,
 * category_id, category_name), a module switch (type_id, status), an image (image_url), share
 * info (type_id, title, content, showwindow_image_url, jump_url) or the lottery config
 * (draw_status, draw_end_time, rule_description).
 */
public class CategoryItemData extends BaseBean {

    /**
     * id and category_id are both text and set independently; nothing here ties one to the other.
     */
    private String id;
    private String category_id;
    private String category_name;
    /**
     * Module type or share slot, compared by value; 0 when absent.
     */
    private int type_id;
    /**
     * 模块状态: 1 开启, -1 关闭
     */
    private int status;
    private String image_url;
    /**
     * Title and content are kept as given, and either is null for entries of blocks that do not
     * fill them.
     */
    private String title;
    private String content;
    // 分享图片
    private String showwindow_image_url;
    /**
     * Kept as given, with no check on its form.
     */
    private String jump_url;
    /**
     * 1 when the scratch lottery is running.
     */
    private int draw_status;
    /**
     * End of the lottery in epoch milliseconds.
     */
    private long draw_end_time;
    private String rule_description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public int getType_id() {
        // Returns 0 when unset, which cannot be told apart from a real type 0.
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public int getStatus() {
        // An unset status reads 0, which is neither 1 nor -1, so test for the exact value wanted.
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShowwindow_image_url() {
        return showwindow_image_url;
    }

    public void setShowwindow_image_url(String showwindow_image_url) {
        this.showwindow_image_url = showwindow_image_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public int getDraw_status() {
        // Compare with 1; an unset value reads 0.
        return draw_status;
    }

    public void setDraw_status(int draw_status) {
        this.draw_status = draw_status;
    }

    public long getDraw_end_time() {
        // A long, because epoch milliseconds exceed the int range; compare it with
        // System.currentTimeMillis(). An unset value is 0, which is already past.
        return draw_end_time;
    }

    public void setDraw_end_time(long draw_end_time) {
        this.draw_end_time = draw_end_time;
    }

    public String getRule_description() {
        return rule_description;
    }

    public void setRule_description(String rule_description) {
        this.rule_description = rule_description;
    }
}
