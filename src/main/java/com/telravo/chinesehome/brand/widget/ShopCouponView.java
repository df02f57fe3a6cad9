/*
 * Fills a coupon container with one inflated card per Coupon. Each card shows the brand logo and
 * name, the spend threshold, the face value, the validity window and a claim-state label. The
 * owner creates it with a Context, then calls bind with the view that holds shiop_coupons_ll.
 */
package com.telravo.chinesehome.brand.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.domain.coupon.bean.Coupon;

import java.util.List;

/**
 * 优惠券view
 */
public class ShopCouponView {
    private View itemView;
    private List<Coupon> datas ;
    private LinearLayout dataview_ll ;
    private Context mContext;
    public ShopCouponView(Context context) {
        mContext = context;
    }

    /**
     * Cards are appended in list order. The container is not cleared first, so each call adds to
     * whatever rows are already there.
     */
    public void bind(View itemView,List<Coupon> datas){
        this.itemView = itemView;
        dataview_ll = (LinearLayout) itemView.findViewById(R.id.shiop_coupons_ll);
        View couponview ;
        for (Coupon mCoupon:datas){
            couponview = LayoutInflater.from(mContext).inflate(R.layout.coupon_brand_page_item_layout,null);
            ImageView logg_iv = (ImageView) couponview.findViewById(R.id.img_brand_logo);
            TextView name = (TextView) couponview.findViewById(R.id.tv_brand_name);
            TextView condittion_tv = (TextView) couponview.findViewById(R.id.tv_condition);
            TextView time_tv = (TextView) couponview.findViewById(R.id.tv_valid_use_date);
            TextView val_tv = (TextView) couponview.findViewById(R.id.tv_coupon_pay);
            Button use_statu_btn = (Button) couponview.findViewById(R.id.btn_get_coupon);
            GlideUtil.loadImage(logg_iv, mCoupon.getBrand_logo_url());
            name.setText(mCoupon.getBrand_name());
            condittion_tv.setText("满"+mCoupon.getConsume_amount()+"元可用");
            val_tv.setText("¥"+mCoupon.getPar_value());
            // Dashes in the dates become dots. The start keeps its first ten characters, e.g.
            // "yyyy.MM.dd", and the end keeps characters 5 to 9, e.g. "MM.dd". A null date leaves
            // that side of the dash empty.
            String startTime = mCoupon.getUse_start_time() == null ? "" : mCoupon.getUse_start_time().replace("-", ".").substring(0, 10);// 使用时间
            String endTime = mCoupon.getUse_end_time() == null ? "" : mCoupon.getUse_end_time().replace("-", ".").substring(5, 10);
            time_tv.setText(startTime + "-" + endTime + "使用");
            // Status 0 offers claiming, 1 shows the coupon as claimed, and any other value shows
            // it as all taken.
            if (mCoupon.getLogic_counpon_status()==0){
                use_statu_btn.setText("立即领取");
            } else if (mCoupon.getLogic_counpon_status()==1){
                use_statu_btn.setText("已领取");
            } else {
                use_statu_btn.setText("已领完");
            }
            dataview_ll.addView(couponview);
        }

    }
}
