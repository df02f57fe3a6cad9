/*
 * Holds a shop's reply to a user comment in public fields with no accessors, so callers read and
 * write the fields directly.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseBean;

public class UserCommentShopReply extends BaseBean {
    public String    id;
    public String    comment_id;
    public long      create_time;
    public String    content;
    public String    supplier_account_id;
    public String    del_flag;
    public int rank;
    public int type_id;

}
