/*
 * Grid adapter for product cards with two modes chosen by isExplision. In featured mode a card
 * shows the remaining stock, books with AppointType.EXPLISION and opens
 * ExplosionGoodDetailActivity. In the other mode it shows the booking count, books with
 * AppointType.SPECIAL and opens AppointGoodDetailActivity. A successful booking shows a toast and
 * rebinds every row. Cards alternate between a left and a right layout by position.
 */
package com.telravo.chinesehome.good.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.good.activity.AppointGoodDetailActivity;
import com.telravo.chinesehome.good.activity.ExplosionGoodDetailActivity;
import com.telravo.chinesehome.good.helper.GoodAppointHelper;
import com.telravo.chinesehome.library.base.adapter.BaseGridAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.domain.express.bean.Appoint;

/**
 * 描述:爆品预约products
 **/

public class ExplosionGoodListAdapter extends BaseGridAdapter<Appoint> {

    /**
     * Defaults to featured mode; cards already on screen keep the mode they were bound with until
     * they are bound again.
     */
    private boolean isExplision = true ;

    public boolean isExplision() {
        return isExplision;
    }

    public void setExplision(boolean explision) {
        isExplision = explision;
    }

    @Override
    protected void bind(DefaultViewHolder holder, Appoint data, int position) {
        super.bind(holder, data, position);
        holder.loadImage(R.id.img_content, data.getBig_img_app_url(),R.drawable.default_img_square_big);
        holder.setText(R.id.tv_good_name, data.getGoods_name());
        holder.setText(R.id.tv_appoint_price, "¥" + HmUtil.removeFloatTail(data.getGoods_low_price()));
        TextView tv_prefix = holder.findView(R.id.tv_prefix);
        TextView tv_suffix = holder.findView(R.id.tv_suffix);
        TextView tv_appoint_number = (TextView) holder.findView(R.id.tv_appoint_number);
        Button btn_appoint = holder.findView(R.id.btn_appoint);

        // Featured mode: the number shown is the remaining stock, labelled "剩余 … 个".
        if (isExplision == true){
            tv_prefix.setText("剩余");
            tv_suffix.setText("个");
            tv_appoint_number.setText(""+data.getStock_num());

            // Zero and negative stock both count as full. The else branch re-enables the button
            // because a recycled holder may still be disabled from an earlier full product.
            if (data.getStock_num() <= 0){
                btn_appoint.setEnabled(false);
                btn_appoint.setText("预约已满");
            }else{
                btn_appoint.setEnabled(true);
                btn_appoint.setText("立即预约");
                RxViewUtil.setClick(btn_appoint,v -> {
                    GoodAppointHelper.appoint(holder.getContext(), GoodAppointHelper.AppointType.EXPLISION,
                            data.getGoods_series_id()+"", new GoodAppointHelper.GoodAppointListener() {
                                @Override
                                public void onAppointSuccess() {
                                    HmUtil.showToast("预约成功");
                                    // This only rebinds rows from the data already held; the list
                                    // is not reloaded here, so the stock shown stays the same
                                    // unless the items are replaced elsewhere.
                                    notifyDataSetChanged();
                                }
                            });

                });
            }

            // A tap on the card, as opposed to the button, opens the featured detail screen.
            holder.setOnClickListener(v -> {
                ExplosionGoodDetailActivity.jump(holder.getContext(),data.getGoods_series_id()+"");
            });
        }else{
            // Other mode: the number shown is how many people have booked, labelled "已有 … 人预约";
            // the button is never disabled or relabelled in this branch.
            tv_prefix.setText("已有");
            tv_suffix.setText("人预约");
            tv_appoint_number.setText(""+data.getReserve_count());

            RxViewUtil.setClick(btn_appoint, v -> {
                GoodAppointHelper.appoint(holder.getContext(), GoodAppointHelper.AppointType.SPECIAL, data.getGoods_series_id() + "", new GoodAppointHelper.GoodAppointListener() {
                    @Override
                    public void onAppointSuccess() {
                        HmUtil.showToast("预约成功");
                        notifyDataSetChanged();
                    }
                });
            });

            // The other mode opens the regular booking detail screen instead of the featured one.
            holder.setOnClickListener(v -> {
                AppointGoodDetailActivity.jump(holder.getContext(),data.getGoods_series_id()+"");
            });
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Even positions use the left layout and odd ones the right, e.g. 0 → left, 1 → right, 2 →
        // left; the layout id doubles as the view type.
        return  (position % 2 == 0) ? R.layout.adapter_explosion_good_list_item_left : R.layout.adapter_explosion_good_list_item_right;
    }
}
