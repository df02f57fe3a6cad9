package com.telravo.chinesehome.library.base.bean.appupdate;

import com.telravo.chinesehome.library.base.bean.BaseBean;
import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;

/**
 * Update response that carries its data in the info map, not in the list.
 */
public class AppUpdateWrap extends BaseBeanListWrap<BaseBean, AppUpdateInfoMap> {

}
