/*
 * Binds shop coupon rows: brand logo, coupon name, minimum spend, face value, a month.day validity
 * range, and a claim button driven by get_coupon_status. Only status 0 enables the button and
 * wires its click to GetCouponHelper with the coupon id. The adapter never changes the status
 * itself, so the label changes only when new data is bound.
 */
package com.telravo.chinesehome.brand.adapter;

import android.view.View;
import android.widget.Button;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.helper.GetCouponHelper;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.domain.brand.bean.ShopActivityCoupon;

public class ActivityCouponAdapter extends BaseVLayoutAdapter<ShopActivityCoupon> {
    @Override
    protected void bind(DefaultViewHolder holder, ShopActivityCoupon data, int position) {
        holder.loadImage(R.id.img_brand_logo, data.getLogo(), R.drawable.default_img_rectangle);
        holder.setText(R.id.tv_brand_name, data.getCoupon_name());
        holder.setText(R.id.tv_condition, "支付满" + data.getConsume_amount() + "元可用");
        holder.setText(R.id.tv_coupon_pay, "" + data.getCoupon_value());

        // The pattern drops the year, so a range may render like 05.01-05.03 before the usage
        // suffix.
        String timedata = "MM.dd";
        String startTime = HmUtil.formatTime(timedata, data.getBegin_date());
        String endTime = HmUtil.formatTime(timedata, data.getEnd_date());
        holder.setText(R.id.tv_valid_use_date, startTime + "-" + endTime + "使用");
        Button btn_get_coupon = (Button) holder.findView(R.id.btn_get_coupon);
        // Status 0 means the coupon can be claimed, 1 shows the claimed label, and any other value
        // shows the sold-out label; only status 0 leaves the button enabled.
        if (data.getGet_coupon_status() == 0) {
            btn_get_coupon.setText("立即领取");
            btn_get_coupon.setEnabled(true);
            RxViewUtil.setClick(btn_get_coupon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GetCouponHelper.getshopCoupon(holder.getContext(), "" + data.getCoupon_id());
                }
            });
        } else if (data.getGet_coupon_status() == 1) {
            // 已领取
            btn_get_coupon.setText("已领取");
            btn_get_coupon.setEnabled(false);
        } else {
            // This branch sets the label through the holder by id instead of through
            // btn_get_coupon; both address the same button view.
            holder.setText(R.id.btn_get_coupon, "已领完");
            btn_get_coupon.setEnabled(false);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.coupon_brand_page_item_layout;
    }
}
