/*
 * List-row bean for a brand-hall activity, with dates, name, content, booth, logo, cover image,
 * venue, reserve status and count, and has_coupon/has_bp/has_gift/valid flags. As an IShopActivity
 * it exposes its fields under interface names: activity id, cover image, brand logo, booth, apply
 * count and apply state. It also produces colour-converted HTML tip text the same way
 * ShopActivityDetails does. ShopActivityListWrap pages lists of these.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import android.text.TextUtils;

import com.telravo.chinesehome.library.base.bean.BaseBean;
import com.telravo.chinesehome.library.base.util.HmUtil;

/**
 * 品牌馆活动列表
 */
public class ShopActivityList extends BaseBean implements IShopActivity {


    private long begin_date;
    private String activity_name;
    private String activity_content;
    private String booth;
    private String logo;
    private String image_url;
    private String venue_name;


    private int reserve_status;


    private int supplier_activity_id;
    private int supplier_id;
    /**
     * The has_* flags and valid stay raw ints; no method here reads them as booleans.
     */
    private int has_coupon;
    private int has_bp;
    private int has_gift;
    private int reserve_count;
   private int valid;
    private long end_date;

    public int getHas_gift() {
        return has_gift;
    }

    public void setHas_gift(int has_gift) {
        this.has_gift = has_gift;
    }

    public int getReserve_count() {
        return reserve_count;
    }

    public void setReserve_count(int reserve_count) {
        this.reserve_count = reserve_count;
    }

    public int getReserve_status() {
        return reserve_status;
    }

    public void setReserve_status(int reserve_status) {
        this.reserve_status = reserve_status;
    }



    public String getBooth() {
        return booth;
    }

    public void setBooth(String booth) {
        this.booth = booth;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }




    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }
    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }


    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getHas_bp() {
        return has_bp;
    }

    public void setHas_bp(int has_bp) {
        this.has_bp = has_bp;
    }

    public int getHas_coupon() {
        return has_coupon;
    }

    public void setHas_coupon(int has_coupon) {
        this.has_coupon = has_coupon;
    }

    public int getSupplier_activity_id() {
        return supplier_activity_id;
    }

    public void setSupplier_activity_id(int supplier_activity_id) {
        this.supplier_activity_id = supplier_activity_id;
    }

    public String getActivity_content() {
        return activity_content;
    }

    public void setActivity_content(String activity_content) {
        this.activity_content = activity_content;
    }

    public int getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    /**
     * The interface's activity id is the supplier activity id; supplier_id is not used.
     */
    @Override
    public int getActivityId() {
        return supplier_activity_id;
    }

    /**
     * getImage_url feeds the cover image, and getBrandLoadImageUrl below returns logo, so the two
     * images come from different fields.
     */
    @Override
    public String getCoverImageUrl() {
        return image_url;
    }

    @Override
    public String getBrandLoadImageUrl() {
        return logo;
    }

    @Override
    public String getBoothNumber() {
        return booth;
    }

    public long getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(long begin_date) {
        this.begin_date = begin_date;
    }

    public long getEnd_date() {
        return end_date;
    }

    public void setEnd_date(long end_date) {
        this.end_date = end_date;
    }

    public String getVenue_name() {
        return venue_name;
    }

    public void setVenue_name(String venue_name) {
        this.venue_name = venue_name;
    }

    /**
     * Empty or null content becomes "". If the hex conversion yields "", the original text is
     * returned, so the result is never null.
     */
    @Override
    public String getActivityTipHtmlText() {
        // rgb 颜色全部转成 hex
        String original = TextUtils.isEmpty(activity_content)?"":activity_content;
        String htmlString  =  HmUtil.replaceRgbToHexStr(original);
        if (htmlString.length() <= 0) {
            htmlString = original;
        }
        return htmlString;
    }

    /**
     * Reports reserve_count as the number of applicants.
     */
    @Override
    public int getApplyPersonNumber() {
        return reserve_count;
    }

    /**
     * Maps reserve_status: 0 is NEVER_APPLY and 1 is ALREADY_APPLIED. Every other value, such as 2
     * or -1, falls through to APPLY_FULL.
     */
    @Override
    public ApplyState getApplyState() {
        return reserve_status==0? ApplyState.NEVER_APPLY:
                reserve_status==1?ApplyState.ALREADY_APPLIED:ApplyState.APPLY_FULL;
    }
}
