/*
 * Subclass of BaseInfoMap with no fields or methods of its own.
 */
package com.telravo.chinesehome.library.domain.login;

import com.telravo.chinesehome.library.base.bean.BaseInfoMap;

public class WxAccesTokenInfoMap extends BaseInfoMap {
}
