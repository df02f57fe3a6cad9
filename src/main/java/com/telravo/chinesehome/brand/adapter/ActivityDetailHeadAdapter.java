/*
 * Renders the header card of a shop activity detail page: logo, shop and activity names,
 * reservation count, a month.day date range, address, optional booth, an HTML tip block and a
 * reservation button. On status 0 the button calls AppointHelper. Its success Runnable raises the
 * status and count on the bound object, calls notifyItemChanged so bind runs again in the booked
 * state, then shows the success bottom dialog. The showcoupon flag, set from outside, decides on
 * each bind whether the more-coupons label is visible.
 */
package com.telravo.chinesehome.brand.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.helper.AppointHelper;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.domain.brand.bean.ShopActivityDetails;

import me.shaohui.bottomdialog.BottomDialog;

public class ActivityDetailHeadAdapter extends BaseVLayoutAdapter<ShopActivityDetails> {

    private TextView tv_more_preferential;

    private boolean isShowMorePreferentialTitle = false;
    /**
     * Read only inside bind, so a change shows up only when the header is bound again, for example
     * after the caller notifies the adapter.
     */
    private boolean showcoupon = false;

    public boolean isShowcoupon() {
        return showcoupon;
    }

    public void setShowcoupon(boolean showcoupon) {
        this.showcoupon = showcoupon;
    }

    @Override
    protected void bind(DefaultViewHolder holder, ShopActivityDetails data, int position) {
        holder.loadImageRound(R.id.iv_shop_logo, data.getLogo(), R.drawable.default_img_square_small);
        holder.setText(R.id.tv_shop_name, data.getShop_name());
        holder.setText(R.id.tv_activity_names, data.getActivity_name());
        holder.setText(R.id.tv_appoint_numbers, "" + data.getReserve_count());

        String timedata = "MM.dd";
        String startTime = HmUtil.formatTime(timedata, data.getBegin_time());
        String endTime = HmUtil.formatTime(timedata, data.getEnd_time());
        // Begin and end dates are joined with a dash and a day suffix, giving text like
        // 05.01-05.03日.
        String time = startTime + "-" + endTime + "日";
        holder.setText(R.id.tv_activity_time, time);
        holder.setText(R.id.tv_shop_address, data.getActivity_address());

        // An empty or null booth hides the whole booth row instead of leaving a blank label; the
        // visible case resets visibility because holders are reused.
        if (TextUtils.isEmpty(data.getBooth())) {
            holder.setVisiable(R.id.rl_zwh, View.GONE);
        } else {
            holder.setVisiable(R.id.rl_zwh, View.VISIBLE);
            holder.setText(R.id.tv_shop_zwh, data.getBooth());
        }
        //能适配android 7.0及以上版本的用法
        TextView content_tv = (TextView) holder.findView(R.id.tv_details_ways);
        // From API 24 the two-argument fromHtml with compact mode is used; older platforms only
        // offer the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            content_tv.setText(Html.fromHtml(data.getActivityTipHtmlText(),
                    Html.FROM_HTML_MODE_COMPACT));
        } else {
            content_tv.setText(Html.fromHtml(data.getActivityTipHtmlText()));
        }
        final Button btn_reservation = (Button) holder.getView(R.id.btn_appoint_activity);
        // 0 allows booking with the red background; 1 and any other value both get the gray
        // background and a disabled button, differing only in label.
        int status = data.getReserve_status();
        if (status == 0) {
            btn_reservation.setText("免费预约");
            btn_reservation.setBackgroundResource(R.drawable.round_45_angle_red_bg);
            btn_reservation.setEnabled(true);
            RxViewUtil.setClick(btn_reservation, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppointHelper.getshopActivity(holder.getContext(), "" + data.getSupplier_activity_id(), new Runnable() {
                        @Override
                        public void run() {
                            // The model is updated before notifyItemChanged because the rebind
                            // reads these fields: a count of 10 becomes 11 on screen and the
                            // button takes the status-1 branch. The position is the one captured
                            // when this click was bound.
                            data.setReserve_status(1);
                            data.setReserve_count(data.getReserve_count() + 1);
                            notifyItemChanged(position);
                            showAppointSuccessDialog(mContext, "线上预约，凭短信至现场商户展位参与活动优惠");
                        }
                    });
                }
            });
        } else if (status == 1) {
            // 已预约
            btn_reservation.setText("已预约");
            btn_reservation.setBackgroundResource(R.drawable.round_45_angle_less_gray_bg);
            btn_reservation.setEnabled(false);
        } else {
            // 已约满
            btn_reservation.setText("已约满");
            btn_reservation.setBackgroundResource(R.drawable.round_45_angle_less_gray_bg);
            btn_reservation.setEnabled(false);
        }
        // Both branches set visibility explicitly so a reused holder does not keep the previous
        // state.
        if(isShowcoupon()){
            holder.setVisiable(R.id.tv_coupon_more,View.VISIBLE);
        }else{
            holder.setVisiable(R.id.tv_coupon_more,View.GONE);
        }

    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_activity_shop_details;
    }

    /**
     * Shows the success bottom sheet with title as its text; the context must be a
     * FragmentActivity because its support fragment manager hosts the dialog.
     */
    private static void showAppointSuccessDialog(Context context, final String title) {
        FragmentActivity fragmentActivity = null;
        if (context instanceof FragmentActivity) {
            fragmentActivity = (FragmentActivity) context;
        }
        final BottomDialog bottomDialog = BottomDialog.create(fragmentActivity.getSupportFragmentManager());
        bottomDialog.setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View v) {
                TextView tv_cpmremt = (TextView) v.findViewById(R.id.pop_res_content);
                tv_cpmremt.setText(title);
                View iv_cancel = v.findViewById(R.id.colse_btn);
                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                    }
                });
            }
        });

        bottomDialog.setLayoutRes(R.layout.pop_reservation_layout)                 //dialog layout
                .setDimAmount(0.1f)               //Dialog window is dark, 0-1.0
                .setCancelOutside(false)           //click outside the dismiss dialog
                .setTag("BottomDialog")            //dialog tag
                .show();
    }
}
