/*
 * Pairs HomeOperate list elements with HomeOperateInfoMap as the wrapper's info type.
 */
package com.telravo.chinesehome.library.domain.category.operate.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;

public class HomeOperateWrap extends BaseBeanListWrap<HomeOperate,HomeOperateInfoMap> {

}
