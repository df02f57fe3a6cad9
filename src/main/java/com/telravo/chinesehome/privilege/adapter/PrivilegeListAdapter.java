/*
 * Binds one privilege goods card. It shows an image, the name, an exclusive price and a
 * struck-through market price that share one unit suffix, a deposit, the stock, an optional
 * deposit tip and a buy button that changes with stock. A tap anywhere on the row opens
 * PrivilegeGoodDetailActivity with the goods id.
 */
package com.telravo.chinesehome.privilege.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.privilege.PrivilegeGoods;
import com.telravo.chinesehome.privilege.activity.PrivilegeGoodDetailActivity;

public class PrivilegeListAdapter extends BaseVLayoutAdapter<PrivilegeGoods> {
  @Override protected void bind(final DefaultViewHolder holder, final PrivilegeGoods data, int position) {
    holder.loadImage(R.id.item_good_img_iv, data.getImage_url(), R.drawable.default_img_rectangle);

    holder.setText(R.id.tv_good_name, data.getPrivilegeName());
    // The same unit is appended to both prices, so an exclusive price of 99 with unit "元" shows
    // "99元".
    final String unit_str = data.getPrice_unit();
    holder.setText(R.id.tv_xcj_price, data.getExclusive_price() + unit_str);
    TextView yj_price_tv = holder.getView(R.id.tv_yj_peice);
    yj_price_tv.setText(data.getMarketPrice() + unit_str);
    // The strike-through marks the market price as the crossed-out original.
    yj_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    holder.setText(R.id.tv_privilege_price, "订金¥" + HmUtil.priceFormat(data.getEarnestPrice()));
    holder.setText(R.id.tv_good_stock, "剩余"+data.getStockCount()+"件");

    // When the deposit can expand, the tip reads "订金A抵B", with both amounts formatted by
    // priceFormat. Otherwise the tip is hidden so a recycled row shows no stale tip.
    if (data.isEarnestCanExpansion()) {
      holder.setText(R.id.tv_earnest_explosion_tip, "订金"+HmUtil.priceFormat(data.getEarnestPrice())+"抵"+HmUtil.priceFormat(data.getEarnest_worth_amount()));
      holder.setVisiable(R.id.tv_earnest_explosion_tip, View.VISIBLE);
    } else {
      holder.setVisiable(R.id.tv_earnest_explosion_tip, View.GONE);
    }
    // In stock, the button is red with "立即抢购" and both sold-out overlays are hidden. Out of stock,
    // it is gray with "已抢光" and the sold-out image and item_trans_v are shown. Each branch sets
    // all three views because rows are recycled.
    if(data.isStockAviable()){
      holder.setText(R.id.btn_appint_priviege, "立即抢购");
      holder.setBackgroundResource(R.id.btn_appint_priviege, R.drawable.round_45_angle_red_bg);
      holder.setVisiable(R.id.img_privilege_good_sold_out,View.GONE);
      holder.setVisiable(R.id.item_trans_v,View.GONE);
    }else{
      holder.setText(R.id.btn_appint_priviege, "已抢光");
      holder.setBackgroundResource(R.id.btn_appint_priviege, R.drawable.round_45_angle_less_gray_bg);

      holder.setVisiable(R.id.img_privilege_good_sold_out,View.VISIBLE);
      holder.setVisiable(R.id.item_trans_v,View.VISIBLE);
    }

    holder.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        PrivilegeGoodDetailActivity.navigate(holder.getContext(),data.getId());
      }
    });
  }

  @Override public int getItemViewType(int position) {
    return R.layout.item_privilege_goods_list;
  }
}
