/*
 * Binds each PriPtCouponList into an item_privilege_coupons_list row. A row shows the name, spend
 * threshold, face value, validity dates as month.day, remaining stock, and the price on its
 * button. Both the button and the whole row open PrivilegeCouponDetailActivity with the coupon's
 * getId(). Only the row at position 0 shows the section title.
 */
package com.telravo.chinesehome.privilege.adapter;

import android.view.View;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.data.privilege.PriPtCouponList;
import com.telravo.chinesehome.privilege.activity.PrivilegeCouponDetailActivity;

/**
 *  普通优惠券
 */
public class PriPtCouponAdapter extends BaseVLayoutAdapter<PriPtCouponList> {

  @Override
  protected void bind(final DefaultViewHolder holder, final PriPtCouponList data, int position) {
    // Position counts within this adapter, so the title sits above the first coupon only. The else
    // branch hides it again when a recycled view is reused at another position.
    if(position == 0){
      holder.setVisiable(R.id.pt_title_tv,View.VISIBLE);
    }else{
      holder.setVisiable(R.id.pt_title_tv,View.GONE);
    }
    // A platform flag of 1 shows the tag, and any other value hides it.
    if(data.getIf_plat_form()==1){
      holder.setVisiable(R.id.iv_qcty_tag,View.VISIBLE);
    }else{
      holder.setVisiable(R.id.iv_qcty_tag,View.GONE);
    }
    holder.setText(R.id.tv_brand_name,data.getCoupon_name());
    holder.setText(R.id.tv_condition,"支付满"+ HmUtil.StrFloatTail(data.getConsume_amount())+"元可用");
    holder.setText(R.id.tv_coupon_payvalue,HmUtil.StrFloatTail (data.getCoupon_value()));
    // The "MM.dd" pattern turns the first of March into 03.01, so a row reads like
    // "03.01-03.31使用".
    String timedata = "MM.dd";
    String startTime =  HmUtil.formatTime(timedata,data.getUse_begin_date());
    String endTime =HmUtil.formatTime(timedata, data.getUse_end_date());
    holder.setText(R.id.tv_valid_use_date, startTime+"-"+endTime + "使用");
    holder.setText(R.id.tv_pri_coupon_stock,"剩余"+data.getStock_count()+"张");
    TextView btn_res = holder.getView(R.id.tv_get_pri_coupon);
    // The price uses removeFloatTail, while the threshold and value above use StrFloatTail.
    btn_res.setText(HmUtil.removeFloatTail (data.getExclusive_price()) +"元抢购");
    RxViewUtil.setClick(btn_res, new View.OnClickListener() {
      @Override public void onClick(View v) {
        PrivilegeCouponDetailActivity.navigate(holder.getContext(), data.getId());
      }
    });
    // A click on the row goes to the same screen, with the same id, as a click on the button.
    holder.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        PrivilegeCouponDetailActivity.navigate(holder.getContext(), data.getId());
      }
    });
  }
  @Override public int getItemViewType(int position) {
    return R.layout.item_privilege_coupons_list;
  }
}
