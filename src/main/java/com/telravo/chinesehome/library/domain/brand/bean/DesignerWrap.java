package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

/**
 * 设计师列表。
 */
public class DesignerWrap extends BaseBeanListWrap<Designer, BaseListInfoMap> {
}
