/*
 * Holds one shop's home-page data as plain fields, each with a getter and a setter: name, ids,
 * booth, image, four sub-scores and an average, counts, and lists of coupons, addresses,
 * activities, special and hot goods and story entries. No method computes anything. Each getter
 * returns the stored value or list reference exactly as it was set, so changing a list fetched
 * here also changes this object. ShopHomeInfoMap carries one instance as jc_shop_info, and
 * ShopHomeWrap carries that map.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

import java.util.List;

public class ShopHome extends BaseBean {
    private String slogan;
    private String brief;
    private List<String> promotions_image_list;
    /**
     * Declared as Object, so nothing guarantees a number or a string; readers must test the
     * runtime type before treating it as a count.
     */
    private Object praise_num;
    /**
     * Also Object, unlike the int is_collected below, so it needs the same handling as praise_num.
     */
    private Object collected_num;
    /**
     * Primitive ints such as id, type_id and supplier_id read 0 when never set, so 0 cannot be
     * told apart from a missing value.
     */
    private int id;
    private int type_id;
    private String shop_name;
    private int reserve_count;
    private int praise_val;
    private int supplier_id;
    private String image_url;
    private int comment_count;
    /**
     * Object rather than boolean; nothing here turns it into a yes or no, so callers decide how to
     * read whatever value was set.
     */
    private Object has_coupon;
    private String booth;
    /**
     * The four sub-scores are ints while shop_avg_score is a float; nothing in this class derives
     * the average from them, so both are stored as given and may disagree.
     */
    private int score_design;
    private int score_quality;
    private int score_service;
    private int score_progress;
    private float shop_avg_score;
    private List<ShopCoupon> coupon_list;//代用券列表
    /**
     * A list of ShopAddress, whereas closedPOIVo below is a single ShopAddress of the same type.
     */
    private List<ShopAddress> supplierPOIVo;//门店、仓库地址
    private ShopAddress closedPOIVo;//门店地址
    private List<String> protection_list;//保障列表
    private List<ShopActivityBean> shop_activity;
    /**
     * special_goods and explosive_materia share the JcSpecialInfo element type; only the field
     * tells the two lists apart.
     */
    private List<JcSpecialInfo> special_goods;//专题海报
    private List<JcSpecialInfo> explosive_materia;//爆款饰材
    private List<HotGoods> hot_goods;
    /**
     * Plain strings, unlike the structured lists above; the content of each entry is not checked.
     */
    private List<String> shop_story;

    private String supplier_name;
    private String brand_name;
    /**
     * Int flag kept separately from the Object collected_num count; nothing here keeps the two
     * consistent.
     */
    private int is_collected;
    /**
     * Holds SupplierActivityList items, and each item can render its own activity text through
     * getActivityTipHtmlText.
     */
    private List<SupplierActivityList> supplierActivityList;//门店活动列表

    /**
     * The accessors below do no checks: null, empty lists and negative counts are stored and
     * returned unchanged.
     */
    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public int getIs_collected() {
        return is_collected;
    }

    public void setIs_collected(int is_collected) {
        this.is_collected = is_collected;
    }

    public List<SupplierActivityList> getSupplierActivityList() {
        return supplierActivityList;
    }

    public void setSupplierActivityList(List<SupplierActivityList> supplierActivityList) {
        this.supplierActivityList = supplierActivityList;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public List<String> getPromotions_image_list() {
        return promotions_image_list;
    }

    public void setPromotions_image_list(List<String> promotions_image_list) {
        this.promotions_image_list = promotions_image_list;
    }

    public Object getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(Object praise_num) {
        this.praise_num = praise_num;
    }

    public Object getCollected_num() {
        return collected_num;
    }

    public void setCollected_num(Object collected_num) {
        this.collected_num = collected_num;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public int getReserve_count() {
        return reserve_count;
    }

    public void setReserve_count(int reserve_count) {
        this.reserve_count = reserve_count;
    }

    public int getPraise_val() {
        return praise_val;
    }

    public void setPraise_val(int praise_val) {
        this.praise_val = praise_val;
    }

    public int getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public Object getHas_coupon() {
        return has_coupon;
    }

    public void setHas_coupon(Object has_coupon) {
        this.has_coupon = has_coupon;
    }

    public String getBooth() {
        return booth;
    }

    public void setBooth(String booth) {
        this.booth = booth;
    }

    public int getScore_design() {
        return score_design;
    }

    public void setScore_design(int score_design) {
        this.score_design = score_design;
    }

    public int getScore_quality() {
        return score_quality;
    }

    public void setScore_quality(int score_quality) {
        this.score_quality = score_quality;
    }

    public int getScore_service() {
        return score_service;
    }

    public void setScore_service(int score_service) {
        this.score_service = score_service;
    }

    public int getScore_progress() {
        return score_progress;
    }

    public void setScore_progress(int score_progress) {
        this.score_progress = score_progress;
    }

    public float getShop_avg_score() {
        return shop_avg_score;
    }

    public void setShop_avg_score(float shop_avg_score) {
        this.shop_avg_score = shop_avg_score;
    }

    public List<ShopCoupon> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(List<ShopCoupon> coupon_list) {
        this.coupon_list = coupon_list;
    }

    public List<ShopAddress> getSupplierPOIVo() {
        return supplierPOIVo;
    }

    public void setSupplierPOIVo(List<ShopAddress> supplierPOIVo) {
        this.supplierPOIVo = supplierPOIVo;
    }

    public ShopAddress getClosedPOIVo() {
        return closedPOIVo;
    }

    public void setClosedPOIVo(ShopAddress closedPOIVo) {
        this.closedPOIVo = closedPOIVo;
    }

    public List<String> getProtection_list() {
        return protection_list;
    }

    public void setProtection_list(List<String> protection_list) {
        this.protection_list = protection_list;
    }

    public List<ShopActivityBean> getShop_activity() {
        return shop_activity;
    }

    public void setShop_activity(List<ShopActivityBean> shop_activity) {
        this.shop_activity = shop_activity;
    }

    public List<JcSpecialInfo> getSpecial_goods() {
        return special_goods;
    }

    public void setSpecial_goods(List<JcSpecialInfo> special_goods) {
        this.special_goods = special_goods;
    }

    public List<JcSpecialInfo> getExplosive_materia() {
        return explosive_materia;
    }

    public void setExplosive_materia(List<JcSpecialInfo> explosive_materia) {
        this.explosive_materia = explosive_materia;
    }

    public List<HotGoods> getHot_goods() {
        return hot_goods;
    }

    public void setHot_goods(List<HotGoods> hot_goods) {
        this.hot_goods = hot_goods;
    }

    public List<String> getShop_story() {
        return shop_story;
    }

    public void setShop_story(List<String> shop_story) {
        this.shop_story = shop_story;
    }
}
