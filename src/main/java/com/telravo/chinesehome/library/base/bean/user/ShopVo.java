/*
 * Holds shop data in fields with plain getters and setters that do no checks or conversion.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseBean;

public class ShopVo extends BaseBean {

    /**
     * Id, type and collected count are Strings, so a caller that compares them as numbers must
     * parse them first; each is null until set.
     */
    private String id;
    private String shop_name;
    private String type_id;
    private String collected_num;
    // 门店对应的品牌id
    private String supplier_id;
    /**
     * These two are ints that default to 0 when unset; this class gives their values no meaning.
     */
    private int config_val;

    private int is_show;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getCollected_num() {
        return collected_num;
    }

    public void setCollected_num(String collected_num) {
        this.collected_num = collected_num;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    /**
     * Returns type_id as a String, unlike the int type ids in the message beans of this package.
     */
    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public int getConfig_val() {
        return config_val;
    }

    public void setConfig_val(int config_val) {
        this.config_val = config_val;
    }
}
