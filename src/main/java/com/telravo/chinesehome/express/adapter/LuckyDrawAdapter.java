/*
 * Binds lucky-draw rows for sales orders, showing the order number, an optional deposit, the total
 * amount, the draw state and the prize text. The draw status decides whether the prize name or
 * only the prize kind is shown, and whether the draw button appears. The button hands the whole
 * bean to LuckyDrawActivity.
 */
package com.telravo.chinesehome.express.adapter;

import android.os.Bundle;
import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.express.activity.LuckyDrawActivity;
import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.domain.express.bean.LuckyDraw;

public class LuckyDrawAdapter extends BaseAdapterPro<LuckyDraw> {

    @Override
    protected void bind(DefaultViewHolder holder, final LuckyDraw info, int position) {

        holder.setText(R.id.item_luckdraw_ordernumber, "销售订单" + info.getOrder_num());

        // The deposit line is shown only for a positive amount. Concatenating the double gives
        // text such as 定金：¥50.0 for a deposit of 50.
        double earnest = info.getEarnest();
        if (earnest > 0) {
            holder.setVisiable(R.id.item_luckdraw_earnest, View.VISIBLE);
            holder.setText(R.id.item_luckdraw_earnest, "定金：¥" + earnest);
        } else {
            holder.setVisiable(R.id.item_luckdraw_earnest, View.GONE);
        }

        holder.setText(R.id.item_luckdraw_total, "总金额：¥" + info.getFull_pay_money());
        // Award type 1 is treated as a cash prize: the unit 元 is appended to the award name, and
        // before drawing the prize kind reads as cash rather than physical.
        String mStr = "";
        if (info.getAward_type() == 1) {
            mStr = "元";
        }
        //抽奖状态(0:已抽奖未领取 1、3:已领取 2:未抽奖 -1:重抽)
        int order_status = info.getStatus();
        if (order_status == 0) {//已抽奖未领取
            holder.setText(R.id.item_luckdraw_state, "已抽奖，未领取");
            holder.setVisiable(R.id.item_luckdrawprize, View.VISIBLE);
            holder.setText(R.id.item_luckdrawprize, "奖品:" + info.getAward_name() + mStr);
            holder.setVisiable(R.id.item_luckdraw_btn, View.GONE);
        } else if ((order_status == 1) || (order_status == 3)) {//已领取
            holder.setText(R.id.item_luckdraw_state, "已领取");
            holder.setVisiable(R.id.item_luckdrawprize, View.VISIBLE);
            holder.setText(R.id.item_luckdrawprize, "奖品:" + info.getAward_name() + mStr);
            holder.setVisiable(R.id.item_luckdraw_btn, View.GONE);
        } else if (order_status == 2) {
            holder.setText(R.id.item_luckdraw_state, "未抽奖");
            holder.setVisiable(R.id.item_luckdrawprize, View.VISIBLE);
            holder.setVisiable(R.id.item_luckdraw_btn, View.VISIBLE);
            if (info.getAward_type() == 1) {
                holder.setText(R.id.item_luckdrawprize, "奖品:现金奖");
            } else {
                holder.setText(R.id.item_luckdrawprize, "奖品:实物奖");
            }
        } else if (order_status == -1) {
            holder.setText(R.id.item_luckdraw_state, "重抽");
            holder.setVisiable(R.id.item_luckdrawprize, View.VISIBLE);
            holder.setVisiable(R.id.item_luckdraw_btn, View.VISIBLE);
            if (info.getAward_type() == 1) {
                holder.setText(R.id.item_luckdrawprize, "奖品:现金奖");
            } else {
                holder.setText(R.id.item_luckdrawprize, "奖品:实物奖");
            }
        }


        // The listener is set on every bind but only matters where the button is visible. The bean
        // travels as a Serializable extra under "luckdrawinfo", so LuckyDraw must stay
        // serializable.
        holder.setOnClickListener(R.id.item_luckdraw_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("luckdrawinfo", info);
                Navigator.DEFAULT.navigate(holder.getContext(), bundle, LuckyDrawActivity.class, false);
            }
        });

    }

    @Override
    protected int getInflateLayoutId(int position) {
        return R.layout.adapter_lucky_draw_item;
    }
}
