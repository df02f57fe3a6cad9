/*
 * Binds the generic list wrapper to Appoint items with the shared BaseListInfoMap, adding nothing
 * else.
 */
package com.telravo.chinesehome.library.domain.express.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

public class AppointWrap extends BaseBeanListWrap<Appoint, BaseListInfoMap> {
}
