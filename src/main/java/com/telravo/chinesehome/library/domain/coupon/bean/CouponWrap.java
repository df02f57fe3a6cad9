/*
 * Binds the generic list wrapper to Coupon items with the shared BaseListInfoMap and adds no
 * fields of its own.
 */
package com.telravo.chinesehome.library.domain.coupon.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

public class CouponWrap extends BaseBeanListWrap<Coupon, BaseListInfoMap> {
}
