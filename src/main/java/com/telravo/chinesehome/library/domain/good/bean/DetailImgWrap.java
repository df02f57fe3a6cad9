/*
 * Binds BaseBeanListWrap to DetailImg elements and BaseListInfoMap, declaring nothing else.
 */
package com.telravo.chinesehome.library.domain.good.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

public class DetailImgWrap extends BaseBeanListWrap<DetailImg,BaseListInfoMap> {
}
