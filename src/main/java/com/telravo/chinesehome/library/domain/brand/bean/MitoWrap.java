package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

/**
 * 商家动态列表。
 */
public class MitoWrap extends BaseBeanListWrap<MitoInfo, BaseListInfoMap> {
}
