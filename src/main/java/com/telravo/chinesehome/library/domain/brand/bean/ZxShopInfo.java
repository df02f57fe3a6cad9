/*
 * Holds one shop's profile: ids, name, image, city, scores, counts, descriptions, photos, and
 * lists of protection codes, activities, business types, regions and areas. ZxShopInfoMap carries
 * it as zx_shop_info. Many fields are typed Object, so their runtime type depends on what was set
 * and callers must check it. Accessors store and return values unchanged, list references
 * included. The only logic is checkTip, which looks for one of four fixed codes in
 * protection_list.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

import java.util.Iterator;
import java.util.List;

public class ZxShopInfo extends BaseBean {

    /**
     * Object, so it can hold whatever type was set; test the runtime type before reading it as a
     * number.
     */
    private Object praise_num;

    public Object getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(Object praise_num) {
        this.praise_num = praise_num;
    }

    /**
     * collected_num is an Object while is_collected is an int; nothing here keeps the two
     * consistent.
     */
    private Object collected_num;
    private int is_collected;
    private Object is_praise;
    /**
     * id, type_id and city_id are ints and read 0 when never set, unlike supplier_id and the
     * counts, which are Object and read null.
     */
    private int id;
    private int type_id;
    private String shop_name;
    private Object reserve_count;
    private Object praise_val;
    private Object supplier_id;
    private String image_url;
    private Object comment_count;
    private Object has_coupon;
    private Object booth;
    /**
     * The four sub-scores and shop_avg_score are all ints here, so the average holds no fraction;
     * nothing in this class computes it from the sub-scores.
     */
    private int score_design;
    private int score_quality;
    private int score_service;
    private int score_progress;
    private int shop_avg_score;
    private Object shop_story;
    /**
     * service_assurance and description are plain strings, separate from the protection_list codes
     * that checkTip reads.
     */
    private String service_assurance;
    private String description;
    /**
     * reserve_label, zxCaseVo, zxCaseNum, slogan and promotions_image_list are all Object, unlike
     * their String or List counterparts in ShopHome, so no shape is enforced on them.
     */
    private Object reserve_label;
    private Object zxCaseVo;
    /**
     * Holds Album items, the same element type ZxHeadPhoto uses for its albums.
     */
    private List<Album> shopPhotoVo;
    private Object zxCaseNum;
    private Object slogan;
    private Object promotions_image_list;
    /**
     * city_id, city_name and city_code are set independently; nothing here checks that they name
     * the same city.
     */
    private int city_id;
    private String city_name;
    private String city_code;
    /**
     * checkTip compares each entry as a string with the codes in tips; entries that match none are
     * kept but never reported.
     */
    private List<String> protection_list;
    private List<ShopActivityBean> shop_activity;
    private List<String> business_type_list;
    private List<String> poi_region_list;
    /**
     * The accessors keep the same spelling, getBussiness_area and setBussiness_area, unlike
     * business_type_list.
     */
    private List<String> bussiness_area;

    public List<String> getBussiness_area() {
        return bussiness_area;
    }

    public void setBussiness_area(List<String> bussiness_area) {
        this.bussiness_area = bussiness_area;
    }

    public Object getCollected_num() {
        return collected_num;
    }

    public void setCollected_num(Object collected_num) {
        this.collected_num = collected_num;
    }

    public int getIs_collected() {
        return is_collected;
    }

    public void setIs_collected(int is_collected) {
        this.is_collected = is_collected;
    }

    public Object getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(Object is_praise) {
        this.is_praise = is_praise;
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

    public Object getReserve_count() {
        return reserve_count;
    }

    public void setReserve_count(Object reserve_count) {
        this.reserve_count = reserve_count;
    }

    public Object getPraise_val() {
        return praise_val;
    }

    public void setPraise_val(Object praise_val) {
        this.praise_val = praise_val;
    }

    public Object getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(Object supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public Object getComment_count() {
        return comment_count;
    }

    public void setComment_count(Object comment_count) {
        this.comment_count = comment_count;
    }

    public Object getHas_coupon() {
        return has_coupon;
    }

    public void setHas_coupon(Object has_coupon) {
        this.has_coupon = has_coupon;
    }

    public Object getBooth() {
        return booth;
    }

    public void setBooth(Object booth) {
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

    public int getShop_avg_score() {
        return shop_avg_score;
    }

    public void setShop_avg_score(int shop_avg_score) {
        this.shop_avg_score = shop_avg_score;
    }

    public Object getShop_story() {
        return shop_story;
    }

    public void setShop_story(Object shop_story) {
        this.shop_story = shop_story;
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

    public Object getReserve_label() {
        return reserve_label;
    }

    public void setReserve_label(Object reserve_label) {
        this.reserve_label = reserve_label;
    }

    public Object getZxCaseVo() {
        return zxCaseVo;
    }

    public void setZxCaseVo(Object zxCaseVo) {
        this.zxCaseVo = zxCaseVo;
    }

    public Object getZxCaseNum() {
        return zxCaseNum;
    }

    public void setZxCaseNum(Object zxCaseNum) {
        this.zxCaseNum = zxCaseNum;
    }

    public Object getSlogan() {
        return slogan;
    }

    public void setSlogan(Object slogan) {
        this.slogan = slogan;
    }

    public Object getPromotions_image_list() {
        return promotions_image_list;
    }

    public void setPromotions_image_list(Object promotions_image_list) {
        this.promotions_image_list = promotions_image_list;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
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

    public List<String> getPoi_region_list() {
        return poi_region_list;
    }

    public void setPoi_region_list(List<String> poi_region_list) {
        this.poi_region_list = protection_list == null ? poi_region_list : poi_region_list;
    }

    public List<Album> getShopPhotoVo() {
        return shopPhotoVo;
    }

    public void setShopPhotoVo(List<Album> shopPhotoVo) {
        this.shopPhotoVo = shopPhotoVo;
    }

    /**
     * Four fixed codes that checkTip looks up by index, so the valid indexes run from 0 to 3.
     */
    String[] tips = {"1", "2", "3", "4"};

    // Whether protection_list contains the tip code at the given index
    public boolean checkTip(int index) {
        // A null or empty list returns false before tips is read, so an out-of-range index does
        // not throw in that case; once the list has entries, an index outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        if (protection_list != null && !protection_list.isEmpty()) {
            Iterator<String> iterator = protection_list.iterator();
            while (iterator.hasNext()) {
                // tips[index] is the receiver of equals, so null entries in the list simply fail
                // to match. Example: with the list ["2", "4"], checkTip(1) compares "2" with "2"
                // and returns true on the first entry, while checkTip(0) compares "1" with both
                // entries and returns false.
                if (tips[index].equals(iterator.next())) {
                    return true;
                }
            }
        }
        return false;
    }
}
