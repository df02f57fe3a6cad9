/*
 * Holds the activity strip of a simple shop page: a type, the supplier id, time, address and booth
 * text, and a reservation status. The strings are stored for display as given, and nothing is
 * parsed or checked here.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 简易商家主页的活动信息条：时间、地址、展位和预约状态（status 1 为已预约）。
 */
public class SimpleShopMian extends BaseBean {
    private int type;
    private int supplier_id;
    private String time;
    private String adddress;
    private String booth;
    /**
     * Only 1 means reserved; 0, the default when the field is absent, and any other value read as
     * not reserved.
     */
    private int status;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAdddress() {
        return adddress;
    }

    public void setAdddress(String adddress) {
        this.adddress = adddress;
    }

    public String getBooth() {
        return booth;
    }

    public void setBooth(String booth) {
        this.booth = booth;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
