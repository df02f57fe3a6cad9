package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

/**
 * 商品列表（收藏、搜索）。
 */
public class ProductWrap extends BaseBeanListWrap<Product, BaseListInfoMap> {
}
