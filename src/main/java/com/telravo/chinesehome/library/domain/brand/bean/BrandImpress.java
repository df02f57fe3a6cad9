/*
 * Public-field bean that holds a single image_url string.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

public class BrandImpress extends BaseBean {
    public String image_url;  // 品牌印象图片

}
