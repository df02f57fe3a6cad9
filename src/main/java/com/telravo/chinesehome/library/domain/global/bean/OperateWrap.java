/*
 * Binds BaseBeanListWrap to OperateItemWrap elements with BaseListInfoMap, adding no members.
 */
package com.telravo.chinesehome.library.domain.global.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

public class OperateWrap extends BaseBeanListWrap<OperateItemWrap,BaseListInfoMap> {
}
