/*
 * Single-object wrapper whose info map is a CompanyDetailsInfoMap carrying the details.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;

public class CompanyDetailsWrap extends BaseBeanWrap<CompanyDetailsInfoMap> {

}
