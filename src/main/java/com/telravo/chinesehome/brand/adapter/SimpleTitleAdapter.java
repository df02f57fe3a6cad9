/*
 * Binds a two-line header, with a large title from name and a smaller one from low_name, using one
 * fixed layout for every row.
 */
package com.telravo.chinesehome.brand.adapter;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.domain.brand.HeadTitleInfo;

/**
 * 说明：门店 品牌故事对应头布局
 */

public class SimpleTitleAdapter extends BaseVLayoutAdapter<HeadTitleInfo> {


    @Override
    protected void bind(DefaultViewHolder holder, HeadTitleInfo data, int position) {
        super.bind(holder, data, position);
        holder.setText(R.id.tv_big_title,data.name);
        holder.setText(R.id.tv_low_title,data.low_name);
    }


    @Override
    public int getItemViewType(int position) {
        // The layout resource id serves as the view type.
        return R.layout.headview_item_simple_title;
    }
}
