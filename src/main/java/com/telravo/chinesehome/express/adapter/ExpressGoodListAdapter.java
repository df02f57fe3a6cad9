/*
 * Renders ExpressAppoint goods in a two-column grid whose rows follow one shared flag: stock mode
 * shows remaining stock, and booking mode shows how many people booked. bind fills each cell and
 * maps the item's is_get code onto the booking button. An enabled button calls
 * GoodAppointHelper.appoint, and its success callback rebinds the grid and opens a confirmation
 * bottom sheet. Outside code can flag a single item as booked through onAppointGoodSuccess, and
 * cells alternate between left and right layouts.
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

public class ExpressGoodListAdapter extends BaseGridAdapter<ExpressAppoint> {


    /**
     * A single switch for every row: true uses stock_num and the EXPLISION booking type, false
     * uses reserve_count and SPECIAL. bind reads it, so rows update only when they are rebound.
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
        super.bind(holder, data, position);
        holder.loadImage(R.id.img_content, data.getLogo_url(), R.drawable.default_img_square_big);
        holder.setText(R.id.tv_good_name, data.getGoods_name());
        // Here the price text gets a "¥" prefix in front of the removeFloatTail result.
        holder.setText(R.id.tv_appoint_price, "¥"+HmUtil.removeFloatTail(data.getSpecial_price()));
        TextView tv_prefix = holder.findView(R.id.tv_prefix);
        TextView tv_suffix= holder.findView(R.id.tv_suffix);
        TextView tv_appoint_number = holder.findView(R.id.tv_appoint_number);
        TextView btn_appoint = holder.findView(R.id.btn_appoint);
        if (isExplision) {
            tv_prefix.setText("剩余");
            tv_suffix.setText("个");
            // In stock mode the number is stock_num, and tapping the cell opens
            // ExplosionGoodDetailActivity with the series id as a string.
            tv_appoint_number.setText(""+ data.getStock_num());
            holder.setOnClickListener(v ->
                    ExplosionGoodDetailActivity.jump(holder.getContext(), ""+data.getGoods_series_id()));

            String is_get = data.getIs_get();
            // The status code decides the button: "0" gives a red, enabled button that starts a
            // booking, "1" and "2" give a disabled gray one labelled booked or full, and other
            // codes leave the button setup untouched.
            switch (is_get) {
                case "0":
                    btn_appoint.setBackgroundResource(R.drawable.round_red_bg);
                    btn_appoint.setEnabled(true);
                    btn_appoint.setText("立即预约");
                    RxViewUtil.setClick(btn_appoint, v -> {
                        GoodAppointHelper.appoint(holder.getContext(), GoodAppointHelper.AppointType.EXPLISION, ""+data.getGoods_series_id(), new GoodAppointHelper.GoodAppointListener() {
                            @Override
                            public void onAppointSuccess() {
                                // After success the grid is rebound so each cell re-reads is_get,
                                // and a bottom sheet on mContext names the booked goods.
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
            // Booking-count mode shows reserve_count, books with SPECIAL, and opens
            // AppointGoodDetailActivity on a cell tap; the button logic matches stock mode.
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
     * Needs a FragmentActivity context, since BottomDialog.create takes its support fragment
     * manager.
     */
    private static void showAppointSuccessDialog(Context context,final String title) {
        FragmentActivity fragmentActivity = null;
        if (context instanceof FragmentActivity)
            fragmentActivity = (FragmentActivity) context;
        BottomDialog bottomDialog = BottomDialog.create(fragmentActivity.getSupportFragmentManager());
        bottomDialog.setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View v) {
                // The dialog's content view receives the title, and its close view dismisses the
                // sheet.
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

        // The sheet uses pop_reservation_layout with a 0.1 dim, and it cannot be closed by tapping
        // outside it.
        bottomDialog.setLayoutRes(R.layout.pop_reservation_layout)
                .setDimAmount(0.1f)
                .setCancelOutside(false)
                .setTag("BottomDialog")
                .show();
    }

    /**
     * A linear scan sets is_get to "1" on the first item whose series id equals the argument,
     * notifies once and breaks. For example, ids "3", "5" with input "5" update the second item; a
     * null list or no match does nothing.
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
        // Returns a layout id as the view type, so even positions use the left cell and odd
        // positions the right cell.
        return (position % 2 == 0) ? R.layout.adapter_explosion_good_list_item_left : R.layout.adapter_explosion_good_list_item_right;
    }
}
