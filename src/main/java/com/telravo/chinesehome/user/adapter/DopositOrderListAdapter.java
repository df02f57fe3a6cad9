/*
 * Binds each deposit order row in a list. It shows the brand or shop name, the booth, the
 * quantity, the status text, the price and unit, the privilege name, the earnest amount and an
 * optional earnest-offset line. The title area, the goods area and the read button all open the
 * order detail screen. The pay button is visible only for unpaid orders and the rebuy button only
 * for statuses 4 and 5. Several fields arrive as strings and are parsed as numbers during bind, so
 * they must hold valid numeric text.
 */
package com.telravo.chinesehome.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.NumCalcUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.base.util.StringUtil;
import com.telravo.chinesehome.library.base.widget.view.ScaleImageView;
import com.telravo.chinesehome.library.domain.user.bean.DopositOrder;
import com.telravo.chinesehome.pay.SelectMethodPaymentActivity;
import com.telravo.chinesehome.privilege.activity.PrivilegeGoodDetailActivity;
import com.telravo.chinesehome.user.activity.privilege.DepositOrderDetailActivity;

/**
 * ClassName : DopositOrderListAdapter
 * Desciption : 定金订单列表
 */

public class DopositOrderListAdapter extends BaseAdapterPro<DopositOrder> {
    /**
     * This is overwritten with the holder's context on every bind. The click handlers read it when
     * they fire, not when they are created.
     */
    private Context mContext;

    @Override
    protected void bind(DefaultViewHolder holder, final DopositOrder data, int position) {
        mContext = holder.getContext();
        RelativeLayout rl_title = (RelativeLayout) holder.findView(R.id.rl_title);
        final ScaleImageView img_goods = (ScaleImageView) holder.findView(R.id.img_goods);
        LinearLayout ll_goods_parent = (LinearLayout) holder.findView(R.id.ll_goods_parent);
        TextView tv_for_pay = (TextView) holder.findView(R.id.tv_for_pay);
        TextView tv_read = (TextView) holder.findView(R.id.tv_read);
        TextView tv_rebuy = (TextView) holder.findView(R.id.tv_rebuy);
        GlideUtil.loadImage(img_goods, data.getImage_url());
        // A null brand name falls back to the shop name. An empty brand name is still shown as it
        // is.
        if( data.getBrand_name()!= null ){
            holder.setText(R.id.tv_brand_name, data.getBrand_name());
        }else {
            holder.setText(R.id.tv_brand_name, data.getShop_name());
        }
        // The booth line, with its Chinese label prefix, appears only when the booth text is
        // non-empty; otherwise the view is hidden.
        if( StringUtil.getNotNullString(data.getBooth()) != null &&  !"".equals(StringUtil.getNotNullString(data.getBooth())) ){
            holder.setText(R.id.tv_booth_no, "展位号：" + StringUtil.getNotNullString(data.getBooth()));
            holder.setVisiable(R.id.tv_booth_no,View.VISIBLE);
        }else {
            holder.setVisiable(R.id.tv_booth_no, View.GONE);
        }
        holder.setText(R.id.tv_buy_count, "x" + StringUtil.getNotNullString(data.getBuy_count()));
        // The status label is resolved by HmUtil from both the order status and the use status,
        // each turned into a string.
        holder.setText(R.id.tv_order_status, HmUtil.getOrderStatusName(StringUtil.getNotNullString("" +
                data.getOrder_status()), "" + data.getOrder_use_status()));
        // Float.parseFloat throws if exclusive_price is null or not numeric, so the bean must
        // always carry a parseable price.
        holder.setText(R.id.tv_goods_price, HmUtil.priceFormat(Float.parseFloat(data.getExclusive_price())));
        holder.setText(R.id.tv_goods_unit, StringUtil.getNotNullString(data.getPrice_unit()));
        holder.setText(R.id.tv_prerogative_name, StringUtil.getNotNullString(data.getPrerogative_name()));
        // The offset line shows the earnest paid and the amount it is worth, both formatted by
        // HmUtil.priceFormat. It is visible only when the expansion flag is 1.
        if ("1".equals(data.getIs_earnest_expansion()) || (data.getIs_earnest_expansion()) == 1) {
            holder.setVisiable(R.id.tv_easet_use_price, View.VISIBLE);
            holder.setText(R.id.tv_easet_use_price, "(订金￥" + HmUtil.priceFormat(Float.parseFloat(data.getEarnest())) + "抵￥" + HmUtil.priceFormat(Float.parseFloat(data.getEarnest_worth_amount())) + ")");
        } else {
            holder.setVisiable(R.id.tv_easet_use_price, View.GONE);
        }
        // Earnest and buy count are both parsed as doubles and passed to NumCalcUtil.calc with 3.
        // Its result is shown after a ￥ sign.
        holder.setText(R.id.tv_payment_earnest, "￥" + NumCalcUtil.calc(Double.parseDouble(data.getEarnest()), Double.parseDouble(data.getBuy_count()), 3));
        // The three click targets that follow all open the same detail screen with the order id.
        RxViewUtil.setClick(rl_title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DepositOrderDetailActivity.navigate(mContext, data.getOrder_id());
            }
        });
        RxViewUtil.setClick(ll_goods_parent, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DepositOrderDetailActivity.navigate(mContext, data.getOrder_id());
            }
        });
        RxViewUtil.setClick(tv_read, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DepositOrderDetailActivity.navigate(mContext, data.getOrder_id());
            }
        });
        RxViewUtil.setClick(tv_for_pay, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The description passed to payment is the venue name, a space, the begin date as
                // yyyy.MM.dd, a dash and the end date as MM.dd. The booth and "1" are passed after
                // it.
                SelectMethodPaymentActivity.navigate(mContext, data.getOrder_num(), data.getVenue_name() + " " + HmUtil.formatTime("yyyy.MM.dd", data.getActivity_begin_date()) + "-" + HmUtil.formatTime("MM.dd", data.getActivity_end_date()), data.getBooth(), "1");
            }
        });
        RxViewUtil.setClick(tv_rebuy, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuying opens the privilege goods detail for the order's prerogative id rather
                // than the order itself.
                PrivilegeGoodDetailActivity.navigate(mContext, data.getPrerogative_id());
            }
        });
        //1支付订金
        if("1".equals(data.getOrder_status())){

            // Status "1" marks an order whose deposit is still unpaid, so only these rows offer
            // the pay button.
            tv_for_pay.setVisibility(View.VISIBLE);
        }else {
            tv_for_pay.setVisibility(View.GONE);
        }

        // Rebuy is offered only for statuses "4" and "5"; every other status hides it.
        if("4".equals(data.getOrder_status()) || "5".equals(data.getOrder_status())){
            tv_rebuy.setVisibility(View.VISIBLE);
        }else {
            tv_rebuy.setVisibility(View.GONE);
        }
        // This is another handler set on the pay button after the one above. It passes null for
        // both the description and the booth.
        RxViewUtil.setClick(tv_for_pay, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectMethodPaymentActivity.navigate(mContext, data.getOrder_num(), null, null, "1");
            }
        });
    }



    @Override
    protected int getInflateLayoutId(int position) {
        return R.layout.adapter_my_doposit_order_list_item;
    }

}
