/*
 * Adds a zx_home slot holding a CompanyDetails to BaseInfoMap; it is null until set.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseInfoMap;

public class CompanyDetailsInfoMap extends BaseInfoMap {

    private CompanyDetails zx_home;

    public CompanyDetails getZx_home() {
        return zx_home;
    }

    public void setZx_home(CompanyDetails zx_home) {
        this.zx_home = zx_home;
    }


}
