/*
 * Binds BaseBeanWrap to ShopHomeInfoMap and declares nothing itself.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;

public class ShopHomeWrap extends BaseBeanWrap<ShopHomeInfoMap> {
}
