/*
 * Subclass that fixes BaseBeanListWrap's type arguments to Album items and a BaseListInfoMap.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

public class AlbumWrap extends BaseBeanListWrap<Album,BaseListInfoMap> {
}
