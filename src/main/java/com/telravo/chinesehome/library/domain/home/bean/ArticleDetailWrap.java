package com.telravo.chinesehome.library.domain.home.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;

/**
 * 文章详情
 */
public class ArticleDetailWrap extends BaseBeanWrap<ArticleDetailInfoMap> {
}
