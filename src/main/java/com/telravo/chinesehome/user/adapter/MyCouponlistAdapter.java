/*
 * Renders a claimed coupon card showing the spending threshold, the face value, a validity range
 * and a fixed "已领取" button label. The logic coupon type picks the branding. Type 0 shows a bundled
 * platform icon and the coupon name. Any other type loads the brand logo from a URL, shows
 * getName, and opens BrandDetailActivity when tapped.
 */
package com.telravo.chinesehome.user.adapter;

import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.activity.BrandDetailActivity;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.domain.brand.bean.Brand;
import com.telravo.chinesehome.library.domain.coupon.bean.Coupon;

public class MyCouponlistAdapter extends BaseVLayoutAdapter<Coupon> {


    @Override
    protected void bind(final DefaultViewHolder holder, final Coupon mCoupon, int position) {

        holder.setText(R.id.tv_condition, "支付满" + mCoupon.getConsume_amount() + "元可用");

        holder.setText(R.id.tv_coupon_pay, "" + mCoupon.getPar_value());

        String useDate;
        String beginTime;
        // A null start time leaves the left side empty, so the label reads like "-MM.dd使用".
        if (mCoupon.getUse_start_time() == null) {
            beginTime = "";
        } else {
            // Dashes become dots, and the first 10 characters keep the yyyy.MM.dd part of a
            // timestamp shaped like yyyy-MM-dd…. A string shorter than 10 characters throws
            // StringIndexOutOfBoundsException.
            beginTime = mCoupon.getUse_start_time().replace("-", ".").substring(0, 10);
        }

        String endTime;
        if (mCoupon.getUse_end_time() == null) {
            endTime = "";
        } else {
            // Characters 5 to 10 keep only MM.dd, so the end date is shown without its year.
            endTime = mCoupon.getUse_end_time().replace("-", ".").substring(5, 10);
        }
        useDate = beginTime + "-" + endTime + "使用";

        holder.setText(R.id.tv_valid_use_date, useDate);

        holder.setText(R.id.btn_get_coupon, "已领取");
        if (mCoupon.getLogic_counpon_type() == 0) {
            holder.setImageSrc(R.id.img_brand_logo, R.drawable.ic_platform_coupon);
            holder.setText(R.id.tv_brand_name, mCoupon.getCoupon_name());

            // The type-0 branch still sets a listener, which replaces any listener left by a
            // recycled brand row. As a result, a tap on a platform coupon does nothing.
            holder.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
        } else {
            holder.loadImage(R.id.img_brand_logo, mCoupon.getBrand_logo_url());
            holder.setText(R.id.tv_brand_name, mCoupon.getName());
            holder.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The Brand passed to BrandDetailActivity carries only the id and name copied
                    // from the coupon.
                    Brand brand = new Brand();
                    brand.setBrand_id(mCoupon.getBrand_id());
                    brand.setName(mCoupon.getBrand_name());
                    BrandDetailActivity.jump(holder.getContext(), brand);
                }
            });
        }

    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.coupon_list_item_layout;
    }

}
