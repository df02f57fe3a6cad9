/*
 * List wrapper pairing untyped BaseBean results with a HouseCreateInfoMap.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseBean;
import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;

public class HouseCreateBeanWrap extends BaseBeanListWrap<BaseBean, HouseCreateInfoMap> {

}
