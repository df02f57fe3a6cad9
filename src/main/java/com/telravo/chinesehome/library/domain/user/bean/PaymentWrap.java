/*
 * Specializes BaseBeanWrap with PaymentInfoMap as its wrapped info type.
 */
package com.telravo.chinesehome.library.domain.user.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;

public class PaymentWrap extends BaseBeanWrap<PaymentInfoMap> {
}
