/*
 * Binds BaseBeanListWrap to AppointGood elements and BaseListInfoMap, declaring nothing of its
 * own.
 */
package com.telravo.chinesehome.library.domain.good.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

public class AppointGoodWrap extends BaseBeanListWrap<AppointGood, BaseListInfoMap> {
}
