package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

/**
 * 商家门店地址列表。
 */
public class MarchantAddressWrap extends BaseBeanListWrap<ShopAddress, BaseListInfoMap> {
}
