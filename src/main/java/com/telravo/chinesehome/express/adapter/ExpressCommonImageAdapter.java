/*
 * Binds each CategoryItemData to a single image cell. The image comes from image_url, and
 * default_img_rectangle is shown as the placeholder.
 */
package com.telravo.chinesehome.express.adapter;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.config.bean.CategoryItemData;

public class ExpressCommonImageAdapter extends BaseAdapterPro<CategoryItemData> {
    @Override
    protected void bind(DefaultViewHolder holder, CategoryItemData data, int position) {
        // Loads the image at its actual size rather than scaling it to a fixed view size.
        holder.loadImageWithActualSize(R.id.img_content, data.getImage_url(), R.drawable.default_img_rectangle);
    }

    @Override
    protected int getInflateLayoutId(int position) {
        return R.layout.adapter_express_common_image_item;
    }
}
