/*
 * Binds any IPrivilege item type to the shared list wrapper, with BaseListInfoMap as its list
 * metadata type.
 */
package com.telravo.chinesehome.library.data.privilege;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

public class BasePrivilegeWrap<T extends IPrivilege> extends BaseBeanListWrap<T, BaseListInfoMap> {
}
