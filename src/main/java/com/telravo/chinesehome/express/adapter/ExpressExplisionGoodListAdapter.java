/*
 * Binds ExpressAppoint items into a two-column grid of bookable goods, with one adapter-wide flag
 * switching every row between a stock-count mode and a booking-count mode. bind reads that flag
 * and each item's is_get status to fill the labels, choose where a row tap leads and set up the
 * booking button. A tap on an enabled button calls GoodAppointHelper.appoint, whose success
 * callback rebinds the grid and shows a bottom dialog. onAppointGoodSuccess lets outside code mark
 * one item as booked by its series id.
 */
package com.telravo.chinesehome.express.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.good.activity.AppointGoodDetailActivity;
import com.telravo.chinesehome.good.activity.ExplosionGoodDetailActivity;
import com.telravo.chinesehome.good.helper.GoodAppointHelper;
import com.telravo.chinesehome.library.base.adapter.BaseGridAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.domain.express.bean.ExpressAppoint;

import me.shaohui.bottomdialog.BottomDialog;

public class ExpressExplisionGoodListAdapter extends BaseGridAdapter<ExpressAppoint> {

    /**
     * Chooses the mode for all rows at once: true shows remaining stock and books with EXPLISION,
     * false shows the booking count and books with SPECIAL. It is read only inside bind, so a
     * change appears on rows as they are next bound.
     */
    private boolean isExplision = true;

    public boolean isExplision() {
        return isExplision;
    }

    public void setExplision(boolean explision) {
        isExplision = explision;
    }

    @Override
    protected void bind(DefaultViewHolder holder, ExpressAppoint data, int position) {
        // The price shown is the special price passed through removeFloatTail, with no currency
        // sign added here; each id handed on below is the series id concatenated onto an empty
        // string.
        super.bind(holder, data, position);
        holder.loadImage(R.id.img_content, data.getLogo_url(), R.drawable.default_img_square_big);
        holder.setText(R.id.tv_good_name, data.getGoods_name());
        holder.setText(R.id.tv_appoint_price, HmUtil.removeFloatTail(data.getSpecial_price()));

        TextView tv_prefix = holder.findView(R.id.tv_prefix);
        TextView tv_suffix= holder.findView(R.id.tv_suffix);
        TextView tv_appoint_number = holder.findView(R.id.tv_appoint_number);
        TextView btn_appoint = holder.findView(R.id.btn_appoint);
        // Stock mode puts stock_num between the two labels, and a row tap opens the explosion-good
        // detail screen.
        if (isExplision) {
            tv_prefix.setText("剩余");
            tv_suffix.setText("个");
            tv_appoint_number.setText(""+ data.getStock_num());
            holder.setOnClickListener(v ->
                    ExplosionGoodDetailActivity.jump(holder.getContext(), ""+data.getGoods_series_id()));

            String is_get = data.getIs_get();
            // is_get drives the button: "0" makes it red, enabled and bookable, while "1" (booked)
            // and "2" (full) disable it on a gray background; any other value skips the button
            // setup.
            switch (is_get) {
                case "0":
                    btn_appoint.setBackgroundResource(R.drawable.round_red_bg);
                    btn_appoint.setEnabled(true);
                    btn_appoint.setText("立即预约");
                    RxViewUtil.setClick(btn_appoint, v -> {
                        GoodAppointHelper.appoint(holder.getContext(), GoodAppointHelper.AppointType.EXPLISION, ""+data.getGoods_series_id(), new GoodAppointHelper.GoodAppointListener() {
                            @Override
                            public void onAppointSuccess() {
                                // Rebinds the whole grid so every row re-reads its is_get, then
                                // shows a confirmation built from the goods name on the adapter's
                                // mContext.
                                notifyDataSetChanged();
                                showAppointSuccessDialog(mContext,"成功预约" + data.getGoods_name() + "！家博会现场凭APP预约记录或预约短信享特价购买");
                            }
                        });
                    });
                    break;
                case "1":
                    btn_appoint.setEnabled(false);
                    btn_appoint.setText("已预约");
                    btn_appoint.setBackgroundResource(R.drawable.round_gray_bg);
                    break;
                case "2":
                    btn_appoint.setEnabled(false);
                    btn_appoint.setText("已约满");
                    btn_appoint.setBackgroundResource(R.drawable.round_gray_bg);
                    break;
                default:
                    break;
            }

        } else {
            // Booking-count mode shows reserve_count, books with AppointType.SPECIAL, and sends a
            // row tap to the appoint-good detail screen; the is_get handling matches stock mode.
            tv_prefix.setText("已有");
            tv_suffix.setText("人预约");
            tv_appoint_number.setText(""+ data.getReserve_count());
            String is_get = data.getIs_get();
            switch (is_get) {
                case "0":
                    btn_appoint.setBackgroundResource(R.drawable.round_red_bg);
                    btn_appoint.setEnabled(true);
                    btn_appoint.setText("立即预约");
                    RxViewUtil.setClick(btn_appoint, v -> {
                        GoodAppointHelper.appoint(holder.getContext(), GoodAppointHelper.AppointType.SPECIAL, ""+data.getGoods_series_id(), new GoodAppointHelper.GoodAppointListener() {
                            @Override
                            public void onAppointSuccess() {
                                notifyDataSetChanged();
                                showAppointSuccessDialog(mContext,"成功预约" + data.getGoods_name() + "！家博会现场凭APP预约记录或预约短信享特价购买");
                            }
                        });
                    });
                    break;
                case "1":
                    btn_appoint.setEnabled(false);
                    btn_appoint.setText("已预约");
                    btn_appoint.setBackgroundResource(R.drawable.round_gray_bg);
                    break;
                case "2":
                    btn_appoint.setEnabled(false);
                    btn_appoint.setText("已约满");
                    btn_appoint.setBackgroundResource(R.drawable.round_gray_bg);
                    break;
                default:
                    break;
            }
            holder.setOnClickListener(v ->
                    AppointGoodDetailActivity.jump(holder.getContext(), ""+data.getGoods_series_id()));
        }
    }

    /**
     * The context must be a FragmentActivity, because the bottom sheet is created on its support
     * fragment manager.
     */
    private static void showAppointSuccessDialog(Context context,final String title) {
        FragmentActivity fragmentActivity = null;
        if (context instanceof FragmentActivity)
            fragmentActivity = (FragmentActivity) context;
        BottomDialog bottomDialog = BottomDialog.create(fragmentActivity.getSupportFragmentManager());
        bottomDialog.setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View v) {
                // The title goes into pop_res_content, and colse_btn dismisses the sheet.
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

        // A light 0.1 dim is used, and touches outside the sheet do not close it.
        bottomDialog.setLayoutRes(R.layout.pop_reservation_layout)
                .setDimAmount(0.1f)
                .setCancelOutside(false)
                .setTag("BottomDialog")
                .show();
    }

    /**
     * Marks the first item whose series id equals the argument as booked ("1"), rebinds the grid
     * and stops; a null list or no match changes nothing. With ids "7", "9", "9" and input "9",
     * only the second item changes.
     */
    public void onAppointGoodSuccess(String goods_series_id) {
        if (getDataList() != null) {
            for (ExpressAppoint good : getDataList()) {
                if (good.getGoods_series_id().equals(goods_series_id)) {
                    good.setIs_get("1");
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type: position 0 gets the left layout and position 3
        // the right one.
        return (position % 2 == 0) ? R.layout.adapter_express_explosion_good_list_item_left : R.layout.adapter_express_explosion_good_list_item_right;
    }
}
