/*
 * Pairs ExpressBrandWrap list elements with ExpressOperateInfoMap as the wrapper's info type.
 */
package com.telravo.chinesehome.library.domain.category.operate.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;

public class ExpressOperateWrap extends BaseBeanListWrap<ExpressBrandWrap,ExpressOperateInfoMap> {
}
