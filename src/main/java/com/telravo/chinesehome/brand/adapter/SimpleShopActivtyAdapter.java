/*
 * Lists supplier activities, each with an image, an HTML tip text, a reservation count and a
 * reservation button. The button's label, background and enabled state follow the reserve status.
 * Booking goes through AppointHelper, and its success callback marks the item reserved, adds one
 * to the count, rebinds the row with notifyItemChanged and shows a confirming bottom dialog. The
 * dialog helper needs a FragmentActivity context to obtain a fragment manager.
 */
package com.telravo.chinesehome.brand.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.helper.AppointHelper;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.base.widget.view.ScaleImageView;
import com.telravo.chinesehome.library.domain.brand.bean.SupplierActivityList;

import me.shaohui.bottomdialog.BottomDialog;

/**
 * 说明：门店信息详情对应的适配器
 */

public class SimpleShopActivtyAdapter extends BaseVLayoutAdapter<SupplierActivityList> {


    @Override
    protected void bind(final DefaultViewHolder holder, final SupplierActivityList data, final int position) {
        super.bind(holder, data, position);
        // The heading is shown only on the first row, so it appears once at the top of the
        // section.
        if (position == 0) {
            holder.setVisiable(R.id.simple_shop_tv, View.VISIBLE);
        } else {
            holder.setVisiable(R.id.simple_shop_tv, View.GONE);
        }

        ScaleImageView scaleImageView = holder.findView(R.id.item_simple_ac_sv);

        GlideUtil.loadImageWithActualSize(scaleImageView, data.getActivity_image_url(),R.drawable.default_img_rectangle);
        TextView content_tv = holder.findView(R.id.item_tentext_v);
        // From API 24 the fromHtml overload with a mode flag is used; older versions only have the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            content_tv.setText(Html.fromHtml(data.getActivityTipHtmlText(),Html.FROM_HTML_MODE_COMPACT));
        } else {
            content_tv.setText(Html.fromHtml(data.getActivityTipHtmlText()));
        }

        // The reservation count is shown followed by a fixed suffix, so a count of 12 starts the
        // text with "12".
        holder.setText(R.id.tv_rv_numbers, data.getReserve_count() + "人已预约");

        final Button btn_reservation = (Button) holder.getView(R.id.item_ac_re_btn);
        //0未预约，1已预约，2已约满
        int status = data.getReserve_status();
        // Status 0 enables booking with a red button. Status 1 shows the reserved label, and 2 or
        // any other value shows the full label; both are grey and disabled.
        if (status == 0) {
            btn_reservation.setText("免费预约");
            btn_reservation.setBackgroundResource(R.drawable.round_45_angle_red_bg);
            btn_reservation.setEnabled(true);

            // The Runnable runs only after AppointHelper reports a successful booking.
            RxViewUtil.setClick(btn_reservation, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppointHelper.getshopActivity(holder.getContext(), "" + data.getSupplier_activity_id(),
                            new Runnable() {
                                @Override
                                public void run() {
                                    // The data object is updated before notifyItemChanged so the
                                    // rebind takes the status 1 branch, turning the button grey
                                    // and disabled and raising the count, for example from 12 to
                                    // 13.
                                    data.setReserve_status(1);
                                    data.setReserve_count(data.getReserve_count() + 1);
                                    // position is the value captured at bind time, so the change
                                    // is reported for the index the row had when it was bound.
                                    notifyItemChanged(position);

                                    //弹框
                                    showAppointSuccessDialog(mContext, "线上预约，凭短信至现场商户展位参与活动优惠");
                                }
                            });
                }
            });

        } else if (status == 1) {
            btn_reservation.setText("已预约");
            btn_reservation.setBackgroundResource(R.drawable.round_45_angle_less_gray_bg);
            // Disabling the button stops taps on reserved or full activities.
            btn_reservation.setEnabled(false);
        } else {
            btn_reservation.setText("已约满");
            btn_reservation.setBackgroundResource(R.drawable.round_45_angle_less_gray_bg);
            btn_reservation.setEnabled(false);
        }

        // Set after the status branch, so this listener is the one attached last to the same
        // button; like the first it marks the row reserved and raises the count.
        holder.setOnClickListener(R.id.item_ac_re_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppointHelper.getshopActivity(holder.getContext(), "" + data.getSupplier_activity_id(),
                        new Runnable() {
                            @Override
                            public void run() {
                                data.setReserve_status(1);
                                data.setReserve_count(data.getReserve_count() + 1);
                                notifyItemChanged(position);
                                //弹框
                                showAppointSuccessDialog(mContext, "线上预约，凭短信至现场商户展位参与活动优惠");
                            }
                        });
            }
        });



    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.adapter_simpleshop_activity;
    }

    /**
     * Builds and shows a bottom dialog from pop_reservation_layout with the given text. Tapping
     * outside is disabled and the dim is a light 0.1, so the close button is the way out.
     */
    private static void showAppointSuccessDialog(Context context, final String title) {
        FragmentActivity fragmentActivity = null;
        // Callers must pass a FragmentActivity context, because the dialog is created from its
        // support fragment manager.
        if (context instanceof FragmentActivity) {
            fragmentActivity = (FragmentActivity) context;
        }

        final BottomDialog bottomDialog = BottomDialog.create(fragmentActivity.getSupportFragmentManager());
        bottomDialog.setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View v) {
                // bindView receives the inflated dialog layout, so the title text and the close
                // button are wired there rather than before show.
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
        bottomDialog.setLayoutRes(R.layout.pop_reservation_layout)
                .setDimAmount(0.1f)
                .setCancelOutside(false)
                .setTag("BottomDialog")
                .show();
    }

}
