/*
 * Renders purchased privilege coupons from MyPayCouponList items. Only the row at position 0 shows
 * the title block, which links to MyPayCouponActivity. Amounts pass through HmUtil.removeFloatTail
 * and dates through HmUtil.formatTime. Tapping the look-details view opens a QR dialog for the use
 * code. Tapping the row opens PayCouponDetailActivity for the order.
 */
package com.telravo.chinesehome.user.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.widget.view.dialog.PrerogativeListener;
import com.telravo.chinesehome.library.base.widget.view.dialog.QrCodeDialog;
import com.telravo.chinesehome.library.domain.user.bean.MyPayCouponList;
import com.telravo.chinesehome.user.activity.paycoupon.MyPayCouponActivity;
import com.telravo.chinesehome.user.activity.paycoupon.PayCouponDetailActivity;

public class MyPriilegeCouponlistAdapter extends BaseVLayoutAdapter<MyPayCouponList> {

    public MyPriilegeCouponlistAdapter() {
    }


    @Override
    protected void bind(final DefaultViewHolder holder, final MyPayCouponList data, int position) {

        // Every row sets the title block's visibility, so a recycled view that was once position 0
        // does not keep showing the header.
        if (position == 0) {
            holder.setVisiable(R.id.pri_title_ll, View.VISIBLE);
            holder.setOnClickListener(R.id.my_pri_coupon_tv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyPayCouponActivity.jump(mContext);
                }
            });

        } else {
            holder.setVisiable(R.id.pri_title_ll, View.GONE);
        }

        if (data.getIs_platform() == 1) {
            holder.setVisiable(R.id.iv_qcty_tag, View.VISIBLE);
        } else {
            holder.setVisiable(R.id.iv_qcty_tag, View.VISIBLE);
        }

        holder.setText(R.id.tv_brand_name, data.getCoupon_name());
        holder.setText(R.id.tv_condition, "支付满" + HmUtil.removeFloatTail(data.getConsume_amount()) + "元可用");
        holder.setText(R.id.tv_coupon_payvalue, HmUtil.removeFloatTail(data.getCoupon_value()));
        String beginTime;
        String endTime;
        // The "MM.dd" pattern drops the year on both ends of the range, giving a label like
        // "MM.dd-MM.dd使用".
        String time = "MM.dd";
        beginTime = HmUtil.formatTime(time, data.getBegin_date());
        endTime = HmUtil.formatTime(time, data.getEnd_date());

        String useDate = beginTime + "-" + endTime + "使用";

        holder.setText(R.id.tv_valid_use_date, useDate);

        holder.setOnClickListener(R.id.look_details_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty use code skips the dialog, so the tap does nothing.
                if (!TextUtils.isEmpty(data.getUse_code()))
                    showUseQrCode(data.getUse_code());
            }
        });

        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending "" turns the order id into the String form that navigate receives
                // here.
                PayCouponDetailActivity.navigate(mContext, data.getPrerogative_order_id() + "");
            }
        });
    }


    //显示二维码
    private void showUseQrCode(String use_code) {
        // The dialog shows the code twice, once as "核销码：" text and once as a QR image encoded from
        // the raw code.
        QrCodeDialog dialog = new QrCodeDialog(mContext);
        dialog.setContent("核销码：" + use_code);
        dialog.setQrcode(use_code);
        // The layout is inflated with a null parent, so the root's layout parameters from the XML
        // are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_create_qrcode_item, null);
        dialog.setView(view);
        // Both the cancel and the ok callbacks only dismiss the dialog, so neither choice does
        // anything else.
        dialog.setPrerogativeListener(new PrerogativeListener() {
            @Override
            public void onClickedCanel() {
                dialog.dismiss();
            }

            @Override
            public void onClickedOk() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_my_priliege_coupon;
    }

}
