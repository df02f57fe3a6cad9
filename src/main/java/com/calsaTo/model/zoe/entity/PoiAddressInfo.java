/*
 * Pairs a store id with its name for choosing an address.
 */
package com.calsaTo.model.zoe.entity;

import java.io.Serializable;

/**
 * 可选的商户/门店地址
 */
public class PoiAddressInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A primitive int, so an unset id reads as 0. Treat 0 as no store chosen, not as a real id.
     */
    private int poi_id;
    private String poi_name;

    public int getPoi_id() {
        return poi_id;
    }

    public void setPoi_id(int poi_id) {
        this.poi_id = poi_id;
    }

    public String getPoi_name() {
        return poi_name;
    }

    public void setPoi_name(String poi_name) {
        this.poi_name = poi_name;
    }
}
