/*
 * Generic response wrapper around one info map of type H, whose success, reason and token-expiry
 * queries all read that map.
 */
package com.telravo.chinesehome.library.base.bean;

public class BaseBeanWrap<H extends BaseInfoMap> extends BaseBean {
  private H infoMap;

  public H getInfoMap() {
    return infoMap;
  }

  public void setInfoMap(H infoMap) {
    this.infoMap = infoMap;
  }

  public boolean isRequestSuccess() {
    return infoMap != null && BaseInfoMap.FLAG_SUCCESS.equals(infoMap.getFlag());
  }

  public String getReason() {
    // Returns an empty string, not null, when no info map is set.
    return infoMap != null ? infoMap.getReason() : "";
  }

  public boolean isTokenExpired() {
    return infoMap != null && infoMap.isTokenExpired();
  }
}
