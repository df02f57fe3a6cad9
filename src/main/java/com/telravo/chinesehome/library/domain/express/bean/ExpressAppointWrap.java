/*
 * Puts an ExpressAppointInfoMap in the single-bean wrapper, which carries no item list, unlike the
 * list wraps.
 */
package com.telravo.chinesehome.library.domain.express.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;

public class ExpressAppointWrap extends BaseBeanWrap<ExpressAppointInfoMap> {
}
