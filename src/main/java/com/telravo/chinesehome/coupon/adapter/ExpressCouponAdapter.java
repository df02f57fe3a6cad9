/*
 * Coupon list for the expo home page with two kinds of rows. Coupons that carry a privilege coupon
 * get their own layout and binder, and the rest fall back to the coupon-center card.
 * getItemViewType and bind both branch on the same getPrivilegeCoupon check, so the two must stay
 * in agreement, or a row would be bound against view ids from the wrong layout.
 */
package com.telravo.chinesehome.coupon.adapter;

import android.view.View;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.domain.coupon.bean.Coupon;
import com.telravo.chinesehome.library.domain.privilege.PrivilegeCouponList;
import com.telravo.chinesehome.privilege.activity.PrivilegeCouponDetailActivity;

/**
 * 家博会首页的优惠券列表
 * ExpressPresenterImpl 把特权券包装成 Coupon(getPrivilegeCoupon 不为空)放在品牌券前面：
 * 特权券显示抢购价、点击进入特权券详情；品牌券与领券中心相同。
 */
public class ExpressCouponAdapter extends CouponListAdapter {

    @Override
    protected void bind(DefaultViewHolder holder, Coupon coupon, int position) {
        PrivilegeCouponList privilegeCoupon = coupon.getPrivilegeCoupon();
        if (privilegeCoupon != null) {
            bindPrivilegeCoupon(holder, privilegeCoupon);
        } else {
            super.bind(holder, coupon, position);
        }
    }

    /**
     * 特权券
     */
    private void bindPrivilegeCoupon(final DefaultViewHolder holder, final PrivilegeCouponList data) {
        holder.setVisiable(R.id.iv_qcty_tag, data.getIs_platform() == 1 ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_brand_name, data.getCoupon_name());
        holder.setText(R.id.tv_condition, "支付满" + HmUtil.removeFloatTail(data.getConsume_amount()) + "元可用");
        holder.setText(R.id.tv_coupon_payvalue, HmUtil.removeFloatTail(data.getCoupon_value()));
        // Both the begin and end dates use MM.dd, so unlike the brand card neither end of the
        // range shows the year.
        String timeFormat = "MM.dd";
        holder.setText(R.id.tv_valid_use_date, HmUtil.formatTime(timeFormat, data.getBegin_date())
                + "-" + HmUtil.formatTime(timeFormat, data.getEnd_date()) + "使用");
        holder.setText(R.id.tv_pri_coupon_stock, "剩余" + data.getStock_count() + "张");
        TextView btn_res = holder.getView(R.id.tv_get_pri_coupon);
        btn_res.setText(HmUtil.removeFloatTail(data.getExclusive_price()) + "元抢购");
        // One listener serves both the buy button and the whole row, so either opens the detail
        // page for this prerogative id. The button is wired through RxViewUtil and the row through
        // a plain listener.
        View.OnClickListener toDetail = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivilegeCouponDetailActivity.navigate(holder.getContext(), data.getPrerogative_id());
            }
        };
        RxViewUtil.setClick(btn_res, toDetail);
        holder.setOnClickListener(toDetail);
    }

    @Override
    public int getItemViewType(int position) {
        // The bounds check means a position beyond the item count, for example an extra footer
        // row, gets the parent's layout instead of calling getData.
        if (position < getItemCount() && getData(position).getPrivilegeCoupon() != null) {
            return R.layout.item_privilege_coupons_list;
        }
        return super.getItemViewType(position);
    }
}
