/*
 * Detail record for one brand-hall activity: shop name, logo and booth, supplier and activity ids,
 * reserve status and count, shop type, address, and begin and end times. It is the item type of
 * ShopActivityWrap. Besides plain getters and setters, getActivityTipHtmlText gives the activity
 * content with its colours passed through HmUtil.replaceRgbToHexStr for display, while
 * getActivity_content returns the stored text unchanged.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import android.text.TextUtils;

import com.telravo.chinesehome.library.base.bean.BaseBean;
import com.telravo.chinesehome.library.base.util.HmUtil;

/**
 * 品牌馆活动具体信息
 */
public class ShopActivityDetails extends BaseBean {
    private String activity_content;
    private String booth;
    private String logo;
    private String shop_name;
    private int supplier_activity_id;
    private int supplier_id;
    /**
     * Kept as a raw int; unlike ShopActivityList, nothing here converts it to an ApplyState.
     */
    private int reserve_status;
    private int shop_type;
    private String activity_name;

    public int getReserve_count() {
        return reserve_count;
    }

    public void setReserve_count(int reserve_count) {
        this.reserve_count = reserve_count;
    }

    private int reserve_count;

    public int getShop_type() {
        return shop_type;
    }

    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
    }

    public String getActivity_address() {
        return activity_address;
    }

    public void setActivity_address(String activity_address) {
        this.activity_address = activity_address;
    }

    private String activity_address;

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getActivity_content() {
        return activity_content;
    }

    /**
     * A null or empty activity_content is first turned into "", so the conversion never receives
     * null. If HmUtil.replaceRgbToHexStr returns an empty string, the unconverted text is returned
     * instead. Unlike the list bean, this method is not an interface override.
     */
    public String getActivityTipHtmlText(){
        String original = TextUtils.isEmpty(activity_content) ? "" :activity_content;
        // rgb 颜色全部转成 hex
        String htmlString  =  HmUtil.replaceRgbToHexStr(original);
        if (htmlString.length() <= 0) {
            htmlString = original;
        }
        return htmlString;
    }

    public void setActivity_content(String activity_content) {
        this.activity_content = activity_content;
    }

    public String getBooth() {
        return booth;
    }

    public void setBooth(String booth) {
        this.booth = booth;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public int getSupplier_activity_id() {
        return supplier_activity_id;
    }

    public void setSupplier_activity_id(int supplier_activity_id) {
        this.supplier_activity_id = supplier_activity_id;
    }

    public int getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public int getReserve_status() {
        return reserve_status;
    }

    public void setReserve_status(int reserve_status) {
        this.reserve_status = reserve_status;
    }

    /**
     * end_time and begin_time are plain longs with no conversion here; their unit is set by
     * whatever fills them.
     */
    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    private long end_time;

    public long getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    private long begin_time;


}
