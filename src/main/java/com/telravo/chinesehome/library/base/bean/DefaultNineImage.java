/*
 * Minimal NineImageUrl implementation that returns the URL given to its constructor unchanged.
 */
package com.telravo.chinesehome.library.base.bean;

import com.telravo.chinesehome.library.base.widget.interfaces.NineImageUrl;

public class DefaultNineImage implements NineImageUrl {

  private String imageUrl;

  public DefaultNineImage(String url) {
    imageUrl = url;
  }

  @Override
  public String getNineImageUrl() {
    return imageUrl;
  }
}
