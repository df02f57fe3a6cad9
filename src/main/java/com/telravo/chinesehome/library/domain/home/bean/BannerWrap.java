package com.telravo.chinesehome.library.domain.home.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

/**
 * 首页banner
 *
 */
public class BannerWrap extends BaseBeanListWrap<HomeBanner, BaseListInfoMap> {
}
