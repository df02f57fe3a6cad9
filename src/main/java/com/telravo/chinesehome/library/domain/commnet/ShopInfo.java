/*
 * Holds one shop's data: ids, name, a show flag, four per-aspect scores plus an average, and a set
 * of counts and flags typed as Object. Every field has a plain getter and setter with no checks or
 * conversion. isDeocrateShop is the only derived value, and it reads type_id alone. The
 * Object-typed fields have no fixed Java type, so whoever reads them must inspect or cast what
 * comes back.
 */
package com.telravo.chinesehome.library.domain.commnet;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 商家信息
 */

public class ShopInfo extends BaseBean {


    /**
     * These four are typed as Object, so each may hold a number, a string, a boolean or null;
     * getters return them unchanged and any cast is the caller's job.
     */
    private Object praise_num;
    private Object collected_num;
    private Object is_collected;
    private Object is_praise;
    /**
     * Defaults to 0, so an id that was never set looks the same as an id of 0.
     */
    private int id;
    private String shop_name;
    /**
     * Read by isDeocrateShop: only the value 1 makes it true, and an unset field stays 0, which
     * does not match.
     */
    private int type_id;
    private int supplier_id;
    private int is_show;
    /**
     * Per-aspect scores kept as float, each 0.0 until set.
     */
    private float score_design;
    private float score_quality;
    private float score_service;
    private float score_progress;
    /**
     * Stored as given and not computed from the four scores above, so it can differ from their
     * mean.
     */
    private float shop_avg_score;
    /**
     * Object-typed like the counts and flags above, with the same rule that the reader must cast
     * it.
     */
    private Object config_val;
    private Object comment_count;
    private Object booth;
    private Object reserve_count;
    //是否点赞
    private Object praise_val;
    //是否有优惠券
    private Object has_coupon;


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

    public Object getIs_collected() {
        return is_collected;
    }

    public void setIs_collected(Object is_collected) {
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

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public int getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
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

    public float getScore_progress() {
        return score_progress;
    }

    public void setScore_progress(float score_progress) {
        this.score_progress = score_progress;
    }

    public float getShop_avg_score() {
        return shop_avg_score;
    }

    public void setShop_avg_score(float shop_avg_score) {
        this.shop_avg_score = shop_avg_score;
    }

    public Object getConfig_val() {
        return config_val;
    }

    public void setConfig_val(Object config_val) {
        this.config_val = config_val;
    }

    public Object getComment_count() {
        return comment_count;
    }

    public void setComment_count(Object comment_count) {
        this.comment_count = comment_count;
    }

    public Object getBooth() {
        return booth;
    }

    public void setBooth(Object booth) {
        this.booth = booth;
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

    public Object getHas_coupon() {
        return has_coupon;
    }

    public void setHas_coupon(Object has_coupon) {
        this.has_coupon = has_coupon;
    }


    /**
     * True only when type_id is exactly 1; for example, type_id 2 or the default 0 gives false.
     */
    public boolean isDeocrateShop(){
        return type_id==1;
    }
}
