/*
 * Builds one ViewPager page per Coupon. Each page shows the spending threshold, the face value, a
 * shortened validity range and a claim button labelled by the claim state. Platform coupons
 * (supplier id ≤ 0) show the coupon name and a fixed icon, and tapping the page does nothing.
 * Brand coupons show the brand name and logo, and tapping the page opens that brand's detail
 * screen.
 */
package com.telravo.chinesehome.brand.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.activity.BrandDetailActivity;
import com.telravo.chinesehome.helper.GetCouponHelper;
import com.telravo.chinesehome.library.base.adapter.BaseViewPagerAdapter;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.domain.brand.bean.Brand;
import com.telravo.chinesehome.library.domain.coupon.bean.Coupon;

public class CouponViewPagerAdapter extends BaseViewPagerAdapter<Coupon> {


    public CouponViewPagerAdapter(Context context) {
        super(context);

    }

    @Override
    protected int getInflateLayoutId(int position, Coupon coupon) {
        // Every page inflates the same layout, whatever its position.
        return R.layout.coupon_list_item_layout;
    }

    @Override
    protected void bind(final View view, final Coupon coupon, int position) {

        ImageView imgBrandLogo = (ImageView) view.findViewById(R.id.img_brand_logo);
        TextView tvBrandName = (TextView) view.findViewById(R.id.tv_brand_name);
        TextView tvCondition = (TextView) view.findViewById(R.id.tv_condition);

        TextView view1 = (TextView) view.findViewById(R.id.tv_valid_use_date);
        TextView tv_coupon_pay = (TextView) view.findViewById(R.id.tv_coupon_pay);
        TextView tv_valid_use_date = (TextView) view.findViewById(R.id.tv_valid_use_date);


        TextView btn_get_coupon = (TextView) view.findViewById(R.id.btn_get_coupon);
        // A consume amount of 100, for example, reads "支付满100元可用".
        tvCondition.setText("支付满" + coupon.getConsume_amount() + "元可用");

        tv_coupon_pay.setText(coupon.getPar_value() + "");
        // Dashes become dots and the first 10 characters are kept, so "yyyy-MM-dd..." gives
        // "yyyy.MM.dd". A non-null value shorter than 10 characters throws here.
        String time_start = coupon.getUse_start_time() == null ? "" : coupon.getUse_start_time().replace("-", ".").substring(0, 10);
        // The end time keeps characters 5 to 9 only, the "MM.dd" part without the year, and
        // likewise needs at least 10 characters.
        String time_end = coupon.getUse_end_time() == null ? "" : coupon.getUse_end_time().replace("-", ".").substring(5, 10);

        // A null start or end time leaves that side empty, giving for example "-MM.dd使用".
        String str_time = time_start + "-" + time_end + "使用";
        // When the text starts with a year beginning "20", its first five characters (the year and
        // its dot) are cut, so "yyyy.MM.dd-MM.dd使用" shows as "MM.dd-MM.dd使用".
        if (str_time.length() > 5 && str_time.startsWith("20")) {
            tv_valid_use_date.setText(str_time.substring(5));
        } else {
            tv_valid_use_date.setText(str_time);
        }

        // 0 means not yet claimed and 1 means claimed; any other value is shown as all coupons
        // taken.
        if (coupon.getIs_need_coupon() == 0) {
            btn_get_coupon.setText("立即领取");
        } else if (coupon.getIs_need_coupon() == 1) {
            btn_get_coupon.setText("已领取");
        } else {
            btn_get_coupon.setText("已领完");
        }


        // A claim tap hands the page's context and this coupon to GetCouponHelper.
        RxViewUtil.setClick(btn_get_coupon, v -> GetCouponHelper.getCoupon(view.getContext(), coupon));
        // A supplier id of zero or less marks a platform coupon. The empty listener replaces any
        // listener an earlier bind of this view may have set.
        if (coupon.getSupplier_id() <= 0) {
            tvBrandName.setText(coupon.getCoupon_name());
            imgBrandLogo.setImageResource(R.drawable.ic_platform_coupon);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            tvBrandName.setText(coupon.getName());
            GlideUtil.loadImage(imgBrandLogo, coupon.getBrand_logo_url(), R.drawable.default_img_rectangle);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A Brand with only its id and name is built, as the input to the detail
                    // screen.
                    Brand brand = new Brand();
                    brand.setBrand_id(coupon.getBrand_id());
                    brand.setName(coupon.getBrand_name());
                    BrandDetailActivity.jump(view.getContext(), brand);
                }
            });
        }
    }
}
