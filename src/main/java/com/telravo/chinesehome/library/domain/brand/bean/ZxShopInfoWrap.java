/*
 * Binds BaseBeanWrap to ZxShopInfoMap and declares nothing itself.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;

public class ZxShopInfoWrap extends BaseBeanWrap<ZxShopInfoMap> {
}
