/*
 * Subclass that fixes BaseBeanListWrap's type arguments to BrandDetails items and a
 * BaseListInfoMap.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

public class BrandDetailsWrap extends BaseBeanListWrap<BrandDetails,BaseListInfoMap> {
}
