/*
 * Shows a designer's gallery cases as grid cells with the case name, the price in 万 and a cover
 * image. Tapping a cell opens that case's detail screen. Every cell uses one layout, whose id is
 * also the view type.
 */
package com.telravo.chinesehome.brand.adapter;

import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.inspiration.activity.FeedUseCaseDetailActivity;
import com.telravo.chinesehome.library.base.adapter.BaseGridAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.domain.brand.bean.GalleryCase;

public class DesignerDetailAdapter extends BaseGridAdapter<GalleryCase> {

    @Override
    protected void bind(DefaultViewHolder holder, final GalleryCase data, int position) {
        super.bind(holder, data, position);
        holder.setText(R.id.gallery_left_tv, data.getCase_name());
        // Floating division by 10000.0; 85000 gives 8.5, shown as "8.5万", and no rounding or
        // formatting is applied to the double.
        double price = data.getPrice() / 10000.0;
        holder.setText(R.id.gallery_right_tv, price + "万");
        holder.loadImage(R.id.gallery_case_iv, data.getCover_image_url(), R.drawable.default_img_rectangle);
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "" + id converts the numeric id into the string form that the detail screen is
                // given.
                FeedUseCaseDetailActivity.jump(holder.getContext(), "" + data.getId());

            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_designer_derails;
    }
}
