/*
 * Implements IPrivilegeGood for a goods item whose values come in through setters. The interface
 * getters return those fields under interface names, derive a few results, and return fixed values
 * where the class has no backing field. getBooth, getUsertimeAddress, serviceHighValues and both
 * coupon-list getters always return null; getUnitprice returns an empty string; getShelf_status
 * and getUseTypeId return 0. Callers must allow for these values no matter what was set.
 */
package com.telravo.chinesehome.library.data.privilege;

import java.util.List;

public class PrivilegeGood implements IPrivilegeGood{

    private int id;
    private int type_id;
    private String prerogative_name;
    private String description;
    private String model_number;
    private float exclusive_price;
    private float market_price;
    private String buying;
    private int stock_count;
    private int limit_buy_count;
    private int is_earnest_expansion;
    private float earnest;
    private float earnest_worth_amount;
    private int is_use_supplier_coupon;
    private long begin_time;

    private long end_time;
    private List<IPrivilegeMedia> top_banner_media;
    private List<IPrivilegeMedia> bottom_media;
    /**
     * The text stored here is what getBuyings returns; buying has no other reader in this class.
     */
    public void setBuying(String buying) {
        this.buying = buying;
    }

    public void setPrerogative_name(String prerogative_name) {
        this.prerogative_name = prerogative_name;
    }

    public void setTop_banner_media(List<IPrivilegeMedia> top_banner_media) {
        this.top_banner_media = top_banner_media;
    }

    public void setBottom_media(List<IPrivilegeMedia> bottom_media) {
        this.bottom_media = bottom_media;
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


    @Override
    public List<IPrivilegeMedia> getTopBannerMedia() {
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

    @Override
    public int getPrivilegeId() {
        return id;
    }

    @Override
    public float getEarnestPrice() {
        // Returns earnest, the amount set through setEarnest; getEarnestWorthAmount returns the
        // separate earnest_worth_amount.
        return earnest;
    }

    @Override
    public boolean isEarnestCanExpansion() {
        // Only the exact value 1 counts as enabled; 0, 2 and -1 all give false.
        return is_earnest_expansion == 1;
    }

    @Override
    public float getEarnestWorthAmount() {
        return earnest_worth_amount;
    }

    @Override
    public List<String> serviceHighValues() {
        return null;
    }

    @Override
    public String getDesciription() {
        return description;
    }

    @Override
    public String getCoverImage() {
        // Returns the first banner entry's image URL, or an empty string when top_banner_media is
        // null or empty. The null check runs before size() so a null list does not throw.
        return null != top_banner_media && top_banner_media.size()>0 ? top_banner_media.get(0).getImageUrl() : "";
    }

    @Override
    public boolean isStockAviable() {
        // A count of 0 or below reports no stock and 5 reports stock. Nothing here lowers the
        // count, so it reflects only the last setStock_count call.
        return stock_count > 0;
    }

    @Override
    public String getBuyings() {
        return buying;
    }

    @Override
    public List<PriPtCouponList> getPrerogativeCouponList() {
        return null;
    }

    @Override
    public List<PriShopCoupon> getShopCouponList() {
        return null;
    }

    @Override
    public String getUnitprice() {
        // Returns an empty string, not null as getBooth and getUsertimeAddress do, so a caller can
        // concatenate it directly.
        return "";
    }

    @Override
    public String getBooth() {
        return null;
    }

    @Override
    public String getUsertimeAddress() {
        return null;
    }

    @Override
    public int getShelf_status() {
        // Always 0, because this class has no shelf status field, whatever the source data held.
        return 0;
    }

    @Override
    public int getUseTypeId() {
        return 0;
    }

    @Override
    public int getLimit_buy_count() {
        return limit_buy_count;
    }

}
