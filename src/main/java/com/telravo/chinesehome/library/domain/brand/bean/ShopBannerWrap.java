/*
 * Named response type for shop banners that adds nothing to BaseStringWrap.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseStringWrap;

public class ShopBannerWrap extends BaseStringWrap {
}
