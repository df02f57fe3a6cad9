/*
 * Wrapper specialised to InfoMapCheckGetTicket that keeps the map in its own field. The getter,
 * setter and success check are overridden to use that field.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.bean.BaseInfoMap;

public class CheckGetTicketWrap extends BaseBeanWrap<InfoMapCheckGetTicket> {

    /**
     * Shadows the inherited infoMap field, and only the three overridden methods here read or
     * write it.
     */
    private InfoMapCheckGetTicket infoMap;

    @Override
    public InfoMapCheckGetTicket getInfoMap() {
        return infoMap;
    }

    @Override
    public void setInfoMap(InfoMapCheckGetTicket infoMap) {
        this.infoMap = infoMap;
    }

    @Override
    public boolean isRequestSuccess() {
        return infoMap != null && BaseInfoMap.FLAG_SUCCESS.equals(infoMap.getFlag());
    }
}
