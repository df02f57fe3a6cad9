/*
 * Carries a public list of Designer items with no accessors or checks.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

import java.util.List;

public class ZxDesignerPhoto extends BaseBean {

    public List<Designer> designers;
}
