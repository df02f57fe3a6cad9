/*
 * Binds BaseBeanListWrap to CollectionBean items and BaseListInfoMap, and declares nothing else.
 */
package com.telravo.chinesehome.library.domain.user.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

public class CollectionBeanWrap extends BaseBeanListWrap<CollectionBean,BaseListInfoMap> {
}
