/*
 * Bean that adds a single TopiceDetail, under the theme property, to the fields inherited from
 * BaseInfoMap.
 */
package com.telravo.chinesehome.library.domain.inspiration.bean;

import com.telravo.chinesehome.library.base.bean.BaseInfoMap;

public class TopiceDetailInfoMap extends BaseInfoMap{
    private TopiceDetail theme;

    public TopiceDetail getTheme() {
        return theme;
    }

    public void setTheme(TopiceDetail theme) {
        this.theme = theme;
    }
}
