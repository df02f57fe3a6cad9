/*
 * Holds one push setting as an int; isPush returns that int, not a boolean.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseBean;

public class UserSetting extends BaseBean {

    private int isPush;

    public int isPush() {
        return isPush;
    }

    public void setPush(int push) {
        isPush = push;
    }
}
