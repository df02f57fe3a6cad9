/*
 * Pairs a ShopVo with a BrandAllVo in private fields.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseBean;

public class ShopVoList extends BaseBean {

    private ShopVo     shop;
    private BrandAllVo brand;
}
