/*
 * Binds coupon cards and updates them after a claim. The type field picks the card style: type 1
 * shows a "claim coupons" header above the first card only, and any other type shows a
 * claimed-count line with the count in red on every card. The card name comes from brand_name when
 * it is set, otherwise from the coupon, and the button state follows is_need_coupon. When a claim
 * succeeds, onGetCouponSuccess updates the matching coupon's count and state and redraws the list.
 */
package com.telravo.chinesehome.brand.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.helper.GetCouponHelper;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.domain.brand.bean.ShopCoupon;

public class JcHeadCoupanAdapter extends BaseVLayoutAdapter<ShopCoupon> {
    /**
     * Empty by default, so each card falls back to its own coupon name until a brand name is set.
     */
    private String brand_name = "";
    private int type = 1;

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void bind(final DefaultViewHolder holder, final ShopCoupon mCoupon, int position) {
        if (type == 1) {
            // Header and divider are set on every bind, not only for the first row, so a recycled
            // view does not carry the header into later rows.
            if (position == 0) {
                holder.setVisiable(R.id.rl_top_tip, View.VISIBLE);
                holder.setVisiable(R.id.view_divider, View.VISIBLE);
                holder.setText(R.id.itme_title_tv, "领取优惠券");
                holder.setVisiable(R.id.tv_all_coupon, View.GONE);
            } else {
                holder.setVisiable(R.id.rl_top_tip, View.GONE);
                holder.setVisiable(R.id.view_divider, View.GONE);
            }
        } else {
            TextView counts_tv = (TextView) holder.findView(R.id.tv_use_counts);
            counts_tv.setVisibility(View.VISIBLE);
            // The count is wrapped in red small-font tags and rendered through Html.fromHtml; for
            // a count of 3 the line reads 已领 3 张 with the 3 in red.
            String str = "已领 " + "<font color='#FF0000'><small>" + mCoupon.getUse_count() + "</small></font>" + " 张";
            counts_tv.setText(Html.fromHtml(str));
        }
        holder.loadImage(R.id.img_brand_logo, mCoupon.getImage_url(), R.drawable.default_img_rectangle);
        if (TextUtils.isEmpty(brand_name)) {
            holder.setText(R.id.tv_brand_name, mCoupon.getCoupon_name());
        } else {
            holder.setText(R.id.tv_brand_name, brand_name);
        }

        holder.setText(R.id.tv_condition, "支付满" + mCoupon.getConsume_amount() + "元可用");

        holder.setText(R.id.tv_coupon_pay, "" + mCoupon.getCoupon_value());
        // The begin and end dates are both formatted as month.day and joined by a dash before the
        // 使用 suffix.
        String data = "MM.dd";
        String startTime = HmUtil.formatTime(data, mCoupon.getBegin_date());
        String endTime = HmUtil.formatTime(data, mCoupon.getEnd_date());
        holder.setText(R.id.tv_valid_use_date, startTime + "-" + endTime + "使用");
        Button btn_get_coupon = (Button) holder.findView(R.id.btn_get_coupon);
        // A value of 0 means the coupon can still be claimed, and the button calls the claim
        // helper with this coupon's id. A value of 1 means already claimed, and any other value is
        // shown as all given out; both of these disable the button.
        if (mCoupon.getIs_need_coupon() == 0) {
            btn_get_coupon.setText("立即领取");
            btn_get_coupon.setEnabled(true);
            RxViewUtil.setClick(btn_get_coupon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    GetCouponHelper.getshopCoupon(holder.getContext(), mCoupon.getCoupon_id());
                }
            });
        } else if (mCoupon.getIs_need_coupon() == 1) {
            btn_get_coupon.setText("已领取");
            btn_get_coupon.setEnabled(false);
        } else {
            holder.setText(R.id.btn_get_coupon, "已领完");
            btn_get_coupon.setEnabled(false);
        }
    }

    /**
     * 领取优惠券成功回调
     */
    public void onGetCouponSuccess(String coupon_id) {

        // Stops at the first coupon whose id matches, raises its claimed count by one and marks it
        // claimed (1) so the next bind disables its button; with no list or no match, nothing
        // changes.
        if (getDataList() != null) {
            for (ShopCoupon coupon : getDataList()) {
                if (coupon.getCoupon_id().equals(coupon_id)) {
                    coupon.setUse_count(coupon.getUse_count() + 1);
                    coupon.setIs_need_coupon(1);
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        return R.layout.coupon_brand_page_item_layout;

    }
}
