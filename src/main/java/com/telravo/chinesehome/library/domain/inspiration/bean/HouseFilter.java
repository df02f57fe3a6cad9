/*
 * Describes one filter option as an id, a title and an icon resource id. All three are set by the
 * caller.
 */
package com.telravo.chinesehome.library.domain.inspiration.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 筛选项：标题、id 和图标资源。
 */
public class HouseFilter extends BaseBean {
    private int id;
    private String title;
    /**
     * This is an int resource id that defaults to 0 when unset. Callers should not load 0 as an
     * icon.
     */
    private int drawble_id;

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

    public int getDrawble_id() {
        return drawble_id;
    }

    public void setDrawble_id(int drawble_id) {
        this.drawble_id = drawble_id;
    }
}
