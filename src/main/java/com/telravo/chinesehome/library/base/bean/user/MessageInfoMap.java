/*
 * Adds three message counts by category to BaseListInfoMap, and MessageBeanWrap uses it as the
 * info part of its list.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

public class MessageInfoMap extends BaseListInfoMap {

    /**
     * Plain ints with no derived total; each is 0 when never set and changes only through its
     * setter.
     */
    private int comment_msg_count;
    private int order_msg_count;
    private int shop_msg_count;

    public int getComment_msg_count() {
        return comment_msg_count;
    }

    public void setComment_msg_count(int comment_msg_count) {
        this.comment_msg_count = comment_msg_count;
    }

    public int getOrder_msg_count() {
        return order_msg_count;
    }

    public void setOrder_msg_count(int order_msg_count) {
        this.order_msg_count = order_msg_count;
    }

    public int getShop_msg_count() {
        return shop_msg_count;
    }

    public void setShop_msg_count(int shop_msg_count) {
        this.shop_msg_count = shop_msg_count;
    }
}
