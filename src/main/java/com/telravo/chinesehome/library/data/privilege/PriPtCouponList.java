/*
 * Holds one platform coupon entry as a mutable bean whose fields mirror the snake_case keys in the
 * sample below. PriviegeGoodDetail keeps a list of these and returns it through
 * getPrerogativeCouponList. Each getter returns its field as stored and each setter overwrites it,
 * with no validation, conversion or derived values. Keys whose sample value is null are typed
 * Object so any value shape can be stored. Amounts, flags, counts and timestamps use the primitive
 * type chosen for each field.
 */
package com.telravo.chinesehome.library.data.privilege;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 平台券集合
 */
public class PriPtCouponList extends BaseBean {

    /**
     * coupon_name : 0元折扣券
     * id : 108
     * type_id : 2
     * city_id : 16
     * supplier_id : 174
     * prerogative_name :
     * description :
     * model_number :
     * exclusive_price : 0.01
     * market_price : 0
     * stock_count : 10
     * lock_stock_count : 0
     * sold_stock_count : 0
     * pay_way : null
     * earnest : 0
     * is_earnest_expansion : 1
     * earnest_worth_amount : 0
     * limit_buy_count : 0
     * begin_time : 1475249964000
     * end_time : 1478162364000
     * use_activity_id : 5
     * is_use_supplier_coupon : 1
     * is_draw_cash_award : 1
     * share_count : 0
     * del_flag : 0
     * create_time : 1475236520000
     * sort : 100
     * consume_amount : 0
     * coupon_value : 0
     * if_plat_form : 1
     * image_url : null
     * use_begin_date : 1475190691000
     * use_end_date : 1475190691000
     */

    private String coupon_name;

    /**
     * Both amounts are kept as strings rather than numbers, so a value such as 2000.00 keeps its
     * two decimals, and callers must parse them before doing arithmetic.
     */
    private String consume_amount;
    private String coupon_value;

    /**
     * Flag kept as a raw int; the sample shows 1, and nothing here maps it to a boolean.
     */
    private int if_plat_form;

    /**
     * Object because the sample value is null; getImage_url returns it uncast, so callers must
     * check its runtime type before using it as a URL string.
     */
    private Object image_url;

    /**
     * Long because sample values such as 1475190691000 exceed the int maximum of 2147483647.
     */
    private long use_begin_date;
    private long use_end_date;

    /**
     * Identifier of this coupon entry; the sample shows 108.
     */
    private int id;
    private int type_id;
    private int city_id;
    private int supplier_id;
    /**
     * Name and description may be empty, as in the sample.
     */
    private String prerogative_name;
    private String description;
    private String model_number;
    /**
     * Float, so fractional prices such as the sample 0.01 fit.
     */
    private float exclusive_price;
    /**
     * An int, unlike exclusive_price, so only whole-number market prices can be held here.
     */
    private int market_price;
    /**
     * Three separate counters with no derived available count; nothing in this class subtracts
     * locked or sold stock from stock_count.
     */
    private int stock_count;
    private int lock_stock_count;
    private int sold_stock_count;
    /**
     * Object because the sample value is null, so any type may be stored.
     */
    private Object pay_way;
    /**
     * An int here, while PriviegeGoodDetail keeps earnest and earnest_worth_amount as floats for
     * the same keys.
     */
    private int earnest;
    /**
     * Raw int flag. PriviegeGoodDetail treats only 1 as true for the same key, but this class does
     * no such mapping.
     */
    private int is_earnest_expansion;
    private int earnest_worth_amount;
    /**
     * Purchase limit as a plain int; the sample value 0 is stored as is, with no meaning assigned
     * here.
     */
    private int limit_buy_count;
    /**
     * Long for the same reason as the use dates: the sample 1475249964000 does not fit in an int.
     */
    private long begin_time;
    private long end_time;
    private int use_activity_id;
    private int is_use_supplier_coupon;
    private int is_draw_cash_award;
    private int share_count;
    /**
     * Raw int flag, stored and returned unchanged.
     */
    private int del_flag;
    private long create_time;
    /**
     * Sort key as an int; this class does not order anything by it.
     */
    private int sort;

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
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

    public int getIf_plat_form() {
        return if_plat_form;
    }

    public void setIf_plat_form(int if_plat_form) {
        this.if_plat_form = if_plat_form;
    }

    /**
     * Returns the stored Object as is, so a null sample value comes back as null.
     */
    public Object getImage_url() {
        return image_url;
    }

    public void setImage_url(Object image_url) {
        this.image_url = image_url;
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

    public float getExclusive_price() {
        return exclusive_price;
    }

    public void setExclusive_price(float exclusive_price) {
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

    public Object getPay_way() {
        return pay_way;
    }

    public void setPay_way(Object pay_way) {
        this.pay_way = pay_way;
    }

    public int getEarnest() {
        return earnest;
    }

    public void setEarnest(int earnest) {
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

    public int getLimit_buy_count() {
        return limit_buy_count;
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

    public int getUse_activity_id() {
        return use_activity_id;
    }

    public void setUse_activity_id(int use_activity_id) {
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

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

}
