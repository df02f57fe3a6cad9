package com.telravo.chinesehome.library.domain.express.pathfinder;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

/**
 * poi的清单
 */
public class PoiArrayWrap extends BaseBeanListWrap<PoiArray, BaseListInfoMap> {

}
