/*
 * Stores one saved travel route as strings: its id, the city id, the route text, the route kind
 * and the time it was added.
 */
package com.calsaTo.model.entity;

import java.io.Serializable;

/**
 * 保存的出行路线：type 1 乘车、2 自驾、3 步行
 */
public class MapsLines implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String cityid;
    /**
     * Free-form route text kept exactly as set; this class does not parse or check it.
     */
    private String lineinfo;
    /**
     * The route kind is matched by text, so "2" matches but the number 2 or "02" does not. A null
     * or unknown value matches none of the three kinds.
     */
    private String type;
    private String addtime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getLineinfo() {
        return lineinfo;
    }

    public void setLineinfo(String lineinfo) {
        this.lineinfo = lineinfo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
