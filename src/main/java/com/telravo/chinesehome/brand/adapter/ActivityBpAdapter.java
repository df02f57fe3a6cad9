/*
 * Binds one discounted product per row: image, name, special price, remaining stock, and a
 * reservation button whose label and enabled state follow reserve_status. When the status is 0, a
 * click registered through RxViewUtil calls GoodAppointHelper. On success, the callback writes
 * status 1 into the bound item, swaps the button's click for a toast, and opens a bottom dialog
 * built by showAppointSuccessDialog. Tapping anywhere else on the row opens
 * ExplosionGoodDetailActivity for the item's series id.
 */
package com.telravo.chinesehome.brand.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.good.activity.ExplosionGoodDetailActivity;
import com.telravo.chinesehome.good.helper.GoodAppointHelper;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.domain.brand.bean.ShopActivityBp;

import me.shaohui.bottomdialog.BottomDialog;

public class ActivityBpAdapter extends BaseVLayoutAdapter<ShopActivityBp> {
    @Override
    protected void bind(DefaultViewHolder holder, ShopActivityBp data, int position) {

        holder.loadImage(R.id.iv_act_good, data.getShow_image(),
                R.drawable.default_img_rectangle);
        holder.setText(R.id.tv_act_good_name, data.getGoods_name());
        holder.setText(R.id.tv_act_good_price, "抢购价：¥" + data.getSpecial_price());
        holder.setText(R.id.tv_act_stock, "剩余" + data.getStock_num() + "件");
        // Held in a final local because the success callback below changes this button's label and
        // click handler long after bind has returned.
        final Button btn_res_bp = (Button) holder.getView(R.id.btn_appoint_bpgoods);
        // Three branches: 0 leaves the button usable, 1 shows the already-booked label, and any
        // other value falls to the full branch; both of the last two disable the button.
        int status = data.getReserve_status();
        if (status == 0) {
            btn_res_bp.setText("立即预约");
            btn_res_bp.setEnabled(true);
            RxViewUtil.setClick(btn_res_bp, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Concatenation turns the numeric series id into the text the helper expects;
                    // this call uses mContext, while the row click below uses holder.getContext().
                    GoodAppointHelper.appoint(mContext, GoodAppointHelper.AppointType.EXPLISION, "" + data.getGoods_series_id(), new GoodAppointHelper.GoodAppointListener() {
                        @Override
                        public void onAppointSuccess() {
                            // 成功
                            btn_res_bp.setText("已预约");
                            // Writing 1 back into the model keeps a later rebind of this recycled
                            // row from showing the bookable state again. The button stays enabled,
                            // so its click is replaced with a toast rather than the button being
                            // disabled.
                            data.setReserve_status(1);
                            RxViewUtil.setClick(btn_res_bp, clickView -> {
                                HmUtil.showToast("已预约");
                            });
                            // The dialog text embeds the product name, so each success message
                            // names the product just booked.
                            showAppointSuccessDialog(mContext, "成功预约" + data.getGoods_name() + "！家博会现场凭APP预约记录或预约短信享特价购买");
                        }

                        @Override
                        public void onAppointFalied(String error) {
                            HmUtil.showToast(error);
                        }
                    });
                } // end click
            });
        } else if (status == 1) {
            // 已预约
            btn_res_bp.setText("已预约");
            btn_res_bp.setEnabled(false);
        } else {
            // 已满
            btn_res_bp.setText("已约满");
            btn_res_bp.setEnabled(false);
        }

        // The whole row opens the detail page, independent of the reservation button's state.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExplosionGoodDetailActivity.jump(holder.getContext(), "" + data.getGoods_series_id());
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses one layout, so that layout's resource id also serves as the view type.
        return R.layout.item_activity_shop_bp;
    }

    /**
     * Shows a bottom sheet whose text view displays title and whose close view dismisses it;
     * outside taps do not close it. The context has to be a FragmentActivity, because its support
     * fragment manager hosts the dialog.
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
