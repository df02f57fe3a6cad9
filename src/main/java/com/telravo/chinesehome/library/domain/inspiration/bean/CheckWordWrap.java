/*
 * Binds BaseBeanWrap to CheckWordInfoMap, and the base class supplies all behavior.
 */
package com.telravo.chinesehome.library.domain.inspiration.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;

public class CheckWordWrap extends BaseBeanWrap<CheckWordInfoMap> {

}
