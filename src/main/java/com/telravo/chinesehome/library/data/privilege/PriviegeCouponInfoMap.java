/*
 * Carries the detail payload for one coupon: the coupon itself plus its configuration, media and
 * parameter lists, as the sample below shows. It extends BaseListInfoMap, so it can be used
 * wherever that list metadata type is expected. Each accessor is a plain field read or write.
 */
package com.telravo.chinesehome.library.data.privilege;

import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

import java.util.List;

public class PriviegeCouponInfoMap extends BaseListInfoMap {


    /**
     * prerogative : {"create_time":1472890403000,"sold_stock_count":14,"use_activity_id":0,
     * "is_draw_cash_award":1,"city_id":16,"stock_count":100,"type_id":1,"coupon_value":"100.00",
     * "consume_amount":"2000.00","user_desc":"1111115","end_time":1492451803000,
     * "image_url":"/ftpdir/8b0711cc-83aa-45cf-bacb-2020f3dcd347.jpg","description":"111111","market_price":100,
     * "lock_stock_count":20,"if_plat_form":1,"pay_way":"","begin_time":1471680000000,"is_use_supplier_coupon":1,
     * "supplier_id":9,"use_begin_date":1630420395000,"prerogative_name":"1111","id":1,"share_count":0,
     * "earnest":20,"exclusive_price":20,"use_end_date":1630420400000}
     * prerogativeConfigs : []
     * prerogativeMedias : []
     * prerogativeParameters : []
     */

    private PrivilegeCoupon prerogative;
    /**
     * The three lists may be empty, as in the sample. The getters return them as stored and
     * substitute nothing for a missing list.
     */
    private List<PrerogativeConfig> prerogativeConfigs;
    /**
     * Media entries for the coupon, stored as PrivilegeMedia objects.
     */
    private List<PrivilegeMedia> prerogativeMedias;
    private List<PrerogativeInfo> prerogativeParameters;


    public List<PrivilegeMedia> getPrerogativeMedias() {
        return prerogativeMedias;
    }

    public void setPrerogativeMedias(List<PrivilegeMedia> prerogativeMedias) {
        this.prerogativeMedias = prerogativeMedias;
    }

    public List<PrerogativeInfo> getPrerogativeParameters() {
        return prerogativeParameters;
    }

    public void setPrerogativeParameters(List<PrerogativeInfo> prerogativeParameters) {
        this.prerogativeParameters = prerogativeParameters;
    }

    public List<PrerogativeConfig> getPrerogativeConfigs() {
        return prerogativeConfigs;
    }

    public void setPrerogativeConfigs(List<PrerogativeConfig> prerogativeConfigs) {
        this.prerogativeConfigs = prerogativeConfigs;
    }

    /**
     * Returns the single coupon object; in the sample the three lists are its sibling keys, not
     * nested inside it.
     */
    public PrivilegeCoupon getPrerogative() {
        return prerogative;
    }

    public void setPrerogative(PrivilegeCoupon prerogative) {
        this.prerogative = prerogative;
    }

}
