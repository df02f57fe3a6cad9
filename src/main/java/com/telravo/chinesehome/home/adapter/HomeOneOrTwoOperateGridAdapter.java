/*
 * Binds one or two operation entries in a grid, choosing layout and binding per entry type.
 * getItemViewType maps the type to a layout resource, and bind fills the views that layout has.
 * The grid takes two columns when there is more than one entry and one otherwise.
 */
package com.telravo.chinesehome.home.adapter;

import android.widget.ImageView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseGridAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.domain.global.bean.OperateItem;

import java.util.List;

public class HomeOneOrTwoOperateGridAdapter extends BaseGridAdapter<OperateItem> {

    public HomeOneOrTwoOperateGridAdapter() {
        super();
    }

    public HomeOneOrTwoOperateGridAdapter(List<OperateItem> dataList) {
        super(dataList);
    }

    @Override
    protected void bind(DefaultViewHolder holder, OperateItem data, int position) {
        super.bind(holder, data, position);
        // These cases must agree with the layouts picked in getItemViewType. Type 2 uses the
        // type-5 layout with a title and subtitle, types 3 and 4 show only a rounded image, and
        // type 5 adds a content text. Type 1 and unknown types bind nothing.
        switch (data.getType()) {
            case 1:
                //no op
                break;
            case 2:
                holder.setText(R.id.tv_title, data.getItem_name());
                holder.setText(R.id.tv_sub_title, data.getSub_item_name());
                GlideUtil.loadImage((ImageView) holder.findView(R.id.img_content), data.getItem_image_url());

                // The first entry's subtitle is blue and any other is purple.
                if (position == 0) {
                    holder.setTextColor(R.id.tv_sub_title, R.color.font_blue);
                } else {
                    holder.setTextColor(R.id.tv_sub_title, R.color.font_purple);
                }
                break;
            case 3:
                GlideUtil.loadImageWithRound((ImageView) holder.findView(R.id.img_content),
                        data.getItem_image_url());
                break;
            case 4:
                GlideUtil.loadImageWithRound((ImageView) holder.findView(R.id.img_content),
                        data.getItem_image_url());
                break;
            case 5:
                holder.setText(R.id.tv_content, data.getItem_name());
                GlideUtil.loadImageWithRound((ImageView) holder.findView(R.id.img_content),
                        data.getItem_image_url());
                break;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Type 1, type 5 and any unlisted type fall back to the type-1 layout. Layout file numbers
        // differ from type numbers; for example, type 4 uses the type-2 layout.
        int res = R.layout.list_operate_item_type_1;
        OperateItem operateItem = getData(position);
        switch (operateItem.getType()) {
            case 2:
                res = R.layout.list_operate_item_type_5;
                break;
            case 3:
                res = R.layout.list_operate_item_type_3;
                break;
            case 4:
                res = R.layout.list_operate_item_type_2;
                break;
        }

        return res;
    }

    @Override
    protected int getSpanCount() {
        // Example: two entries sit side by side in two columns, while a single entry spans the
        // full width.
        return getItemCount() > 1 ? 2 : 1;
    }
}
