/*
 * Shows one banner image per StoryInfo, loaded at its actual size into a ScaleImageView, with a
 * rectangular default image passed to GlideUtil.
 */
package com.telravo.chinesehome.brand.adapter;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.widget.view.ScaleImageView;
import com.telravo.chinesehome.library.domain.brand.bean.StoryInfo;

/**
 * 说明：首页轮播的适配器
 */

public class ShopStroyAdapter extends BaseVLayoutAdapter<StoryInfo> {

    @Override
    protected void bind(DefaultViewHolder holder, StoryInfo data, int position) {
        super.bind(holder, data, position);
        ScaleImageView scaleImageView = holder.findView(R.id.img_content);
        GlideUtil.loadImageWithActualSize(scaleImageView,data.getUrl(),R.drawable.default_img_rectangle);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same banner layout, and its resource id serves as the view type.
        return R.layout.adapter_shop_banner;
    }






}
