/*
 * Renders pay-coupon orders from PayCoupon items. Text fields pass through
 * StringUtil.getNotNullString, and the status text combines the order status and the use status
 * through HmUtil.getOrderStatusName. The order status string decides which of three status views
 * is visible. The title, the goods area and the read link all open PayCouponDetailActivity. The
 * rebuy and pay views open the privilege detail and the payment screens.
 */
package com.telravo.chinesehome.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.base.util.StringUtil;
import com.telravo.chinesehome.library.domain.user.bean.PayCoupon;
import com.telravo.chinesehome.pay.SelectMethodPaymentActivity;
import com.telravo.chinesehome.privilege.activity.PrivilegeCouponDetailActivity;
import com.telravo.chinesehome.user.activity.paycoupon.PayCouponDetailActivity;

/**
 * 支付卷列表页
 */

public class PayCouponListAdapter extends BaseAdapterPro<PayCoupon> {
    /**
     * This field is reassigned on every bind. The click listeners read it when tapped, not when
     * they were created.
     */
    private Context mContext;

    @Override
    protected void bind(DefaultViewHolder holder, final PayCoupon data, int position) {
        mContext = holder.getContext();
        RelativeLayout rl_title = (RelativeLayout) holder.findView(R.id.rl_title);
        LinearLayout ll_goods_parent = (LinearLayout) holder.findView(R.id.ll_goods_parent);
        TextView tv_read = (TextView) holder.findView(R.id.tv_read);
        TextView tv_for_pay = (TextView) holder.findView(R.id.tv_for_pay);
        TextView tv_rebuy = (TextView) holder.findView(R.id.tv_rebuy);
        ImageView img_verification = (ImageView) holder.findView(R.id.img_verification);

        // This is the default brand text. It is overwritten further down when is_platform is 1 or
        // 2, and any other value keeps the coupon name.
        holder.setText(R.id.tv_brand_name, data.getCoupon_name());
        holder.setText(R.id.tv_order_status, HmUtil.getOrderStatusName(data.getOrder_status(), data.getOrder_use_status()));
        holder.setText(R.id.tv_coupone_desc, StringUtil.getNotNullString(data.getPrerogative_name()));

        holder.setText(R.id.tv_buy_count, "数量：" + StringUtil.getNotNullString(data.getBuy_count()));
        holder.setText(R.id.tv_buy_amount, "￥ " + StringUtil.getNotNullString(data.getBuy_amount()));


        RxViewUtil.setClick(rl_title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayCouponDetailActivity.navigate(mContext, data.getPrerogative_order_id());
            }
        });

        RxViewUtil.setClick(ll_goods_parent, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayCouponDetailActivity.navigate(mContext, data.getPrerogative_order_id());
            }
        });

        RxViewUtil.setClick(tv_read, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayCouponDetailActivity.navigate(mContext, data.getPrerogative_order_id());
            }
        });

        RxViewUtil.setClick(tv_rebuy, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Integer.parseInt throws NumberFormatException if the prerogative id is null or
                // not numeric.
                PrivilegeCouponDetailActivity.navigate(mContext, Integer.parseInt(data.getPrerogative_id()));
            }
        });

        // Each status check sets both the visible and the gone case so that recycled rows are
        // reset. Calling equals on the literal keeps a null status from throwing, and with a null
        // status all three views stay hidden.
        if ("3".equals(data.getOrder_status())) {
            img_verification.setVisibility(View.VISIBLE);
        } else {
            img_verification.setVisibility(View.GONE);
        }
        if ("1".equals(data.getOrder_status())) {  //待支付
            tv_for_pay.setVisibility(View.VISIBLE);
        } else {
            tv_for_pay.setVisibility(View.GONE);
        }

        // Status "4", "5" or "7" shows the rebuy view. For example, a status of "5" shows rebuy
        // and hides both the pay view and the verification image.
        if ("4".equals(data.getOrder_status()) ||
                "5".equals(data.getOrder_status()) ||
                "7".equals(data.getOrder_status())) {    //再次购买
            tv_rebuy.setVisibility(View.VISIBLE);
        } else {
            tv_rebuy.setVisibility(View.GONE);
        }

        // Any is_platform value other than 1 or 2 leaves the coupon name set earlier.
        if (data.getIs_platform() == 1) {
            holder.setText(R.id.tv_brand_name, "平台优惠券");
        } else if(data.getIs_platform() == 2){
            holder.setText(R.id.tv_brand_name, "商家优惠券");
        }

        RxViewUtil.setClick(tv_for_pay, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title passed to the payment screen is the venue name, a space, the begin
                // date as yyyy.MM.dd, a dash, and the end date as MM.dd. The booth and the literal
                // "2" are passed along as given.
                SelectMethodPaymentActivity.navigate(mContext, data.getOrder_num(),
                        data.getVenue_name() + " "
                                + HmUtil.formatTime("yyyy.MM.dd", data.getActivity_begin_date())
                                + "-" + HmUtil.formatTime("MM.dd", data.getActivity_end_date()), data.getBooth(), "2");

            }
        });

    }

    @Override
    protected int getInflateLayoutId(int position) {
        // Every position inflates the same layout.
        return R.layout.adapter_paycoupon_item;
    }
}
