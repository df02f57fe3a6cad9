/*
 * Binds BaseBeanListWrap to FeedImage elements with the plain BaseListInfoMap, and adds no
 * members.
 */
package com.telravo.chinesehome.library.domain.inspiration.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

public class HouseDetailsWrap extends BaseBeanListWrap<FeedImage, BaseListInfoMap> {
}
