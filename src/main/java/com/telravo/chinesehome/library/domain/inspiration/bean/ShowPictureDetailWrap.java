/*
 * Binds BaseBeanListWrap to bare BaseBean elements and ShowPictureDetailInfoMap, and adds no
 * members.
 */
package com.telravo.chinesehome.library.domain.inspiration.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;
import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;

public class ShowPictureDetailWrap extends BaseBeanListWrap<BaseBean, ShowPictureDetailInfoMap>{
}
