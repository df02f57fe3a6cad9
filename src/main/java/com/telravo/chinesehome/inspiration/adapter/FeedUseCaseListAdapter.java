/*
 * Binds each Feed case to a list card showing an essence badge, cover, name, style, area, layout
 * type, price, view count and an optional shop name. Tapping the card opens the case detail screen
 * with the feed's id.
 */
package com.telravo.chinesehome.inspiration.adapter;

import android.text.TextUtils;
import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.inspiration.activity.FeedUseCaseDetailActivity;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.domain.home.bean.Feed;

public class FeedUseCaseListAdapter extends BaseVLayoutAdapter<Feed> {

    @Override
    protected void bind(DefaultViewHolder holder, Feed data, int position) {
        super.bind(holder, data, position);

        // Both visibility states are set, so a reused card never keeps a previous item's badge.
        holder.setVisiable(R.id.tv_essence, data.isEssience() ? View.VISIBLE:View.GONE);
        holder.loadImage(R.id.img_content, data.getCover_image_url(), R.drawable.default_img_rectangle);
        holder.setText(R.id.tv_content, "" + data.getCase_name());
        holder.setText(R.id.tv_design_type, "" + data.getDesign_style_name());
        holder.setText(R.id.tv_house_area, data.getArea() + "m²");
        holder.setText(R.id.tv_house_type, "" + data.getHouse_type_name());
        // The price is passed through as is, with no scaling or unit suffix.
        holder.setText(R.id.tv_price, data.getPrice());
        holder.setText(R.id.tv_see_num, "" + data.getClicks());
        holder.itemView.setOnClickListener(v -> FeedUseCaseDetailActivity.jump(holder.getContext(), data.getId()));

        // The shop label needs both a shop-created flag of exactly 1 and a non-empty name;
        // otherwise it is hidden.
        if (data.getIs_shop_create() == 1 && !TextUtils.isEmpty(data.getShop_name())) {
            holder.setText(R.id.tv_shop_name_tip, data.getShop_name());
            holder.setVisiable(R.id.tv_shop_name_tip, View.VISIBLE);
        } else {
            holder.setVisiable(R.id.tv_shop_name_tip, View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.adapter_feed_usecase_list_item;
    }
}
