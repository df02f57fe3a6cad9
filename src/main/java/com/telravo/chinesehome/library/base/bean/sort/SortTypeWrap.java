package com.telravo.chinesehome.library.base.bean.sort;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

/**
 * List response of sort types with a plain list info map.
 */
public class SortTypeWrap extends BaseBeanListWrap<SortType, BaseListInfoMap> {

}
