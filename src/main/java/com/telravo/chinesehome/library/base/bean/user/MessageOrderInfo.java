/*
 * Holds order detail nested in a message: an order number, a type and a user id.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseBean;

public class MessageOrderInfo extends BaseBean {

    /**
     * Returns the literal "ZX" only when getType_id() is 1 and "JC" for every other value,
     * including 0 when unset.
     */
    public String getOrderTypeStr() {
        return getType_id() == 1 ? "ZX" : "JC";
    }

    private String order_num;
    private int type_id;
    private String user_id;

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
