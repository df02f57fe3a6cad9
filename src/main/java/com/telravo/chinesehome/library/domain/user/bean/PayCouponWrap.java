/*
 * Ties BaseBeanListWrap to PayCoupon items, with PayInfoMap from the pay package as extra info.
 */
package com.telravo.chinesehome.library.domain.user.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.domain.pay.PayInfoMap;

public class PayCouponWrap extends BaseBeanListWrap<PayCoupon, PayInfoMap> {

}
