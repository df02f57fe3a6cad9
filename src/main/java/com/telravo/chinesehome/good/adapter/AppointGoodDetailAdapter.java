/*
 * Adapter for a product's detail images. Every DetailImg item uses the same single-image row
 * layout and loads its image_url into img_content.
 */
package com.telravo.chinesehome.good.adapter;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.domain.good.bean.DetailImg;

/**
 * 描述:特卖预约products
 **/

public class AppointGoodDetailAdapter extends BaseAdapterPro<DetailImg> {
    @Override
    protected void bind(DefaultViewHolder holder, DetailImg data, int position) {
        // No placeholder drawable is passed here, unlike the list adapters.
        holder.loadImage(R.id.img_content, data.getImage_url());
    }

    @Override
    protected int getInflateLayoutId(int position) {
        return R.layout.adapter_appoint_good_detail_image_item;
    }
}
