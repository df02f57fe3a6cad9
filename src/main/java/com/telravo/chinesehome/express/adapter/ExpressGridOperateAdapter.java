/*
 * Shows HomeOperate entries as a four-column grid of circular icons with titles. A tap on a cell
 * hands that whole entry to OperateNavigationHelper.navigate on the adapter's mContext, which
 * decides where to go.
 */
package com.telravo.chinesehome.express.adapter;

import android.widget.ImageView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.helper.OperateNavigationHelper;
import com.telravo.chinesehome.library.base.adapter.BaseGridAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;

public class ExpressGridOperateAdapter extends BaseGridAdapter<HomeOperate> {

    @Override
    protected void bind(DefaultViewHolder holder, HomeOperate data, int position) {
        super.bind(holder, data, position);
        holder.setText(R.id.tv_title, data.getBanner_title());
        ImageView iv_tile = holder.findView(R.id.img_tip);
        // The banner image is loaded as a circle, with default_img_square_big passed as its
        // default drawable.
        GlideUtil.loadImageWithCircle(iv_tile, data.getBanner_img(), R.drawable.default_img_square_big);
        holder.setOnClickListener(v ->
                OperateNavigationHelper.navigate(mContext, data));
    }

    @Override
    protected int getSpanCount() {
        // Fixes the grid at four cells per row.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position shares this one layout, so the grid has a single view type.
        return R.layout.adapter_express_grid_operate_item;
    }
}
