/*
 * Serializable address bean with public string fields. addressStr sits beside the separate
 * province, city, district and address parts.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseBean;

public class Address extends BaseBean {
  public String address_id;
  public String user_id;
  public String recipients;
  public String mobile;
  public String province;
  public String city;
  public String district;
  public String address;
  public String status;
  public String addressStr;
}
