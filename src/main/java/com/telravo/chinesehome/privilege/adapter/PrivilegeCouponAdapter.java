/*
 * Binds each PrivilegeCouponList into the same item_privilege_coupons_list layout used for
 * ordinary coupons. It has no section-title toggle and formats every amount with removeFloatTail.
 * Both the button and the row open PrivilegeCouponDetailActivity with getPrerogative_id() rather
 * than a coupon id.
 */
package com.telravo.chinesehome.privilege.adapter;

import android.view.View;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.domain.privilege.PrivilegeCouponList;
import com.telravo.chinesehome.privilege.activity.PrivilegeCouponDetailActivity;

public class PrivilegeCouponAdapter extends BaseVLayoutAdapter<PrivilegeCouponList> {

  @Override
  protected void bind(final DefaultViewHolder holder, final PrivilegeCouponList data, int position) {
    // is_platform equal to 1 shows the tag, and anything else hides it. Both branches set the
    // view, so a recycled row does not keep its old state.
    if(data.getIs_platform()==1){
      holder.setVisiable(R.id.iv_qcty_tag,View.VISIBLE);
    }else{
      holder.setVisiable(R.id.iv_qcty_tag,View.GONE);
    }
    holder.setText(R.id.tv_brand_name,data.getCoupon_name());
    // The threshold text reads "pay X yuan to use", with X formatted by removeFloatTail.
    holder.setText(R.id.tv_condition,"支付满"+HmUtil.removeFloatTail(data.getConsume_amount())+"元可用");
    holder.setText(R.id.tv_coupon_payvalue,HmUtil.removeFloatTail (data.getCoupon_value()));
    // The begin and end dates are each formatted as month.day, joined with "-", and followed by
    // "使用".
    String timedata = "MM.dd";
    String startTime =  HmUtil.formatTime(timedata,data.getBegin_date());
    String endTime =HmUtil.formatTime(timedata, data.getEnd_date());
    holder.setText(R.id.tv_valid_use_date, startTime+"-"+endTime + "使用");
    holder.setText(R.id.tv_pri_coupon_stock,"剩余"+data.getStock_count()+"张");
    TextView btn_res = holder.getView(R.id.tv_get_pri_coupon);
    btn_res.setText(HmUtil.removeFloatTail (data.getExclusive_price()) +"元抢购");
    RxViewUtil.setClick(btn_res, new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Passes the prerogative id, which PrivilegeCouponDetailActivity stores under
        // PRIVILEGE_ID.
        PrivilegeCouponDetailActivity.navigate(holder.getContext(), data.getPrerogative_id());
      }
    });
    holder.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        PrivilegeCouponDetailActivity.navigate(holder.getContext(), data.getPrerogative_id());
      }
    });
  }
  @Override public int getItemViewType(int position) {
    return R.layout.item_privilege_coupons_list;
  }
}
