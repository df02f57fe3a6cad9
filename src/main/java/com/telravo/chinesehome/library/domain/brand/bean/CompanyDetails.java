/*
 * Getter/setter bean for a company record: names, brief, scores, counts, images, and nested lists
 * of activities, coupons, albums and cases. Its only logic is checkTip, which picks one of four
 * fixed code strings from tips by index and reports whether protection_list contains it.
 * praise_num, collected_num, has_coupon and zxCaseNum are typed Object, so they accept any value
 * type, and readers must test the type before casting. Lists are stored and returned by reference,
 * so edits made through a getter change the bean.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

import java.util.List;

public class CompanyDetails extends BaseBean{

    private String brief;
    private String supplier_name;
    private String brand_name;
    /**
     * Null until set; an empty list and a missing one both mean no areas, so callers should check
     * for null.
     */
    private List<String> bussiness_area;
    private List<SupplierActivityList> supplierActivityList;
    private List<ShopCoupon> coupon_list;
    private List<JcSpecialInfo> explosive_materia ;
    /**
     * An int here, while Album and Designer use Object for the same name; it reads 0 when unset.
     */
    private int is_collected;
    private Object praise_num;
    private Object collected_num;
    /**
     * Package-private, fixed array of four strings read only by checkTip; tips[i] is the string of
     * the digit i+1, so index 0 gives "1" and index 3 gives "4".
     */
    String[] tips ={"1", "2", "3", "4"};

    private int id;
    private int type_id;
    private String shop_name;
    /**
     * reserve_count is the int value, and reserve_label is a separate free-text string; the code
     * does not link the two.
     */
    private int reserve_count;
    private int praise_val;
    private int supplier_id;
    private String image_url;
    private int comment_count;
    /**
     * Object, so whether it holds a Boolean, a number or a string depends on the caller; test it
     * with instanceof before branching on it.
     */
    private Object has_coupon;
    private String booth;
    /**
     * score_design, score_quality and score_service are floats, but score_progress is an int, so a
     * value such as 4.5 cannot be kept exactly in score_progress.
     */
    private float score_design;
    private float score_quality;
    private float score_service;
    /**
     * An int, so any fractional part is lost before it is stored here: a cast of 4.5 gives 4.
     */
    private int score_progress;
    private float shop_avg_score;
    private String service_assurance;
    private String description;
    private String reserve_label;
    /**
     * A single GalleryCase, while zxCaseNum next to it is an untyped Object count; the code does
     * not keep them consistent.
     */
    private GalleryCase zxCaseVo;
    private Object zxCaseNum;
    private String slogan;
    /**
     * Searched by checkTip; when it is null or empty, every tip check returns false.
     */
    private List<String> protection_list;
    /**
     * Album entries, each with its own image list and Object-typed praise and collect fields.
     */
    private List<Album> shopPhotoVo;
    private List<ShopActivityBean> shop_activity;
    private List<String> business_type_list;
    /**
     * Wildcard element type: elements are read as Object, and only null can be added through this
     * reference.
     */
    private List<?> poi_region_list;
    private List<String> promotions_image_list;

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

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

    public List<String> getBussiness_area() {
        return bussiness_area;
    }

    public void setBussiness_area(List<String> bussiness_area) {
        this.bussiness_area = bussiness_area;
    }

    public List<SupplierActivityList> getSupplierActivityList() {
        return supplierActivityList;
    }

    public void setSupplierActivityList(List<SupplierActivityList> supplierActivityList) {
        this.supplierActivityList = supplierActivityList;
    }

    public List<ShopCoupon> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(List<ShopCoupon> coupon_list) {
        this.coupon_list = coupon_list;
    }

    public List<JcSpecialInfo> getExplosive_materia() {
        return explosive_materia;
    }

    public void setExplosive_materia(List<JcSpecialInfo> explosive_materia) {
        this.explosive_materia = explosive_materia;
    }

    public int getIs_collected() {
        return is_collected;
    }

    public void setIs_collected(int is_collected) {
        this.is_collected = is_collected;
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

    public float getScore_design() {
        return score_design;
    }

    public void setScore_design(float score_design) {
        this.score_design = score_design;
    }

    public float getScore_quality() {
        return score_quality;
    }

    public void setScore_quality(float score_quality) {
        this.score_quality = score_quality;
    }

    public float getScore_service() {
        return score_service;
    }

    public void setScore_service(float score_service) {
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

    public String getService_assurance() {
        return service_assurance;
    }

    public void setService_assurance(String service_assurance) {
        this.service_assurance = service_assurance;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getReserve_label() {
        return reserve_label;
    }

    public void setReserve_label(String reserve_label) {
        this.reserve_label = reserve_label;
    }

    public List<Album> getShopPhotoVo() {
        return shopPhotoVo;
    }

    public void setShopPhotoVo(List<Album> shopPhotoVo) {
        this.shopPhotoVo = shopPhotoVo;
    }

    public GalleryCase getZxCaseVo() {
        return zxCaseVo;
    }

    public void setZxCaseVo(GalleryCase zxCaseVo) {
        this.zxCaseVo = zxCaseVo;
    }

    public Object getZxCaseNum() {
        return zxCaseNum;
    }

    public void setZxCaseNum(Object zxCaseNum) {
        this.zxCaseNum = zxCaseNum;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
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

    public List<String> getBusiness_type_list() {
        return business_type_list;
    }

    public void setBusiness_type_list(List<String> business_type_list) {
        this.business_type_list = business_type_list;
    }

    public List<?> getPoi_region_list() {
        return poi_region_list;
    }

    public void setPoi_region_list(List<?> poi_region_list) {
        this.poi_region_list = poi_region_list;
    }

    public List<String> getPromotions_image_list() {
        return promotions_image_list;
    }

    public void setPromotions_image_list(List<String> promotions_image_list) {
        this.promotions_image_list = promotions_image_list;
    }
    /**
     * Returns true when protection_list contains the string tips[tipIndex]. tipIndex must be 0 to
     * 3; other values throw ArrayIndexOutOfBoundsException, but only when the list is non-empty,
     * because the null/empty check returns first. Example: tipIndex 1 looks for "2", so ["1","2"]
     * gives true and ["3"] gives false.
     */
    public boolean checkTip( int tipIndex){

        // Returning here also keeps the loop below from dereferencing a null list.
        if(protection_list==null|| protection_list.isEmpty()){
            return false;
        }
        for(String tip : protection_list){

            // Calls equals on the tips entry, not on the list element, so a null entry in
            // protection_list simply fails to match instead of throwing.
            if(tips[tipIndex].equals(tip)){

                // The first match ends the search, so duplicate entries do not change the result.
                return true;
            }
        }
        return false;
    }
}
