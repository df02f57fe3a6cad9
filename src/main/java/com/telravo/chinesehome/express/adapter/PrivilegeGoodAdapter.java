/*
 * Binds privilege goods in alternating left and right layouts, showing the cover, name, exclusive
 * and market prices, deposit and remaining stock. It also shows an optional deposit-leverage tip
 * and a buy button whose look depends on stock. Tapping a card opens the goods detail page for its
 * privilege id.
 */
package com.telravo.chinesehome.express.adapter;

import android.view.View;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseGridAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.privilege.PrivilegeGoods;
import com.telravo.chinesehome.privilege.activity.PrivilegeGoodDetailActivity;

import java.util.Locale;

public class PrivilegeGoodAdapter extends BaseGridAdapter<PrivilegeGoods> {

    @Override
    protected void bind(DefaultViewHolder holder, PrivilegeGoods data, int position) {
        super.bind(holder, data, position);
        holder.loadImage(R.id.img_content, data.getCoverImage(), R.drawable.default_img_rectangle);
        HmUtil.addMiddleLineToTextView((TextView) holder.getView(R.id.tv_market_price));
        holder.setText(R.id.tv_good_name, data.getPrivilegeName());
        holder.setText(R.id.tv_privilege_price, HmUtil.priceFormat(data.getExclusivePrice()));
        holder.setText(R.id.tv_market_price, HmUtil.priceFormat(data.getMarketPrice()));
        holder.setText(R.id.tv_earnest, "订金￥" + HmUtil.priceFormat(data.getEarnest()));
        // Locale.CHINA fixes how %d renders digits, so a stock of 5 becomes 剩余5个.
        holder.setText(R.id.tv_stock_num, String.format(Locale.CHINA, "剩余%d个", data.getStockCount()));
        // When the deposit can be leveraged, the tip reads 订金X抵Y with both amounts passed through
        // HmUtil.removeFloatTail; otherwise the tip view is hidden.
        if (data.isEarnestCanExpansion()) {//定金可撬动
            holder.setText(R.id.tv_earnest_explosion_tip, "订金" + HmUtil.removeFloatTail(data.getEarnestPrice()) + "抵" + HmUtil.removeFloatTail(data.getEarnestWorthAmount()));
            holder.setVisiable(R.id.tv_earnest_explosion_tip, View.VISIBLE);
        } else {
            holder.setVisiable(R.id.tv_earnest_explosion_tip, View.GONE);
        }

        // Each branch sets the button text, background, sold-out image and item_trans_v overlay,
        // so a recycled cell never keeps the other state's look.
        if (data.isStockAviable()) {
            holder.setText(R.id.tv_goto_buy, "立即抢购");
            holder.setBackgroundResource(R.id.tv_goto_buy, R.drawable.round_45_angle_red_bg);
            holder.setVisiable(R.id.img_privilege_good_sold_out, View.GONE);
            holder.setVisiable(R.id.item_trans_v, View.GONE);

        } else {
            holder.setText(R.id.tv_goto_buy, "已抢光");
            holder.setBackgroundResource(R.id.tv_goto_buy, R.drawable.round_45_angle_less_gray_bg);
            holder.setVisiable(R.id.img_privilege_good_sold_out, View.VISIBLE);
            holder.setVisiable(R.id.item_trans_v, View.VISIBLE);
        }
        holder.setOnClickListener(v -> PrivilegeGoodDetailActivity.navigate(mContext, data.getPrivilegeId()));
    }

    /**
     * Even positions use the left layout and odd positions the right, so neighbouring cards
     * alternate between the two; the layout id also serves as the view type.
     */
    @Override
    public int getItemViewType(int position) {
        // 根据位置显示左右布局
        return position % 2 == 0 ? R.layout.adapter_privilege_good_list_item_left : R.layout.adapter_privilege_good_list_item_right;
    }
}
