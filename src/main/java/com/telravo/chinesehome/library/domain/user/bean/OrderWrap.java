/*
 * Ties BaseBeanListWrap to Order items with BaseListInfoMap as the extra info type.
 */
package com.telravo.chinesehome.library.domain.user.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

public class OrderWrap extends BaseBeanListWrap<Order, BaseListInfoMap> {
}
