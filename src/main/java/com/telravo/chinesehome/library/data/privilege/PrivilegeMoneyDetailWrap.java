/*
 * Concrete BaseBeanWrap bound to PriviegeMoneyDetailInfoMap; getPrivilegeMoney's Observable emits
 * this type.
 */
package com.telravo.chinesehome.library.data.privilege;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;

public class PrivilegeMoneyDetailWrap extends BaseBeanWrap<PriviegeMoneyDetailInfoMap> {
}
