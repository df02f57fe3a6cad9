/*
 * Lays out HomeOperate items in a two-column grid. Each cell loads the item's banner image into
 * img_content. Tapping a cell passes that item to OperateNavigationHelper, which handles the
 * navigation.
 */
package com.telravo.chinesehome.express.adapter;

import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.helper.OperateNavigationHelper;
import com.telravo.chinesehome.library.base.adapter.BaseGridAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;

public class ExpressActivityGridOperateAdapter extends BaseGridAdapter<HomeOperate> {
    @Override
    protected int getSpanCount() {
        // Fixes the grid at two columns.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.adapter_express_activity_grid_operate_item;
    }

    @Override
    protected void bind(DefaultViewHolder holder, HomeOperate data, int position) {
        super.bind(holder, data, position);
        holder.loadImage(R.id.img_content,data.getBanner_img());
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click uses the data object bound to this holder at bind time.
                OperateNavigationHelper.navigate(mContext,data);
            }
        });
    }
}
