/*
 * Binds BaseBeanListWrap to PayInfo items, with PayInfoMap as its info type.
 */
package com.telravo.chinesehome.library.domain.pay;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;

public class PayInfoWrap extends BaseBeanListWrap<PayInfo,PayInfoMap> {
}
