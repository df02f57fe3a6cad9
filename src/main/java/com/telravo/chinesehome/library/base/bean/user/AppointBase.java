/*
 * Serializable bean for one record that links a brand, a shop and a goods item with ids, names, a
 * creation time and two image URLs. Besides plain accessors it offers two derived checks:
 * validity, read from the integer valid field, and whether a special price may be shown, which
 * depends on type_id and the shop's config value.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseBean;

public class AppointBase extends BaseBean {
  private BrandAllVo brandAllVo;

  private ShopVo shopVo;
  private long create_time;
  private String id;
  private GoodsVo goodsVo;
  private String goods_series_id;
  private String goods_name;
  private String type_id;

  private int valid;
  private String big_img_app_url;
  private String small_img_app_url;
  public BrandAllVo getBrandAllVo() {
    return brandAllVo;
  }

  public void setBrandAllVo(BrandAllVo brandAllVo) {
    this.brandAllVo = brandAllVo;
  }

  public ShopVo getShopVo() {
    return shopVo;
  }

  public void setShopVo(ShopVo shopVo) {
    this.shopVo = shopVo;
  }

  public long getCreate_time() {
    return create_time;
  }

  public void setCreate_time(long create_time) {
    this.create_time = create_time;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public GoodsVo getGoodsVo() {
    return goodsVo;
  }

  public void setGoodsVo(GoodsVo goodsVo) {
    this.goodsVo = goodsVo;
  }

  public String getGoods_name() {
    return goods_name;
  }

  public void setGoods_name(String goods_name) {
    this.goods_name = goods_name;
  }

  public String getGoods_series_id() {
    return goods_series_id;
  }

  public void setGoods_series_id(String goods_series_id) {
    this.goods_series_id = goods_series_id;
  }

  public String getType_id() {
    return type_id;
  }

  public void setType_id(String type_id) {
    this.type_id = type_id;
  }

  public int getValid() {
    return valid;
  }

  public void setValid(int valid) {
    this.valid = valid;
  }

  public String getBig_img_app_url() {
    return big_img_app_url;
  }

  public void setBig_img_app_url(String big_img_app_url) {
    this.big_img_app_url = big_img_app_url;
  }

  public String getSmall_img_app_url() {
    return small_img_app_url;
  }

  public void setSmall_img_app_url(String small_img_app_url) {
    this.small_img_app_url = small_img_app_url;
  }

  /**
   * Only the value 1 counts as valid. 0, 2 or any other number returns false.
   */
  public boolean checkIsValid(){
    return valid == 1;
  }

  /**
   * True for any type_id other than "4". For "4" it is true only when there is no shop or the
   * shop's config value is 1. Example: type_id "4" with config 0 gives false. type_id must be
   * non-null, because equals is called on it directly.
   */
  public boolean showSpecialPrice(){
    return !type_id.equals("4") || shopVo == null || shopVo.getConfig_val() == 1;
  }

}
