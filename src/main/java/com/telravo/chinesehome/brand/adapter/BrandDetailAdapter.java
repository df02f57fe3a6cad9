/*
 * Renders a mixed list of BrandDetails rows, each shown as one of three layouts: a coupon card, an
 * appointment goods card or a plain image. Both bind and getItemViewType pick the kind with the
 * same test, checking coupon first, then goodinfo, and otherwise image. A row with both a coupon
 * and goodinfo is therefore shown as a coupon. On a coupon card with status 0 the user can claim
 * the coupon, and the claim runs through Navigator.navigateNeedLogin, whose callback hands the
 * coupon to GetCouponHelper.
 */
package com.telravo.chinesehome.brand.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.good.activity.AppointGoodDetailActivity;
import com.telravo.chinesehome.helper.GetCouponHelper;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.callback.ICallback;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.TextViewUtil;
import com.telravo.chinesehome.library.domain.brand.bean.BrandDetails;
import com.telravo.chinesehome.library.domain.coupon.bean.Coupon;
import com.telravo.chinesehome.user.activity.LoginActivity;

public class BrandDetailAdapter extends BaseVLayoutAdapter<BrandDetails> {
    @Override
    protected void bind(DefaultViewHolder holder, final BrandDetails data, final int position) {
        // The order of these tests must match getItemViewType. Otherwise a setup method would look
        // up ids in a layout that was inflated for another kind of row.
        if (data.getCoupon() != null) {
            setupCoupon(holder, data, position);
        } else if (data.getGoodinfo() != null) {
            setupAppoint(holder, data, position);
        } else {
            setupImage(holder, data, position);
        }
    }

    private void setupCoupon(DefaultViewHolder holder, final BrandDetails info, final int position) {
        final Coupon couponinfo = info.getCoupon();
        ImageView draweeView = (ImageView) holder.getView(R.id.img_brand_logo);
        GlideUtil.loadImage(draweeView, couponinfo.getBrand_logo_url());

        // Dates are reformatted by turning dashes into dots and cutting fixed positions. A value
        // shaped like yyyy-MM-dd HH:mm gives yyyy.MM.dd for the start (characters 0 to 9) and
        // MM.dd for the end (characters 5 to 9). A non-null value shorter than 10 characters makes
        // substring throw StringIndexOutOfBoundsException, while null leaves that side empty.
        String startTime;
        if (couponinfo.getUse_start_time() ==null){
            startTime = "";
        }else{
            startTime=couponinfo.getUse_start_time().replace("-", ".");
            startTime = startTime.substring(0, 10);
        }

        String endTime;
        if (couponinfo.getUse_end_time() ==null){
            endTime= "";
        }else{
            endTime=couponinfo.getUse_end_time().replace("-", ".");
            endTime = endTime.substring(5,10);
        }

        holder.setText(R.id.tv_brand_name, couponinfo.getBrand_name())
                .setText(R.id.tv_condition, "支付满" + couponinfo.getConsume_amount() + "元可用")
                .setText(R.id.tv_valid_use_date, startTime + " - " + endTime + "有效")
                .setText(R.id.tv_coupon_pay, "" + couponinfo.getPar_value());

        final int status = couponinfo.getLogic_counpon_status();

        Button btn_get_coupon = (Button) holder.findView(R.id.btn_get_coupon);

        // Status 0 means the coupon can be claimed. The button is re-enabled here because a reused
        // holder may have been disabled by an earlier row with another status.
        if (status == 0) {
            holder.setText(R.id.btn_get_coupon, "立即领取");
            btn_get_coupon.setEnabled(true);
            holder.setOnClickListener(R.id.btn_get_coupon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (status == 0) {
                        Navigator navigator = new Navigator();
                        // The claim itself happens in the callback handed to navigateNeedLogin,
                        // with LoginActivity passed alongside. Whether and when getUserCoupon runs
                        // is decided by Navigator, not by this click.
                        navigator.navigateNeedLogin(mContext, new ICallback() {
                            @Override
                            public void call() {
                                getUserCoupon(couponinfo);
                            }
                        }, LoginActivity.class);

                    }
                }
            });

        } else if (status == 1) { //您已领取
            btn_get_coupon.setEnabled(false);
            holder.setText(R.id.btn_get_coupon, "已领取");
        } else {//已领完
            btn_get_coupon.setEnabled(false);
            holder.setText(R.id.btn_get_coupon, "已领完");
        }
    }

    private void setupAppoint(final DefaultViewHolder helper, final BrandDetails info, int position) {


        // isone toggles the goods hint with GONE, so the hidden hint takes no space. setupImage
        // hides its own hint with INVISIBLE instead, which keeps the space.
        if (info.isone()) {
            helper.setVisiable(R.id.item_bradate_goodhint, View.VISIBLE);
        } else {
            helper.setVisiable(R.id.item_bradate_goodhint, View.GONE);
        }
        helper.loadImage(R.id.drawee_view, info.getGoodinfo().getBig_img_app_url());
        helper.setText(R.id.tv_good_name, info.getGoodinfo().getGoods_name())
                .setText(R.id.tv_appoint_price, "¥" + info.getGoodinfo().getGoods_low_price())
                .setText(R.id.tv_market_price, "市场价:  ¥" + info.getGoodinfo().getGoods_high_price()
                );
        TextView tv_market_price = (TextView) helper.getView(R.id.tv_market_price);
        TextViewUtil.addPaintFlag(tv_market_price);
        helper.setOnClickListener(R.id.appointment_dateils_rip, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The series id is turned into a String by prefixing "" before it is passed to
                // AppointGoodDetailActivity.
                AppointGoodDetailActivity.jump(helper.getContext(),"" + info.getGoodinfo().getGoods_series_id());
            }
        });
    }

    private void setupImage(DefaultViewHolder helper, BrandDetails info, int position) {
        if (info.isone()) {
            helper.setVisiable(R.id.item_bradate_imghint, View.VISIBLE);
        } else {
            helper.setVisiable(R.id.item_bradate_imghint, View.INVISIBLE);
        }
        helper.loadImageWithActualSize(R.id.item_bradta_imgdraweeview, info.getImage_url(), R.drawable.default_img_rectangle);
    }

    @Override
    public int getItemViewType(int position) {
        // Picks the layout with the same null checks as bind, and returns the layout resource id
        // itself as the view type.
        BrandDetails data = getData(position);
        return data.getCoupon() != null ? R.layout.coupon_list_item_layout :
                (data.getGoodinfo() != null ? R.layout.item_brand_appoint_good : R.layout.item_images_layout);
    }

    /**
     * Passes the coupon and the adapter's mContext to GetCouponHelper.getCoupon. It is called from
     * the callback set up in setupCoupon.
     */
    public void getUserCoupon(Coupon mCoupon) {
        GetCouponHelper.getCoupon(mContext, mCoupon);
    }
}
