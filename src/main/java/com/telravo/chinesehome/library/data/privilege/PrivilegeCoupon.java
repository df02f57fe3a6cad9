/*
 * Models one privilege coupon for IPrivilegeCoupon. Values arrive through setters named after
 * snake_case keys, and the interface getters return them under other names; for example,
 * getPrivilegeId returns id and getCouponbeginTime returns use_begin_date. Three getters derive
 * their result instead of copying a field: isCanCommonUse tests if_plat_form, getUserdesc builds
 * text from two amounts, and getCoverImage picks the first banner image. shelf_status is exposed
 * twice, once for Jackson and once for the interface.
 */
package com.telravo.chinesehome.library.data.privilege;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PrivilegeCoupon implements IPrivilegeCoupon{

    private int id;
    private int type_id;
    private int supplier_id;
    private String prerogative_name;
    private String description;
    private String model_number;
    private float exclusive_price;
    private float market_price;
    private int stock_count;
    private int lock_stock_count;
    private int limit_buy_count;
    private int sold_stock_count;
    private int share_count;
    private int is_earnest_expansion;
    private float earnest;
    private float earnest_worth_amount;
    private int is_draw_cash_award;
    private int is_use_supplier_coupon;
    private long begin_time;
    private long end_time;
    private long create_time;
    private int del_flag;
    private int sort;
    private int city_id;

    private int shelf_status;//是否上架 1:上架 0:下架

    private Object image_url;
    private Object pay_way;
    private String if_plat_form;
    /**
     * Stored as a string, like coupon_value, and getUserdesc splices it into text as it is, so a
     * value such as "100.00" appears unchanged.
     */
    private String consume_amount;
    private int use_activity_id;
    private String coupon_value;
    /**
     * The coupon's own validity window, returned by getCouponbeginTime and getCouponendTime;
     * begin_time and end_time are separate fields that have only setters here.
     */
    private long use_begin_date;
    private long use_end_date;

    private List<IPrivilegeMedia> top_banner_media;

    /**
     * Filled by setHighvalus and read only through getserviceHighValues; it is null until set.
     */
    private List<String> highvalus;

    // getshelf_status (IPrivilegeCoupon) reads the same field: Jackson takes this one for the JSON
    @JsonProperty("shelf_status")
    public int getShelf_status() {
        return shelf_status;
    }

    public void setShelf_status(int shelf_status) {
        this.shelf_status = shelf_status;
    }

    public void setHighvalus(List<String> highvalus) {
        this.highvalus = highvalus;
    }

    public String getConsume_amount() {
        return consume_amount;
    }

    public void setConsume_amount(String consume_amount) {
        this.consume_amount = consume_amount;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public String getIf_plat_form() {
        return if_plat_form;
    }

    public void setIf_plat_form(String if_plat_form) {
        this.if_plat_form = if_plat_form;
    }

    public long getUse_begin_date() {
        return use_begin_date;
    }

    public void setUse_begin_date(long use_begin_date) {
        this.use_begin_date = use_begin_date;
    }

    public long getUse_end_date() {
        return use_end_date;
    }

    public void setUse_end_date(long use_end_date) {
        this.use_end_date = use_end_date;
    }

    public String getPrerogative_name() {
        return prerogative_name;
    }

    public void setPrerogative_name(String prerogative_name) {
        this.prerogative_name = prerogative_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }


    public void setDescription(String description) {
        this.description = description;
    }

    public void setStock_count(int stock_count) {
        this.stock_count = stock_count;
    }

    public void setEarnest(float earnest) {
        this.earnest = earnest;
    }

    public void setIs_earnest_expansion(int is_earnest_expansion) {
        this.is_earnest_expansion = is_earnest_expansion;
    }

    public void setEarnest_worth_amount(float earnest_worth_amount) {
        this.earnest_worth_amount = earnest_worth_amount;
    }

    public void setLimit_buy_count(int limit_buy_count) {
        this.limit_buy_count = limit_buy_count;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setIs_use_supplier_coupon(int is_use_supplier_coupon) {
        this.is_use_supplier_coupon = is_use_supplier_coupon;
    }

    public void setExclusive_price(float exclusive_price) {
        this.exclusive_price = exclusive_price;
    }

    public void setMarket_price(float market_price) {
        this.market_price = market_price;
    }

    public void setModel_number(String model_number) {
        this.model_number = model_number;
    }

    public void setTop_banner_media(List<IPrivilegeMedia> top_banner_media) {
        this.top_banner_media = top_banner_media;
    }

    @Override
    public boolean isCanCommonUse() {
        // True only for the exact string "1". A null field gives false without throwing because
        // the literal is the receiver of equals, and values such as "01" or " 1" also give false.
        return "1".equals(if_plat_form);
    }

    @Override
    public long getCouponbeginTime() {
        return use_begin_date;
    }

    @Override
    public long getCouponendTime() {
        return use_end_date;
    }

    @Override
    public String getUserdesc() {
        // With consume_amount "100" and coupon_value "20" this returns 满100减20. A field that was
        // never set is null, and string concatenation splices it in as the text null.
        return "满"+consume_amount + "减"+coupon_value ;
    }

    @Override
    public List<String> getserviceHighValues() {
        // Returns the stored list reference, not a copy; it is null when setHighvalus was never
        // called.
        return highvalus;
    }

    @Override
    public int getPrivilegeId() {
        return id;
    }

    @Override
    public int getLimit_buy_count() {
        return limit_buy_count;
    }


    @Override
    public int getshelf_status() {
        // Returns shelf_status directly, so it always equals getShelf_status().
        return shelf_status;
    }

    @Override
    public String getCoverImage() {
        // Returns the image URL of the first banner media entry, or an empty string when the list
        // is null or empty; with two entries, only index 0 is read. The null test comes first so
        // size() is never called on null.
        return null != top_banner_media && top_banner_media.size()>0 ? top_banner_media.get(0).getImageUrl() : "";
    }

    @Override
    public List<IPrivilegeMedia> getTopBannerMedia() {
        // Returns the list that setTop_banner_media stored, so the caller and this object share
        // it.
        return top_banner_media;
    }

    @Override
    public String getPrivilegeName() {
        return prerogative_name;
    }

    @Override
    public int getStockCount() {
        return stock_count;
    }

    @Override
    public float getMarketPrice() {
        return market_price;
    }

    @Override
    public float getExclusivePrice() {
        return exclusive_price;
    }
}
