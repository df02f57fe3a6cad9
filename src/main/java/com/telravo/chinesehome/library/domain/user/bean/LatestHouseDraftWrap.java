/*
 * Binds BaseBeanListWrap to plain BaseBean entries and LatestHouseDraftInfoMap. The entries expose
 * only BaseBean members unless they are cast.
 */
package com.telravo.chinesehome.library.domain.user.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;
import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;

public class LatestHouseDraftWrap extends BaseBeanListWrap<BaseBean, LatestHouseDraftInfoMap> {

}
