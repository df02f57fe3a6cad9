/*
 * Binds the generic list wrapper to ZxCategory items, with ZxCategoryInfoMap as the info map that
 * travels with the list.
 */
package com.telravo.chinesehome.library.domain.category.zx.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;

public class ZxCategoryWrap extends BaseBeanListWrap<ZxCategory,ZxCategoryInfoMap> {

}
