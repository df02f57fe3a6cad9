/*
 * Abstract serializable base for data beans that reports the fixed item type 1 to multi-item list
 * adapters.
 */
package com.telravo.chinesehome.library.base.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public abstract class BaseBean implements Serializable, MultiItemEntity {

  private static final long serialVersionUID = 1L;

  @Override
  public int getItemType() {
    return 1;
  }
}
