/*
 * Holds one chosen spec of a goods item as two id/text pairs: the spec itself, and the value
 * picked for it.
 */
package com.calsaTo.model.sale.entity;

import java.io.Serializable;

/**
 * 商品的一个规格取值：规格 id/名称与规格值 id/值
 */
public class Specs implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each pair keeps an id for matching and a display text. Compare the ids, because names can
     * repeat across specs.
     */
    private String spec_id;
    private String spec_name;
    /**
     * This id identifies the chosen value within its spec, so it is meaningful only together with
     * spec_id.
     */
    private String spec_value_id;
    private String spec_value;

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public String getSpec_value_id() {
        return spec_value_id;
    }

    public void setSpec_value_id(String spec_value_id) {
        this.spec_value_id = spec_value_id;
    }

    public String getSpec_value() {
        return spec_value;
    }

    public void setSpec_value(String spec_value) {
        this.spec_value = spec_value;
    }
}
