/*
 * Holds one deposit package's detail as a mutable bean and implements IPrivilegeGood on top of
 * those fields. Most interface methods return a field unchanged, but a few derive values.
 * isEarnestCanExpansion compares a flag with 1, and isStockAviable tests the stock count.
 * getCoverImage scans the banner media for the first image. getBooth and getUsertimeAddress read
 * the attached session address info and return null without it. Fields and accessors are declared
 * in mixed order, and some values are reachable through two getters.
 */
package com.telravo.chinesehome.library.data.privilege;

import com.telravo.chinesehome.library.base.util.HmUtil;

import java.util.List;

/**
 * 优惠套餐详情
 */
public class PriviegeGoodDetail implements IPrivilegeGood {

    private int id;
    private String prerogative_name;

    private String description;
    private String model_number;

    /**
     * Typed Object so whatever value shape arrives for these keys is kept as is; callers must
     * check the runtime type before using them.
     */
    private Object consume_amount;
    private Object coupon_value;
    private Object if_plat_form;

    private Object image_url;

    private int type_id;

    public int getUse_type_id() {
        return use_type_id;
    }

    public void setUse_type_id(int use_type_id) {
        this.use_type_id = use_type_id;
    }

    /**
     * Returned through getUseTypeId as well as getUse_type_id.
     */
    private int use_type_id;
    public String getPrice_unit() {
        return price_unit;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    /**
     * Exposed to the interface through getUnitprice.
     */
    private String price_unit;

    public void setShelf_status(int shelf_status) {
        this.shelf_status = shelf_status;
    }

    /**
     * Written only through setShelf_status and read through the interface's getShelf_status.
     */
    private int shelf_status;


    public void setSessionAdressInfo(SessionAdressInfo sessionAdressInfo) {
        this.sessionAdressInfo = sessionAdressInfo;
    }

    /**
     * Sole source for getBooth and getUsertimeAddress; while it is null, both return null.
     */
    private SessionAdressInfo sessionAdressInfo;

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    private int city_id;

    /**
     * Returns the same list as getPrerogativeCouponList.
     */
    public List<PriPtCouponList> getPri_CouponList() {
        return pri_CouponList;
    }

    public List<PriShopCoupon> getShop_CouponList() {
        return shop_CouponList;
    }

    /**
     * coupon_name : 商家券-抵用券
     * supplier_id : 1
     * id : 125
     * coupon_value : 100
     * consume_amount : 2000
     * begin_time : 1478937600000
     * end_time : 1483748455000
     * use_begin_date : 1480867200000
     * use_end_date : 1483748400000
     */
    private List<PriPtCouponList> pri_CouponList;
    /**
     * coupon_name : 含10元基建材料折券
     * send_way : 7折购券
     * deliver_goods : 按百分比打折
     * coupon_value : 6800.00
     * coupon_type : 0
     * exclusive_price : 3400
     * if_plat_form : 0
     */

    private List<PriShopCoupon> shop_CouponList;

    /**
     * "highvalus": "[\"11111\",\"22222\",\"333333\",\"44444\"]"
     */
    private List<String> highvalus;


    /**
     * Stores the caller's list reference, which serviceHighValues later returns.
     */
    public void setHighvalus(List<String> highvalus) {
        this.highvalus = highvalus;
    }

    public void setPri_CouponList(List<PriPtCouponList> pri_CouponList) {
        this.pri_CouponList = pri_CouponList;
    }

    public void setShop_CouponList(List<PriShopCoupon> shop_CouponList) {
        this.shop_CouponList = shop_CouponList;
    }

    /**
     * Only writer of buying, which is read back through getBuyings.
     */
    public void setBuying(String buying) {
        this.buying = buying;
    }

    /**
     * Order matters: getCoverImage takes the first non-video entry in this list.
     */
    private List<IPrivilegeMedia> top_banner_media;

    private String buying;
    private float exclusive_price;
    private float market_price;

    private int stock_count;
    private int lock_stock_count;
    /**
     * An int here, while PriPtCouponList keeps pay_way as Object.
     */
    private int pay_way;
    /**
     * Returned by both getEarnest and getEarnestPrice.
     */
    private float earnest;
    /**
     * 订金可转换等值金额
     */
    private float earnest_worth_amount;

    /**
     * 限客常用
     */
    private int limit_buy_count;

    /**
     * Raw flag; isEarnestCanExpansion turns it into a boolean.
     */
    private int is_earnest_expansion;

    private int use_activity_id;

    public void setTop_banner_media(List<IPrivilegeMedia> top_banner_media) {
        this.top_banner_media = top_banner_media;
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

    public Object getImage_url() {
        return image_url;
    }

    public void setImage_url(Object image_url) {
        this.image_url = image_url;
    }

    /**
     * Typed Object, so unlike begin_time and end_time these dates are not forced into a long.
     */
    private Object use_begin_date;
    private Object use_end_date;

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

    private int supplier_id;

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

    public float getMarket_price() {
        return market_price;
    }

    public void setMarket_price(float market_price) {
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

    public float getEarnest_worth_amount() {
        return earnest_worth_amount;
    }

    public void setEarnest_worth_amount(float earnest_worth_amount) {
        this.earnest_worth_amount = earnest_worth_amount;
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

    /**
     * Long, so values past the int maximum of 2147483647 fit.
     */
    private long begin_time;
    private long end_time;

    /**
     * Not consulted by isStockAviable, which looks only at stock_count.
     */
    private int sold_stock_count;

    private int is_use_supplier_coupon;

    private int share_count;
    private int is_draw_cash_award;


    private int del_flag;
    private long create_time;

    private int sort;

    @Override
    public boolean isEarnestCanExpansion() {
        // Only the exact value 1 yields true. With 0 or 2, for example, the result is false.
        return is_earnest_expansion == 1;
    }

    @Override
    public float getEarnestWorthAmount() {
        // Returns the same value as getEarnest_worth_amount.
        return earnest_worth_amount;
    }

    /**
     * 服务亮点
     *
     * @return
     */
    @Override
    public List<String> serviceHighValues() {
        // Returns the list given to setHighvalus, or null if it was never set.
        return highvalus;
    }

    /**
     * 优惠套餐描述
     *
     * @return
     */
    @Override
    public String getDesciription() {
        return description;
    }

    /**
     * 优惠套餐封面
     *
     * @return
     */
    @Override
    public String getCoverImage() {
        // Starting from an empty string means the method never returns null, even with no usable
        // media.
        String strimg = "";
        if (top_banner_media != null && top_banner_media.size() > 0) {
            for (IPrivilegeMedia info : top_banner_media) {
                // Video entries are skipped, and the loop stops at the first image. For media
                // ordered video, image A, image B, the result is A's URL. If every entry is a
                // video, the empty string is returned.
                if (!info.isVideo()) {
                    strimg = info.getImageUrl();
                    break;
                }
            }
        }
        return strimg;
    }

    /**
     * 优惠套餐ID
     *
     * @return
     */
    @Override
    public int getPrivilegeId() {
        return id;
    }

    /**
     * 订金
     *
     * @return
     */
    @Override
    public float getEarnestPrice() {
        return earnest;
    }

    @Override
    public boolean isStockAviable() {
        // Only a positive count is available: a count of 0 or a negative count gives false.
        // lock_stock_count is not subtracted first.
        return stock_count > 0;
    }

    /**
     * 已购买个数
     *
     * @return
     */
    @Override
    public String getBuyings() {
        // Returns the value set by setBuying.
        return buying;
    }

    /**
     * 平台券
     *
     * @return
     */

    @Override

    public List<PriPtCouponList> getPrerogativeCouponList() {
        return pri_CouponList;
    }

    @Override
    public List<PriShopCoupon> getShopCouponList() {
        return shop_CouponList;
    }

    /**
     * 价格单位
     *
     * @return
     */
    @Override
    public String getUnitprice() {
        // Returns price_unit as stored.
        return price_unit;
    }

    @Override
    public String getBooth() {
        // Null-guarded, so callers get null rather than an exception when no session info is
        // attached.
        return sessionAdressInfo != null ? sessionAdressInfo.getBooth() : null;
    }

    /**
     * 服务地址和时间集合
     *
     * @return
     */
    @Override
    public String getUsertimeAddress() {
        String s = null;
        if (sessionAdressInfo != null) {
            // Both dates are formatted with the same month.day pattern, and the year is dropped.
            // If formatTime applies the pattern as written, a venue named Hall 3 running from 1
            // Oct to 7 Oct gives Hall 3 10.01-10.07.
            String timedata = "MM.dd";
            String startTime = HmUtil.formatTime(timedata, sessionAdressInfo.getBegin_date());
            String endTime = HmUtil.formatTime(timedata, sessionAdressInfo.getEnd_date());
            // String concatenation turns a null venue name into the text null rather than failing.
            s = sessionAdressInfo.getVenue_name()+" "+startTime + "-" + endTime;
        }
        // Null when no session info is attached.
        return s;
    }

    /**
     * 优惠券图片
     *
     * @return
     */
    @Override
    public List<IPrivilegeMedia> getTopBannerMedia() {
        return top_banner_media;
    }

    /**
     * 优惠券名称
     *
     * @return
     */
    @Override
    public String getPrivilegeName() {
        return prerogative_name;
    }

    /**
     * 优惠券剩余数量
     *
     * @return
     */
    @Override
    public int getStockCount() {
        return stock_count;
    }

    /**
     * 市场价格
     *
     * @return
     */
    @Override
    public float getMarketPrice() {
        return market_price;
    }

    /**
     * 享受金额
     *
     * @return
     */
    @Override
    public float getExclusivePrice() {
        return exclusive_price;
    }

    @Override
    public int getLimit_buy_count() {
        // Returns limit_buy_count as stored.
        return limit_buy_count;
    }

    @Override
    public int getShelf_status() {
        // Returns the value set by setShelf_status; there is no other writer.
        return shelf_status;
    }

    @Override
    public int getUseTypeId() {
        // Returns the same field as getUse_type_id.
        return use_type_id;
    }
}
