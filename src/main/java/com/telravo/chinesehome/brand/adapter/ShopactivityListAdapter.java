/*
 * Binds each shop activity as a list row with a rounded logo, the activity name and two badges.
 * Tapping the row opens the activity detail screen for that row's supplier activity id.
 */
package com.telravo.chinesehome.brand.adapter;

import android.view.View;
import android.widget.ImageView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.activity.ShopactivityDetailsActivity;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.domain.brand.bean.ShopActivityList;

public class ShopactivityListAdapter extends BaseVLayoutAdapter<ShopActivityList> {
    @Override
    protected void bind(final DefaultViewHolder holder, final ShopActivityList data, int position) {
        super.bind(holder, data, position);
        holder.loadImageRound(R.id.img_shoplogo_iv, data.getLogo(),R.drawable.default_img_square_small);
        holder.setText(R.id.item_activity_title_tv,data.getActivity_name());
        ImageView yhj_iv = holder.getView(R.id.item_yhj_iv);
        // Only the exact value 1 shows the coupon badge and any other value hides it. Setting both
        // states keeps recycled rows correct.
        if(data.getHas_coupon() ==1){
            yhj_iv.setVisibility(View.VISIBLE);
        }else{
            yhj_iv.setVisibility(View.GONE);
        }
        ImageView bp_iv = holder.getView(R.id.item_bp_iv);
        // Same rule for the second badge: has_bp equal to 1 shows it, and anything else hides it.
        if(data.getHas_bp() ==1){
            bp_iv.setVisibility(View.VISIBLE);
        }else{
            bp_iv.setVisibility(View.GONE);
        }

        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopactivityDetailsActivity.jump(holder.getContext(),data.getSupplier_activity_id());
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_shopactivity_list;
    }
}
