/*
 * Carries one designer's page data, which is only that designer's case list; nothing here filters
 * or orders it.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

import java.util.List;

/**
 * 设计师主页：该设计师的案例列表。
 */
public class DesignerHome extends BaseBean {
    private List<GalleryCase> caseList;

    public List<GalleryCase> getCaseList() {
        return caseList;
    }

    public void setCaseList(List<GalleryCase> caseList) {
        this.caseList = caseList;
    }
}
