/*
 * Binds BaseBeanListWrap to plain String items with BaseListInfoMap, and adds no members.
 */
package com.telravo.chinesehome.library.domain.search.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

public class SearchTipWrap extends BaseBeanListWrap<String,BaseListInfoMap> {
}
