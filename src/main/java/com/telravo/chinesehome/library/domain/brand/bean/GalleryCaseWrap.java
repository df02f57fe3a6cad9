package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

/**
 * 案例列表。
 */
public class GalleryCaseWrap extends BaseBeanListWrap<GalleryCase, BaseListInfoMap> {
}
