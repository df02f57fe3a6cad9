package com.telravo.chinesehome.library.domain.home.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;

/**
 * 首页勋章相关
 *
 */
public class HmActivityWrap extends BaseBeanListWrap<HomeOperate, BaseListInfoMap> {
}
