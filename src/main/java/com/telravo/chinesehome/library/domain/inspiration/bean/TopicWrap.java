/*
 * Binds BaseBeanListWrap to Topic elements with the plain BaseListInfoMap, and adds no members.
 */
package com.telravo.chinesehome.library.domain.inspiration.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

public class TopicWrap extends BaseBeanListWrap<Topic, BaseListInfoMap>{


}
