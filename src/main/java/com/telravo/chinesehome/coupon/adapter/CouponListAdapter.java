/*
 * Binds each Coupon to a coupon card. The logo, name and click target depend on whether it is a
 * platform or brand coupon, followed by the condition, face value and validity range, and a claim
 * button whose text and enabled state follow the coupon's status. Claiming goes through
 * GetCouponHelper; when success is reported, onGetCouponSuccess flips matching rows to claimed and
 * redraws them. ExpressCouponAdapter extends this class by overriding bind and getItemViewType.
 */
package com.telravo.chinesehome.coupon.adapter;

import android.view.View;
import android.widget.Button;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.activity.BrandDetailActivity;
import com.telravo.chinesehome.helper.GetCouponHelper;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.domain.brand.bean.Brand;
import com.telravo.chinesehome.library.domain.coupon.bean.Coupon;

import java.util.List;

/**
 * 领券中心优惠券列表
 * 平台券(类型0)显示固定图标，品牌券显示品牌logo、点击进入品牌详情；
 * 状态0可领取，1已领取，其他已领完。领取成功后 GetUserCouponEvent 经 onGetCouponSuccess 标记为已领取。
 */
public class CouponListAdapter extends BaseVLayoutAdapter<Coupon> {

    @Override
    protected void bind(final DefaultViewHolder holder, final Coupon mCoupon, int position) {
        // Type 0 is the platform coupon; any other value is treated as a brand coupon.
        if (mCoupon.getLogic_counpon_type() == 0) {
            // 平台的优惠券
            holder.setImageSrc(R.id.img_brand_logo, R.drawable.ic_platform_coupon);
            holder.setText(R.id.tv_brand_name, mCoupon.getCoupon_name());
            holder.setVisiable(R.id.sj_title_tv, View.GONE);
            // The platform branch still sets a listener, which replaces any brand-detail listener
            // left on a recycled view, so tapping a platform card does nothing.
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            holder.loadImage(R.id.img_brand_logo, mCoupon.getBrand_logo_url());
            holder.setText(R.id.tv_brand_name, mCoupon.getName());
            holder.setVisiable(R.id.sj_title_tv, View.VISIBLE);
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the id and name are copied into a fresh Brand, so the detail screen
                    // receives no other brand fields from here.
                    Brand brand = new Brand();
                    brand.setBrand_id(mCoupon.getBrand_id());
                    brand.setName(mCoupon.getBrand_name());
                    BrandDetailActivity.jump(holder.getContext(), brand);
                }
            });
        }

        holder.setText(R.id.tv_condition, "支付满" + mCoupon.getConsume_amount() + "元可用");
        holder.setText(R.id.tv_coupon_pay, "" + mCoupon.getPar_value());
        // The start date keeps the year and the end date drops it: two times of the form
        // yyyy-MM-dd HH:mm become yyyy.MM.dd-MM.dd followed by 使用.
        holder.setText(R.id.tv_valid_use_date, formatDate(mCoupon.getUse_start_time(), 0)
                + "-" + formatDate(mCoupon.getUse_end_time(), 5) + "使用");

        Button btn_get_coupon = holder.findView(R.id.btn_get_coupon);
        // Status 0 means claimable, 1 means claimed, and any other value means sold out; both
        // non-zero states disable the button.
        if (mCoupon.getLogic_counpon_status() == 0) {
            btn_get_coupon.setEnabled(true);
            holder.setText(R.id.btn_get_coupon, "立即领取");
        } else if (mCoupon.getLogic_counpon_status() == 1) {
            btn_get_coupon.setEnabled(false);
            holder.setText(R.id.btn_get_coupon, "已领取");
        } else {
            btn_get_coupon.setEnabled(false);
            holder.setText(R.id.btn_get_coupon, "已领完");
        }
        // The click handler checks for status 0 again, reading the status when tapped rather than
        // when bound, so a claimed or sold-out coupon never reaches getCoupon.
        RxViewUtil.setClick(btn_get_coupon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCoupon.getLogic_counpon_status() == 0) {
                    // 领取成功后发送 GetUserCouponEvent
                    GetCouponHelper.getCoupon(holder.getContext(), mCoupon);
                }
            }
        });
    }

    /**
     * "2018-05-01 10:00" -> "2018.05.01"(start 0) 或 "05.01"(start 5)
     */
    private String formatDate(String time, int start) {
        if (time == null) {
            return "";
        }
        // Only dashes are replaced. A string shorter than 10 characters comes back whole with
        // dots. Otherwise characters from start up to index 10 are kept, which drops the time
        // part, so start must be at most 10.
        String date = time.replace("-", ".");
        if (date.length() < 10) {
            return date;
        }
        return date.substring(start, 10);
    }

    /**
     * 领取成功，标记为已领取
     */
    public void onGetCouponSuccess(String coupon_id) {
        if (coupon_id == null) {
            return;
        }
        List<Coupon> dataList = getDataList();
        if (dataList == null) {
            return;
        }
        // The loop does not stop at the first match, so every row carrying the same coupon id is
        // marked and redrawn.
        for (int i = 0; i < dataList.size(); i++) {
            Coupon coupon = dataList.get(i);
            if (coupon_id.equals(coupon.getCoupon_id())) {
                // The Coupon object itself is updated, so the claimed state survives later rebinds
                // of the row.
                coupon.setLogic_counpon_status(1);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.coupon_list_item_layout;
    }
}
