package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;

/**
 * 设计师主页的返回，数据都在 infoMap 里。
 */
public class DesignerHomeWrap extends BaseBeanWrap<DesignerHomeInfoMap> {
}
