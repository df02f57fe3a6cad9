/*
 * Binds BaseBeanListWrap to PrivilegeCouponList items and BaseListInfoMap, and declares nothing
 * else.
 */
package com.telravo.chinesehome.library.domain.privilege;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

public class PrivilegeCouponListWrap extends BaseBeanListWrap<PrivilegeCouponList, BaseListInfoMap> {
}
