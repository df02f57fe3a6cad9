/*
 * Binds the list wrapper to Ticket items with the plain BaseListInfoMap as extra info.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

public class TicketWrap extends BaseBeanListWrap<Ticket, BaseListInfoMap> {
}
