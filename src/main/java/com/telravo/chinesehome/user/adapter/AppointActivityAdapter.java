/*
 * Fills each row of a shop activity reservation list with the activity name, logo, two badge
 * images and a valid or expired style. A valid row opens the activity details page when tapped. An
 * expired row greys out its tick and pay text and loses its click handler. An expired row shows
 * the invalid tip only when it starts a run of expired rows.
 */
package com.telravo.chinesehome.user.adapter;

import android.view.View;
import android.widget.ImageView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.activity.ShopactivityDetailsActivity;
import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.domain.brand.bean.ShopActivityList;

/**
 *   我的预约 -  活动
 */

public class AppointActivityAdapter extends BaseAdapterPro<ShopActivityList> {

    @Override
    public int getInflateLayoutId(int position) {
        return R.layout.fragment_appoint_activitys;
    }


    @Override
    protected void bind(final DefaultViewHolder holder, final ShopActivityList data, int position) {

        holder.setText(R.id.tv_activity_name, data.getActivity_name());
        holder.loadImage(R.id.item_brand_iv, data.getLogo(), R.drawable.default_img_rectangle);

        //优惠券
        ImageView yhj_iv = (ImageView) holder.getView(R.id.item_yhj_iv);
        // A badge shows only when its flag is exactly 1, and any other value hides it. Setting
        // GONE on every bind also clears a badge that a recycled view kept from an earlier row.
        if (data.getHas_coupon() == 1) {
            yhj_iv.setVisibility(View.VISIBLE);
        } else {
            yhj_iv.setVisibility(View.GONE);
        }

        //成品
        ImageView bp_iv = (ImageView) holder.getView(R.id.item_bp_iv);
        if (data.getHas_bp() == 1) {
            bp_iv.setVisibility(View.VISIBLE);
        } else {
            bp_iv.setVisibility(View.GONE);
        }

        int valid = data.getValid();  //0 失效，1 有效
        if (valid == 1) {
            holder.setImageSrc(R.id.img_tick, R.drawable.ic_appoint_goods_red_tick);
            holder.setTextColor(R.id.tv_shop_pay, R.color.colorStandard);
            holder.setVisiable(R.id.rl_invalid_tip, View.GONE);
            // Only valid rows get a click listener; an expired row has its listener cleared.
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转活动详情
                    ShopactivityDetailsActivity.jump(holder.getContext(), data.getSupplier_activity_id());
                }
            });

        } else {
            // Clearing the listener here matters because views are reused: without it, an expired
            // row could keep the handler from the valid row it last showed.
            holder.setText(R.id.tv_shop_pay, "");
            holder.setOnClickListener(null);

            //失效商品处理
            if (position == 0) {
                holder.setVisiable(R.id.rl_invalid_tip, View.VISIBLE);
            } else {
                // The tip shows at position 0, or when the row before is valid. For example, with
                // validity [1, 1, 0, 0], row 2 sees a valid row 1 and shows the tip, while row 3
                // sees an expired row 2 and hides it.
                if (getData(position - 1).getValid() == 1) {
                    holder.setVisiable(R.id.rl_invalid_tip, View.VISIBLE);
                } else {
                    holder.setVisiable(R.id.rl_invalid_tip, View.GONE);
                }
            }
            holder.setImageSrc(R.id.img_tick, R.drawable.ic_appoint_goods_eee_tick);
            holder.setTextColor(R.id.tv_shop_pay, R.color.color_757575);

        }

    }
}
