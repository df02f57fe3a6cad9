/*
 * Binds BaseBeanListWrap to WxAccesToken items and BaseListInfoMap, and declares nothing else.
 */
package com.telravo.chinesehome.library.domain.login;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

public class WxAccesTokenWrap extends BaseBeanListWrap<WxAccesToken,BaseListInfoMap> {
}
