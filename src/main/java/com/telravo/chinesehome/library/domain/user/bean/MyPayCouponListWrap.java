/*
 * Binds BaseBeanListWrap to MyPayCouponList entries with the plain BaseListInfoMap, and adds no
 * members.
 */
package com.telravo.chinesehome.library.domain.user.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

public class MyPayCouponListWrap extends BaseBeanListWrap<MyPayCouponList, BaseListInfoMap> {

}
