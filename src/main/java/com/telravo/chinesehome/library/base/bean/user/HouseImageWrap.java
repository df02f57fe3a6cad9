/*
 * List wrapper pairing untyped BaseBean results with a HouseImageInfoMap.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseBean;
import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;

public class HouseImageWrap extends BaseBeanListWrap<BaseBean, HouseImageInfoMap> {
}
