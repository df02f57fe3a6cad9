/*
 * List wrapper typed for AppointBase results paired with the base list info map.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

public class AppointBaseWrap extends BaseBeanListWrap<AppointBase, BaseListInfoMap> {
}
