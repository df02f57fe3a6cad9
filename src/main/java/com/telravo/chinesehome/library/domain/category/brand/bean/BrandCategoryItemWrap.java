/*
 * Binds the generic list wrapper to BrandCategoryItem elements and the base info map, adding
 * nothing.
 */
package com.telravo.chinesehome.library.domain.category.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

public class BrandCategoryItemWrap extends BaseBeanListWrap<BrandCategoryItem, BaseListInfoMap> {


}
