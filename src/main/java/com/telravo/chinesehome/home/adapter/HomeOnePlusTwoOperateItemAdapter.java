/*
 * Binds entries for a one-plus-N layout of operation items, each showing a title, subtitle and
 * image, with the type choosing both the layout and the image style. Type 1 items get a circular
 * image and the type-4 layout. Type 2 items use the type-5 layout and have their top divider and
 * subtitle colour set by position.
 */
package com.telravo.chinesehome.home.adapter;

import android.view.View;
import android.widget.ImageView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseOnePlusNAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.domain.global.bean.OperateItem;

public class HomeOnePlusTwoOperateItemAdapter extends BaseOnePlusNAdapter<OperateItem> {
    @Override
    protected void bind(DefaultViewHolder holder, OperateItem data, int position) {
        super.bind(holder, data, position);
        holder.setText(R.id.tv_title, data.getItem_name());
        holder.setText(R.id.tv_sub_title, data.getSub_item_name());


        if (data.getType() == 1) {
            GlideUtil.loadImageWithCircle((ImageView) holder.findView(R.id.img_content), data.getItem_image_url());
        } else {
            GlideUtil.loadImage((ImageView) holder.findView(R.id.img_content), data.getItem_image_url());
        }

        // Position 1 hides the top divider and gets a yellow subtitle, while other positions show
        // the divider with a blue subtitle. Both branches set both values, so reused views don't
        // keep old ones.
        if (data.getType() == 2) {
            View topDivider = (View) holder.findView(R.id.top_divider);
            if (position == 1) {
                topDivider.setVisibility(View.GONE);
                holder.setTextColor(R.id.tv_sub_title, R.color.font_yellow);
            } else {
                topDivider.setVisibility(View.VISIBLE);
                holder.setTextColor(R.id.tv_sub_title, R.color.font_blue);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 2 falls back to the type-4 layout.
        int res = R.layout.list_operate_item_type_4;
        OperateItem operateItem = getData(position);
        switch (operateItem.getType()) {
            case 1:
                res = R.layout.list_operate_item_type_4;
                break;
            case 2:
                res = R.layout.list_operate_item_type_5;
                break;
        }

        return res;
    }
}
