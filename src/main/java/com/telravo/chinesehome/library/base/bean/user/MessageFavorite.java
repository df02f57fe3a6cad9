/*
 * Holds two numeric ids of a liked item: type_id picks the content kind and source_id names the
 * item within that kind.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * The "like" part of a message: what kind of content was liked (type_id) and its id (source_id).
 */
public class MessageFavorite extends BaseBean {

    /**
     * 11 article, 12 use case, 14 effect picture, and so on; 0 when absent.
     */
    private int type_id;
    /**
     * Int id of the liked item, which Java leaves at 0 until it is set.
     */
    private int source_id;

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public int getSource_id() {
        return source_id;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }
}
