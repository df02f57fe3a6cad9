/*
 * Another IPrivilegeGood implementation, this one extending BaseBean and giving most of its fields
 * a getter and setter pair. It differs from PrivilegeGood in where results come from:
 * getCoverImage returns image_url directly instead of reading banner media, getTopBannerMedia
 * returns null, and getUnitprice returns price_unit. The prices and earnest_worth_amount are int
 * fields that the float interface getters widen. Several fields are typed Object, so callers must
 * check their runtime type before casting.
 */
package com.telravo.chinesehome.library.data.privilege;

import com.telravo.chinesehome.library.base.bean.BaseBean;

import java.util.List;

public class PrivilegeGoods extends BaseBean implements IPrivilegeGood {

    private int id;
    /**
     * Read by getUnitprice as well as getPrice_unit; it is null until set, so the unit text may be
     * absent.
     */
    private String price_unit;
    private int type_id;
    private int city_id;
    /**
     * Typed Object, as are consume_amount, the two use dates, if_plat_form and use_activity_id.
     * Any value can be stored, so a caller that casts one must check its runtime type first or
     * risk a ClassCastException.
     */
    private Object coupon_value;
    private int supplier_id;
    private String prerogative_name;
    private String description;
    private String model_number;
    /**
     * Held as an int, so setExclusive_price and setMarket_price cannot take fractions;
     * getExclusivePrice and getMarketPrice widen the value to float, so 199 becomes 199.0.
     */
    private int exclusive_price;
    private int market_price;
    private int stock_count;
    private Object consume_amount;
    private int lock_stock_count;
    private int limit_buy_count;
    private int sold_stock_count;
    private int share_count;
    private int is_earnest_expansion;
    /**
     * earnest is a float while earnest_worth_amount below is an int, so only earnest can hold a
     * fractional amount.
     */
    private float earnest;
    private int earnest_worth_amount;
    private int is_draw_cash_award;
    private int is_use_supplier_coupon;
    private long begin_time;
    private long end_time;
    private long create_time;
    private int del_flag;
    /**
     * The source of the cover image. getCoverImage returns this field unchanged, so it is null
     * when never set, not the empty string that PrivilegeGood gives.
     */
    private String image_url;
    private Object use_begin_date;
    private Object use_end_date;
    private Object if_plat_form;
    /**
     * An int here, while PrivilegeCoupon types its pay_way as Object.
     */
    private int pay_way;
    private Object use_activity_id;

