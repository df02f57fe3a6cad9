/*
 * Declares no members; everything it has comes from BaseBean.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

public class ShopPhotoVo extends BaseBean {
}
