/*
 * Carries the single case_id returned after a diary is created, as text, on top of the common list
 * answer fields.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

/**
 * Answer to creating a whole-house diary: the id of the new case.
 */
public class HouseCreateInfoMap extends BaseListInfoMap {

    // 新建全屋记(案例)id
    private String case_id;

    public String getCase_id() {
        return case_id;
    }

    public void setCase_id(String case_id) {
        this.case_id = case_id;
    }
}
