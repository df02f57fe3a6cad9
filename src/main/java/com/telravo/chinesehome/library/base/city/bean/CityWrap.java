/*
 * Binds the generic list wrapper to City items with BaseListInfoMap list metadata.
 */
package com.telravo.chinesehome.library.base.city.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

public class CityWrap extends BaseBeanListWrap<City, BaseListInfoMap> {
}
