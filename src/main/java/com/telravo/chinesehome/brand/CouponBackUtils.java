/*
 * Maps a shop category code to a coupon's text colour, its left background drawable and its right
 * background drawable. Each of the three methods starts from the platform resource, so category 0,
 * category 37 and any unlisted code all get the platform look. When adding a category, keep the
 * three switches in step.
 */
package com.telravo.chinesehome.brand;

import android.content.Context;

import com.telravo.chinesehome.R;

/**
 * 优惠券按品类取文字颜色和背景的工具类
 */

public class CouponBackUtils {
    /**
     * These are the shop_category values accepted by the three lookup methods.
     */
    public static final int COUPON_PLATFORM_COUPONS = 0;  //"平台优惠券"
    public static final int COUPON_KITCHEN_BATHROOM = 32;// 厨房卫浴
    public static final int COUPON_FLOOR_WINDOWS = 33;// "地板门窗"
    public static final int COUPON_FURNITURE_SOFT_OUTFIT = 34;// 家具软装
    public static final int COUPON_HOUSEHOLD_APPLIANCES = 35;// 家用电器
    public static final int COUPON_BUILDING_MATERIALS = 36;// 建筑材料
    public static final int COUPON_DECORATE_COMPANY = 37;// 全屋定制


    /**
     * Returns a resolved colour value, not a resource id, so the result can be applied as a text
     * colour directly.
     */
    public static int getBtntextBack(Context mcontext, int shop_category) {

        // Resolved up front so that unmatched categories fall through to the platform colour.
        int colorid = mcontext.getResources().getColor(R.color.color_coupon_tv_platform);
        switch (shop_category) {
            case COUPON_PLATFORM_COUPONS:
                colorid = mcontext.getResources().getColor(R.color.color_coupon_tv_platform);
                break;
            case COUPON_KITCHEN_BATHROOM:
                colorid = mcontext.getResources().getColor(R.color.color_coupon_tv_0);
                break;
            case COUPON_FLOOR_WINDOWS:
                colorid = mcontext.getResources().getColor(R.color.color_coupon_tv_1);
                break;
            case COUPON_FURNITURE_SOFT_OUTFIT:
                colorid = mcontext.getResources().getColor(R.color.color_coupon_tv_2);
                break;
            case COUPON_HOUSEHOLD_APPLIANCES:
                // The resource numbering does not follow the category order past 34: 35 maps to
                // index 4 and 36 to index 3. The same pairing is used in the two drawable methods.
                colorid = mcontext.getResources().getColor(R.color.color_coupon_tv_4);
                break;
            case COUPON_BUILDING_MATERIALS:
                colorid = mcontext.getResources().getColor(R.color.color_coupon_tv_3);
                break;
            // This empty case leaves the platform default in place.
            case COUPON_DECORATE_COMPANY:
                break;
        }
        return colorid;
    }


    /**
     * Returns a drawable resource id for the coupon's left part, which the caller must apply as a
     * background.
     */
    public static int getcouponll(int shop_category) {

        int drawableid = R.drawable.bg_coupon_platform;
        switch (shop_category) {
            case COUPON_PLATFORM_COUPONS:
                drawableid = R.drawable.bg_coupon_platform;
                break;
            case COUPON_KITCHEN_BATHROOM:
                drawableid = R.drawable.bg_coupon_0;
                break;
            case COUPON_FLOOR_WINDOWS:
                drawableid = R.drawable.bg_coupon_1;
                break;
            case COUPON_FURNITURE_SOFT_OUTFIT:
                drawableid = R.drawable.bg_coupon_2;
                break;
            case COUPON_HOUSEHOLD_APPLIANCES:
                drawableid = R.drawable.bg_coupon_4;
                break;
            case COUPON_BUILDING_MATERIALS:
                drawableid = R.drawable.bg_coupon_3;
                break;
            case COUPON_DECORATE_COMPANY:
                break;
        }
        return drawableid;
    }


    /**
     * Right-side counterpart of getcouponll, using the same category-to-index pairing.
     */
    public static int getcouponRightll(int shop_category) {

        int drawableid = R.drawable.bg_coupon_right_platform;
        switch (shop_category) {
            case COUPON_PLATFORM_COUPONS:
                drawableid = R.drawable.bg_coupon_right_platform;
                break;
            case COUPON_KITCHEN_BATHROOM:
                drawableid = R.drawable.bg_coupon_right_0;
                break;
            case COUPON_FLOOR_WINDOWS:
                drawableid = R.drawable.bg_coupon_right_1;
                break;
            case COUPON_FURNITURE_SOFT_OUTFIT:
                drawableid = R.drawable.bg_coupon_right_2;
                break;
            case COUPON_HOUSEHOLD_APPLIANCES:
                drawableid = R.drawable.bg_coupon_right_4;
                break;
            case COUPON_BUILDING_MATERIALS:
                drawableid = R.drawable.bg_coupon_right_3;
                break;
            case COUPON_DECORATE_COMPANY:
                break;
        }
        return drawableid;
    }
}
