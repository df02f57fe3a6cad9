/*
 * Extends the shared list info map with one extra string, login_entry, kept beside whatever paging
 * data the base class already holds.
 */
package com.telravo.chinesehome.library.domain.category.zx.bean;

import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

public class ZxCategoryInfoMap extends BaseListInfoMap {
    private String login_entry;

    public String getLogin_entry() {
        return login_entry;
    }

    public void setLogin_entry(String login_entry) {
        this.login_entry = login_entry;
    }
}
