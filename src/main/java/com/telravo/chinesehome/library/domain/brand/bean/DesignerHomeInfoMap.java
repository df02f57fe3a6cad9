/*
 * Adds one field to the shared info-map base, so the designer page reply is read as designer_info
 * and then caseList.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseInfoMap;

/**
 * 设计师主页接口的 infoMap，designer_info 里带案例列表。
 */
public class DesignerHomeInfoMap extends BaseInfoMap {
    private DesignerHome designer_info;

    public DesignerHome getDesigner_info() {
        return designer_info;
    }

    public void setDesigner_info(DesignerHome designer_info) {
        this.designer_info = designer_info;
    }
}
