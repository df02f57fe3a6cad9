package com.telravo.chinesehome.library.domain.home.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;

/**
 * 首页feed流
 *
 */
public class HomeFeedWrap extends BaseBeanListWrap<HomeFeed, FeedInfoMap> {
}
