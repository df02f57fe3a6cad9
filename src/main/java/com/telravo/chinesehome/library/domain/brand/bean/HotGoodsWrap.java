package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

/**
 * 商家全部商品列表。
 */
public class HotGoodsWrap extends BaseBeanListWrap<HotGoods, BaseListInfoMap> {
}
