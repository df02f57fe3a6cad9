/*
 * Adds two lists of ExpressAppoint, bp_goods and special_goods, to the base info map, so one
 * response carries both groups of goods.
 */
package com.telravo.chinesehome.library.domain.express.bean;

import com.telravo.chinesehome.library.base.bean.BaseInfoMap;

import java.util.List;

public class ExpressAppointInfoMap extends BaseInfoMap {

    /**
     * Each list stays null until set, so a missing group reads as null, not as an empty list.
     */
    private List<ExpressAppoint> bp_goods;
    private List<ExpressAppoint> special_goods;

    public List<ExpressAppoint> getBp_goods() {
        return bp_goods;
    }

    public void setBp_goods(List<ExpressAppoint> bp_goods) {
        this.bp_goods = bp_goods;
    }

    public List<ExpressAppoint> getSpecial_goods() {
        return special_goods;
    }

    public void setSpecial_goods(List<ExpressAppoint> special_goods) {
        this.special_goods = special_goods;
    }
}
