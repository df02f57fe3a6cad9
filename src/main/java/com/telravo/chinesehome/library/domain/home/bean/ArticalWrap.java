/*
 * Typed list wrapper that binds Artical items to the base list info map.
 */
package com.telravo.chinesehome.library.domain.home.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

public class ArticalWrap extends BaseBeanListWrap<Artical, BaseListInfoMap> {
}
