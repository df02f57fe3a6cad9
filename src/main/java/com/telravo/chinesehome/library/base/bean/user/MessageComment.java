/*
 * Holds comment detail nested in a message, with plain accessors and one check on type_id.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseBean;

public class MessageComment extends BaseBean {

    private int source_id;
    private int type_id;
    private String landlord_id;

    public int getSource_id() {
        return source_id;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    /**
     * True for type_id 1, 2 or 4 only; 3, 5 and the unset default 0 all give false.
     */
    public boolean isOrderMessage() {
        return type_id == 1
                || type_id == 2
                || type_id == 4;
    }

    public String getLandlord_id() {
        return landlord_id;
    }

    public void setLandlord_id(String landlord_id) {
        this.landlord_id = landlord_id;
    }
}
