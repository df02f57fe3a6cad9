/*
 * Binds BaseBeanListWrap to Shop items with a BaseListInfoMap and declares nothing itself.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

public class ShopWrap extends BaseBeanListWrap<Shop, BaseListInfoMap>{
}
