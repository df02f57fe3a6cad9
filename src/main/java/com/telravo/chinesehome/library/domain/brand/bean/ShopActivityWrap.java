/*
 * Page of ShopActivityDetails items whose info map carries bp goods and coupons.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;

public class ShopActivityWrap extends BaseBeanListWrap<ShopActivityDetails, ShopActivityInfoMap> {

}
