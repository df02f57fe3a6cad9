package com.telravo.chinesehome.library.domain.commnet;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

/**
 * 搜索增加标签的标签列表
 */

public class SearchCommentTipWrap extends BaseBeanListWrap<SearchComment, BaseListInfoMap> {
}
