/*
 * Binds BaseBeanWrap to PriviegeGoodDetailInfoMap and adds no members of its own.
 */
package com.telravo.chinesehome.library.data.privilege;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;

public class PrivilegeGoodDetailWrap extends BaseBeanWrap<PriviegeGoodDetailInfoMap> {



}
