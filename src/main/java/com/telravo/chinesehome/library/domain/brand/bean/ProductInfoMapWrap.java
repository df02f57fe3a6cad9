package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;

/**
 * 商品详情的返回，商品在 infoMap.goods_info 里。
 */
public class ProductInfoMapWrap extends BaseBeanWrap<ProductInfoMap> {
}
