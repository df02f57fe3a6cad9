/*
 * Binds the generic BaseBeanWrap to TopiceDetailInfoMap and declares no members of its own.
 */
package com.telravo.chinesehome.library.domain.inspiration.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;

public class TopiceDetailsWrap extends BaseBeanWrap<TopiceDetailInfoMap>{


}