    public String getPrice_unit() {
        return price_unit;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public Object getConsume_amount() {
        return consume_amount;
    }

    public void setConsume_amount(Object consume_amount) {
        this.consume_amount = consume_amount;
    }

    public Object getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(Object coupon_value) {
        this.coupon_value = coupon_value;
    }

    public Object getIf_plat_form() {
        return if_plat_form;
    }

    public void setIf_plat_form(Object if_plat_form) {
        this.if_plat_form = if_plat_form;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public Object getUse_begin_date() {
        return use_begin_date;
    }

    public void setUse_begin_date(Object use_begin_date) {
        this.use_begin_date = use_begin_date;
    }

    public Object getUse_end_date() {
        return use_end_date;
    }

    public void setUse_end_date(Object use_end_date) {
        this.use_end_date = use_end_date;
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

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getPrerogative_name() {
        return prerogative_name;
    }

    public void setPrerogative_name(String prerogative_name) {
        this.prerogative_name = prerogative_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getModel_number() {
        return model_number;
    }

    public void setModel_number(String model_number) {
        this.model_number = model_number;
    }

    public int getExclusive_price() {
        return exclusive_price;
    }

    public void setExclusive_price(int exclusive_price) {
        this.exclusive_price = exclusive_price;
    }

    public int getMarket_price() {
        return market_price;
    }

    public void setMarket_price(int market_price) {
        this.market_price = market_price;
    }

    public int getStock_count() {
        return stock_count;
    }

    public void setStock_count(int stock_count) {
        this.stock_count = stock_count;
    }

    public int getLock_stock_count() {
        return lock_stock_count;
    }

    public void setLock_stock_count(int lock_stock_count) {
        this.lock_stock_count = lock_stock_count;
    }

    public int getSold_stock_count() {
        return sold_stock_count;
    }

    public void setSold_stock_count(int sold_stock_count) {
        this.sold_stock_count = sold_stock_count;
    }

    public int getPay_way() {
        return pay_way;
    }

    public void setPay_way(int pay_way) {
        this.pay_way = pay_way;
    }

    public float getEarnest() {
        return earnest;
    }

    public void setEarnest(float earnest) {
        this.earnest = earnest;
    }

    public int getIs_earnest_expansion() {
        return is_earnest_expansion;
    }

    public void setIs_earnest_expansion(int is_earnest_expansion) {
        this.is_earnest_expansion = is_earnest_expansion;
    }

    public int getEarnest_worth_amount() {
        return earnest_worth_amount;
    }

    public void setEarnest_worth_amount(int earnest_worth_amount) {
        this.earnest_worth_amount = earnest_worth_amount;
    }

    @Override
    public int getLimit_buy_count() {
        return limit_buy_count;
    }

    @Override
    public int getShelf_status() {
        // Always 0 regardless of the source data, because the class has no shelf status field.
        return 0;
    }

    @Override
    public int getUseTypeId() {
        // Always 0, because no field backs the use type id.
        return 0;
    }

    public void setLimit_buy_count(int limit_buy_count) {
        this.limit_buy_count = limit_buy_count;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public Object getUse_activity_id() {
        return use_activity_id;
    }

    public void setUse_activity_id(Object use_activity_id) {
        this.use_activity_id = use_activity_id;
    }

    public int getIs_use_supplier_coupon() {
        return is_use_supplier_coupon;
    }

    public void setIs_use_supplier_coupon(int is_use_supplier_coupon) {
        this.is_use_supplier_coupon = is_use_supplier_coupon;
    }

    public int getIs_draw_cash_award() {
        return is_draw_cash_award;
    }

    public void setIs_draw_cash_award(int is_draw_cash_award) {
        this.is_draw_cash_award = is_draw_cash_award;
    }

    public int getShare_count() {
        return share_count;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public int getDel_flag() {
        return del_flag;
    }

    public void setDel_flag(int del_flag) {
        this.del_flag = del_flag;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    @Override
    public boolean isEarnestCanExpansion() {
        // Only a stored 1 means enabled; any other int gives false.
        return is_earnest_expansion == 1;
    }

    @Override
    public float getEarnestWorthAmount() {
        return earnest_worth_amount;
    }

    @Override
    public List<String> serviceHighValues() {
        // Always null, because this class has no high-values list.
        return null;
    }

    @Override
    public String getDesciription() {
        return description;
    }

    @Override
    public String getCoverImage() {
        // Returns the image_url field itself, with no fallback to banner media.
        return image_url;
    }

    @Override
    public int getPrivilegeId() {
        return id;
    }

    @Override
    public float getEarnestPrice() {
        return earnest;
    }

    @Override
    public boolean isStockAviable() {
        // A positive stock count is available; 0 and negative counts are not.
        return stock_count > 0;
    }

    @Override
    public String getBuyings() {
        // Always null, because this class has no buying field, unlike PrivilegeGood.
        return null;
    }

    /**
     * Both coupon-list getters return null, not empty lists, so a caller must null-check before
     * iterating.
     */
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
        // Returns the same field as getPrice_unit, under the interface's name.
        return price_unit;
    }

    /**
     * getBooth and getUsertimeAddress both return null, because no field backs either value.
     */
    @Override
    public String getBooth() {
        return null;
    }

    @Override
    public String getUsertimeAddress() {
        return null;
    }

    @Override
    public List<IPrivilegeMedia> getTopBannerMedia() {
        // Always null, so code that loops over banner media must null-check first; the cover image
        // comes from image_url instead.
        return null;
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
        // Widening an int to float is exact only up to 16,777,216, so a stored 16,777,217 comes
        // back as 16,777,216.0; the same holds for getExclusivePrice.
        return market_price;
    }

    @Override
    public float getExclusivePrice() {
        return exclusive_price;
    }
}
