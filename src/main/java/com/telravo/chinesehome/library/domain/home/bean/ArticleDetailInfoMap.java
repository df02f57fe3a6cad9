/*
 * Info map that carries a single Artical; getArticle returns null until setArticle has stored one.
 */
package com.telravo.chinesehome.library.domain.home.bean;

import com.telravo.chinesehome.library.base.bean.BaseInfoMap;

/**
 * 文章详情
 *
 */
public class ArticleDetailInfoMap extends BaseInfoMap {
  public Artical getArticle() {
    return article;
  }

  public void setArticle(Artical article) {
    this.article = article;
  }

  private Artical article;
}
