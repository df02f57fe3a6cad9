/*
 * Binds BaseBeanListWrap to PrivilegeMedia items with BaseListInfoMap, and adds one IPrivilege
 * field that is read and written only through its plain getter and setter.
 */
package com.telravo.chinesehome.library.data.privilege;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

public class PrivilegeMediaWrap extends BaseBeanListWrap<PrivilegeMedia, BaseListInfoMap> {


    /**
     * Nothing in this class sets this field, so it is null until setPrivilege is called.
     */
    private IPrivilege privilege;

    public IPrivilege getPrivilege() {
        return privilege;
    }

    public void setPrivilege(IPrivilege privilege) {
        this.privilege = privilege;
    }

}
