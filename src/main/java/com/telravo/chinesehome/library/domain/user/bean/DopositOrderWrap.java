/*
 * Binds BaseBeanListWrap to DopositOrder entries and DopositOrderInfoMap, and adds no members of
 * its own.
 */
package com.telravo.chinesehome.library.domain.user.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;

public class DopositOrderWrap extends BaseBeanListWrap<DopositOrder, DopositOrderInfoMap> {
	
	
	
}
