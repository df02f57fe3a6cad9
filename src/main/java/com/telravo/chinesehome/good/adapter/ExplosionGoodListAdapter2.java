/*
 * Binds each Appoint item of a two-column goods grid. It fills in the image, the name, the
 * formatted low price, the stock number and an appointment button whose look and behaviour follow
 * getIs_get(). Tapping an enabled button calls GoodAppointHelper.appoint; on success the item is
 * switched to booked in memory, the grid is redrawn and a bottom sheet confirms the booking.
 * Tapping anywhere else on the item opens the detail activity for its series id.
 */
package com.telravo.chinesehome.good.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.good.activity.ExplosionGoodDetailActivity;
import com.telravo.chinesehome.good.helper.GoodAppointHelper;
import com.telravo.chinesehome.library.base.adapter.BaseGridAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.domain.express.bean.Appoint;

import me.shaohui.bottomdialog.BottomDialog;

public class ExplosionGoodListAdapter2 extends BaseGridAdapter<Appoint> {

    @Override
    protected void bind(DefaultViewHolder holder, Appoint data, int position) {

        holder.loadImage(R.id.img_content, data.getGoods_image_url(), R.drawable.default_img_rectangle);
        holder.setText(R.id.tv_good_name, data.getGoods_name());
        holder.setText(R.id.tv_appoint_price, HmUtil.removeFloatTail(data.getGoods_low_price()));
        TextView tvPrefix = holder.findView(R.id.tv_prefix);
        TextView tvSuffix = holder.findView(R.id.tv_suffix);

        TextView tv_appoint_number = holder.findView(R.id.tv_appoint_number);
        Button btn_appoint = holder.findView(R.id.btn_appoint);

        // Concatenating with an empty string selects the CharSequence overload; passing the int
        // alone would make TextView treat it as a string resource id.
        tv_appoint_number.setText(data.getStock_num() + "");

        int is_get = data.getIs_get(); /*0可预约 1已预约 2已约满*/

        //  预约状态判断显示
        switch (is_get) {
            case 0:
                btn_appoint.setBackgroundResource(R.drawable.round_red_bg);
                btn_appoint.setEnabled(true);
                btn_appoint.setText("立即预约");
                RxViewUtil.setClick(btn_appoint, v -> {
                    // The series id is sent as a string, and the listener runs only on success, so
                    // a failed appointment leaves the item bookable.
                    GoodAppointHelper.appoint(holder.getContext(), GoodAppointHelper.AppointType.EXPLISION,
                            data.getGoods_series_id() + "", new GoodAppointHelper.GoodAppointListener() {

                                @Override
                                public void onAppointSuccess() {

                                    // 刷新 界面
                                    data.setIs_get(1);
                                    // Setting the item to booked before redrawing makes the rebind
                                    // take case 1, so the button turns grey and disabled without a
                                    // reload.
                                    notifyDataSetChanged();

                                    // 弹出预约成功提示
                                    showAppointSuccessDialog(mContext, "成功预约" + data.getGoods_name() + "！家博会现场凭APP预约记录或预约短信享特价购买");

                                }
                            });

                });
                break;
            // Booked and full states share the grey disabled look and differ only in label; any
            // other is_get value matches no case and leaves the button as the recycled view last
            // had it.
            case 1:
                btn_appoint.setEnabled(false);
                btn_appoint.setText("已预约");
                btn_appoint.setBackgroundResource(R.drawable.round_gray_bg);

                break;
            case 2:
                btn_appoint.setEnabled(false);
                btn_appoint.setText("已约满");
                btn_appoint.setBackgroundResource(R.drawable.round_gray_bg);
                break;
        }

        // The item-level click is set in every state, so booked or full goods still open the
        // detail page.
        holder.setOnClickListener(v -> {
            ExplosionGoodDetailActivity.jump(holder.getContext(), data.getGoods_series_id() + "");
        });

    }

    @Override
    public int getItemViewType(int position) {

        // Returns a layout resource id rather than a small index: positions 0 and 2 get the left
        // layout and 1 and 3 the right one, which gives alternating cells.
        return position % 2 == 0 ? R.layout.adapter_explosion_good_list_item_left_2 : R.layout.adapter_explosion_good_list_item_right_2;
    }

    /**
     * 预约成功提示
     */
    private static void showAppointSuccessDialog(Context context, String title) {
        // BottomDialog needs a support FragmentManager, so when the context is not a
        // FragmentActivity the method returns without showing anything.
        FragmentActivity fragmentActivity = null;
        if (context instanceof FragmentActivity) {
            fragmentActivity = (FragmentActivity) context;
        }
        if (fragmentActivity == null) {
            return;
        }
        final BottomDialog bottomDialog = BottomDialog.create(fragmentActivity.getSupportFragmentManager());
        bottomDialog.setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View v) {
                TextView tv_cpmremt = v.findViewById(R.id.pop_res_content);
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
        // Cancel-outside is off, so touching outside does not close the sheet and only the close
        // button dismisses it.
        bottomDialog
                .setLayoutRes(R.layout.pop_reservation_layout)
                .setDimAmount(0.1f)
                .setCancelOutside(false)
                .setTag("BottomDialog")
                .show();
    }

}
