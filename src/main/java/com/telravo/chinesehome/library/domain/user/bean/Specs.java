/*
 * One spec value string per object. A line item's getSpecs list holds several of these, each read
 * through getSpec_value.
 */
package com.telravo.chinesehome.library.domain.user.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 商品规格的一个取值。
 */
public class Specs extends BaseBean {
    private String spec_value;

    public String getSpec_value() {
        return spec_value;
    }

    public void setSpec_value(String spec_value) {
        this.spec_value = spec_value;
    }
}
