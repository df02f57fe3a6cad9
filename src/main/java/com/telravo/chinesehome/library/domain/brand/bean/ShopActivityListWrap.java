/*
 * Typed page of ShopActivityList rows with the base list info map and no extra fields.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

public class ShopActivityListWrap extends BaseBeanListWrap<ShopActivityList, BaseListInfoMap> {

}
