/*
 * Binds BaseBeanListWrap to PrivilegeGoods items with BaseListInfoMap and adds no members of its
 * own.
 */
package com.telravo.chinesehome.library.data.privilege;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

public class PrivilegeGoodsWrap extends BaseBeanListWrap<PrivilegeGoods, BaseListInfoMap> {


}
