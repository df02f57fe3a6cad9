/*
 * Shows a list of image URLs, one per row in adapter_shop_banner, each loaded into img_content
 * with the default rectangle drawable passed alongside.
 */
package com.telravo.chinesehome.brand.adapter;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;

public class ShopBannerAdapter extends BaseVLayoutAdapter<String> {
    @Override
    protected void bind(DefaultViewHolder holder, String data, int position) {
        holder.loadImageWithActualSize(R.id.img_content, data,
                R.drawable.default_img_rectangle);
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.adapter_shop_banner;
    }
}
