/*
 * Binds coupon rows for a privilege list and lets the user claim them in place. Rows with coupon
 * type 0 show a fixed platform logo and the coupon name, and their row click does nothing. Every
 * other row shows the brand logo and name, and opens that brand's detail page when tapped. All
 * rows then fill in the spend threshold, face value, validity range and a claim button that
 * follows the coupon's status. A successful claim sets the status to 1 on the bound coupon object
 * and redraws the row. Every row uses one layout.
 */
package com.telravo.chinesehome.privilege.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.activity.BrandDetailActivity;
import com.telravo.chinesehome.helper.GetCouponHelper;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.data.privilege.PriShopCoupon;
import com.telravo.chinesehome.library.domain.brand.bean.Brand;

public class ProShopCooupnAdapter extends BaseVLayoutAdapter<PriShopCoupon> {

    /**
     * Set by the first brand coupon bound, whose position is kept, so the title appears only on
     * that row, also when it is bound again after scrolling or a rebind.
     */
    private boolean ishowtitle = false;
    private int titlePosition;

    @Override
    protected void bind(DefaultViewHolder holder, final PriShopCoupon mCoupon, final int position) {
        // Only coupon_type 0 takes the platform branch; any other value is treated as a brand
        // coupon.
        if (mCoupon.getCoupon_type() == 0) { //平台的优惠券
            holder.setVisiable(R.id.sj_title_tv, View.GONE);
            // When Glide reports the drawable ready, the logo is set from the resource id, and the
            // delivered drawable itself is not used.
            Glide.with(holder.getContext())
                    .load(R.drawable.ic_platform_coupon)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            holder.setImageSrc(R.id.img_brand_logo, R.drawable.ic_platform_coupon);
                        }
                    });

            holder.setText(R.id.tv_brand_name, mCoupon.getCoupon_name());
            // Platform rows get a click listener with an empty body, so tapping the row has no
            // effect.
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            // Example: the first brand coupon is bound at position 3, which sets titlePosition to
            // 3. Position 4 then hides the title, and a later rebind of position 3 shows it again.
            if (ishowtitle && position != titlePosition)
                holder.setVisiable(R.id.sj_title_tv, View.GONE);
            else {
                ishowtitle = true;
                titlePosition = position;
                holder.setVisiable(R.id.sj_title_tv, View.VISIBLE);
            }
            // The brand row's click builds a Brand holding only the id and name, and passes it to
            // the brand detail screen.
            holder.loadImage(R.id.img_brand_logo, mCoupon.getBrand_logo_url());
            holder.setText(R.id.tv_brand_name, mCoupon.getName());
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Brand mBrand = new Brand();
                    mBrand.setBrand_id(mCoupon.getBrand_id());
                    mBrand.setName(mCoupon.getBrand_name());
                    BrandDetailActivity.jump(holder.getContext(), mBrand);
                }
            });
        }
        // The label reads "pay at least N yuan to use", where N is consume_amount.
        holder.setText(R.id.tv_condition, "支付满" + mCoupon.getConsume_amount() + "元可用");
        holder.setText(R.id.tv_coupon_pay, mCoupon.getPar_value() + "");
        // For a value shaped like "yyyy-MM-dd hh:mm", the start becomes "yyyy.MM.dd" and the end
        // becomes "MM.dd", from characters 5 to 10. A null time leaves its side empty. A non-null
        // value shorter than 10 characters throws StringIndexOutOfBoundsException.
        holder.setText(R.id.tv_valid_use_date, (mCoupon.getUse_start_time() == null ? "" : mCoupon
                .getUse_start_time().replace("-", ".").substring(0, 10)) + "-"
                + (mCoupon.getUse_end_time() == null ? "" : mCoupon.getUse_end_time()
                .replace("-", ".").substring(5, 10)) + "使用");
        Button btn_get_coupon = holder.findView(R.id.btn_get_coupon);
        // Status 0 is claimable, 1 is already claimed, and any other value means none are left.
        // A status 0 coupon sets the enabled flag back to true, since a recycled button may have
        // been disabled.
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
        // The listener is attached whatever the status, but a disabled button delivers no clicks.
        // The claim request sends the coupon id as a string.
        RxViewUtil.setClick(btn_get_coupon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetCouponHelper.getCouponCallback(holder.getContext(), mCoupon.getCoupon_id() + "", new Runnable() {
                    @Override
                    public void run() {
                        // The success callback changes the bound coupon object itself, so the
                        // redraw of that position reads status 1 and shows the disabled "claimed"
                        // state.
                        mCoupon.setLogic_counpon_status(1);
                        notifyItemChanged(position);
                    }
                });
            }
        });

    }

    /**
     * The layout resource id doubles as the view type, so every position shares one type.
     */
    @Override
    public int getItemViewType(int position) {
        return R.layout.coupon_list_item_layout;
    }
}
