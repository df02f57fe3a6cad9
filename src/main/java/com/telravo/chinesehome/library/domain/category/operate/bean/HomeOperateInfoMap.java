/*
 * Extends the base list info map with eighteen HomeOperate lists and two String fields, each
 * reachable only through its own getter and setter. Nothing is computed, validated or derived: a
 * getter returns exactly what its setter last stored. Any field never set stays null, so callers
 * must null-check before iterating a list or reading a String. HomeOperateWrap names this class as
 * its info map type argument, pairing it with HomeOperate elements.
 */
package com.telravo.chinesehome.library.domain.category.operate.bean;

import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

import java.util.List;

public class HomeOperateInfoMap extends BaseListInfoMap {


    /**
     * Each list may be null, empty or of any length. No code here limits, sorts or removes
     * duplicates from its entries.
     */
    private List<HomeOperate> editor_recommend_ads;
    private List<HomeOperate> floor_ads;
    private List<HomeOperate> home_banners;
    private List<HomeOperate> tab_navigations;
    private List<HomeOperate> activity_ads;
    /**
     * This field and the next are single Strings, not lists, so they hold no HomeOperate entries.
     * They default to null, not to an empty string.
     */
    private String inspiration_search_content;
    private String brand_search_content;
    private List<HomeOperate> inspiration_waterfall_ads;
    /**
     * The short and long payfinish variants are two independent lists. Setting one leaves the
     * other untouched, and nothing keeps their sizes equal.
     */
    private List<HomeOperate> payfinish_short;
    private List<HomeOperate> payfinish_long;
    /**
     * The two ticket_below lists are likewise independent. Neither one is derived from the other.
     */
    private List<HomeOperate> ticket_below_coupon;
    private List<HomeOperate> ticket_below_prerogative;
    private List<HomeOperate> supplier_activity_head;
    private List<HomeOperate> shop_list_ads;
    /**
     * Despite the singular name, this field is a list like the others and can hold several
     * entries.
     */
    private List<HomeOperate> startup_page_ad;
    private List<HomeOperate> comment_banners;
    private List<HomeOperate> prerogative_buy_flow;
    /**
     * The three needpay fields are separate lists, each set and read on its own without any link
     * between them.
     */
    private List<HomeOperate> needpay_head;
    private List<HomeOperate> needpay_bottom;
    private List<HomeOperate> needpay_below_coupon;

    /**
     * The accessors for the last-declared fields come first here, so the getters and setters do
     * not follow field declaration order.
     */
    public List<HomeOperate> getNeedpay_below_coupon() {
        return needpay_below_coupon;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list are
     * visible through getNeedpay_below_coupon.
     */
    public void setNeedpay_below_coupon(List<HomeOperate> needpay_below_coupon) {
        this.needpay_below_coupon = needpay_below_coupon;
    }

    public List<HomeOperate> getNeedpay_bottom() {
        return needpay_bottom;
    }

    public void setNeedpay_bottom(List<HomeOperate> needpay_bottom) {
        this.needpay_bottom = needpay_bottom;
    }

    public List<HomeOperate> getNeedpay_head() {
        return needpay_head;
    }

    public void setNeedpay_head(List<HomeOperate> needpay_head) {
        this.needpay_head = needpay_head;
    }

    public List<HomeOperate> getPrerogative_buy_flow() {
        return prerogative_buy_flow;
    }

    public void setPrerogative_buy_flow(List<HomeOperate> prerogative_buy_flow) {
        this.prerogative_buy_flow = prerogative_buy_flow;
    }

    public List<HomeOperate> getStartup_page_ad() {
        return startup_page_ad;
    }

    public void setStartup_page_ad(List<HomeOperate> startup_page_ad) {
        this.startup_page_ad = startup_page_ad;
    }

    public List<HomeOperate> getShop_list_ads() {
        return shop_list_ads;
    }

    public void setShop_list_ads(List<HomeOperate> shop_list_ads) {
        this.shop_list_ads = shop_list_ads;
    }

    public List<HomeOperate> getComment_banners() {
        return comment_banners;
    }

    public void setComment_banners(List<HomeOperate> comment_banners) {
        this.comment_banners = comment_banners;
    }

    public List<HomeOperate> getEditor_recommend_ads() {
        return editor_recommend_ads;
    }

    public void setEditor_recommend_ads(List<HomeOperate> editor_recommend_ads) {
        this.editor_recommend_ads = editor_recommend_ads;
    }

    public List<HomeOperate> getFloor_ads() {
        return floor_ads;
    }

    public void setFloor_ads(List<HomeOperate> floor_ads) {
        this.floor_ads = floor_ads;
    }

    public List<HomeOperate> getHome_banners() {
        return home_banners;
    }

    public void setHome_banners(List<HomeOperate> home_banners) {
        this.home_banners = home_banners;
    }

    public List<HomeOperate> getTab_navigations() {
        return tab_navigations;
    }

    public void setTab_navigations(List<HomeOperate> tab_navigations) {
        this.tab_navigations = tab_navigations;
    }

    public List<HomeOperate> getActivity_ads() {
        return activity_ads;
    }

    public void setActivity_ads(List<HomeOperate> activity_ads) {
        this.activity_ads = activity_ads;
    }

    /**
     * Returns null until setInspiration_search_content is called. No empty-string default is
     * applied.
     */
    public String getInspiration_search_content() {
        return inspiration_search_content;
    }

    public void setInspiration_search_content(String inspiration_search_content) {
        this.inspiration_search_content = inspiration_search_content;
    }

    /**
     * Like the inspiration search content, this String stays null until its setter runs.
     */
    public String getBrand_search_content() {
        return brand_search_content;
    }

    public void setBrand_search_content(String brand_search_content) {
        this.brand_search_content = brand_search_content;
    }

    public List<HomeOperate> getInspiration_waterfall_ads() {
        return inspiration_waterfall_ads;
    }

    public void setInspiration_waterfall_ads(List<HomeOperate> inspiration_waterfall_ads) {
        this.inspiration_waterfall_ads = inspiration_waterfall_ads;
    }

    public List<HomeOperate> getPayfinish_short() {
        return payfinish_short;
    }

    public void setPayfinish_short(List<HomeOperate> payfinish_short) {
        this.payfinish_short = payfinish_short;
    }

    public List<HomeOperate> getPayfinish_long() {
        return payfinish_long;
    }

    public void setPayfinish_long(List<HomeOperate> payfinish_long) {
        this.payfinish_long = payfinish_long;
    }

    public List<HomeOperate> getTicket_below_coupon() {
        return ticket_below_coupon;
    }

    public void setTicket_below_coupon(List<HomeOperate> ticket_below_coupon) {
        this.ticket_below_coupon = ticket_below_coupon;
    }

    public List<HomeOperate> getTicket_below_prerogative() {
        return ticket_below_prerogative;
    }

    public void setTicket_below_prerogative(List<HomeOperate> ticket_below_prerogative) {
        this.ticket_below_prerogative = ticket_below_prerogative;
    }

    public List<HomeOperate> getSupplier_activity_head() {
        return supplier_activity_head;
    }

    public void setSupplier_activity_head(List<HomeOperate> supplier_activity_head) {
        this.supplier_activity_head = supplier_activity_head;
    }

}
