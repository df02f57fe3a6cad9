/*
 * Raw-typed BaseBeanListWrap subclass; its item and info types go unchecked.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;

public class CompanyHomeWrap extends BaseBeanListWrap {

}
