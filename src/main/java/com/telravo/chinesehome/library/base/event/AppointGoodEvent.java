/*
 * Mutable event holding one goods serial id string, given at construction and changeable later
 * through its setter.
 */
package com.telravo.chinesehome.library.base.event;

/**
 * 预约商品参与砍价
 */

public class AppointGoodEvent {

    private String goods_serial_id;

    public AppointGoodEvent(String goods_serial_id) {
        this.goods_serial_id = goods_serial_id;
    }

    public String getGoods_serial_id() {
        return goods_serial_id;
    }

    public void setGoods_serial_id(String goods_serial_id) {
        this.goods_serial_id = goods_serial_id;
    }

}
