/*
 * Shows gallery cases as grid cells. Each cell holds the name, the style with the area in ㎡, the
 * package type with the price in 万 to one decimal, and a cover image. Tapping the cell's
 * item_gallery view opens that case's detail screen by its id.
 */
package com.telravo.chinesehome.brand.adapter;

import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.inspiration.activity.FeedUseCaseDetailActivity;
import com.telravo.chinesehome.library.base.adapter.BaseGridAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.domain.brand.bean.GalleryCase;

public class GalleryCaseAdapter extends BaseGridAdapter<GalleryCase> {
    @Override
    protected void bind(DefaultViewHolder holder, final GalleryCase data, int position) {
        super.bind(holder, data, position);
        holder.setText(R.id.gallery_case_name_tv, data.getCase_name());
        String left_str;
        // A style named "X" with area 90, for example, gives "X  90㎡".
        left_str = data.getDesign_style_name() + "  " + data.getArea() + "㎡";
        holder.setText(R.id.gallery_left_tv, left_str);
        // Floating division turns the raw price into units of 10,000 (万).
        double price = data.getPrice() / 10000.0;
        // %.1f rounds to one decimal place, so 123456 gives 12.3456 and reads "12.3万". It uses the
        // default locale, which may print a comma as the decimal mark.
        String right_str = data.getPacket_type_name() + "  " + String.format("%.1f万", price);
        holder.setText(R.id.gallery_right_tv, right_str);
        holder.loadImage(R.id.gallery_case_iv, data.getCover_image_url(), R.drawable.default_img_rectangle);
        // The click is bound to the item_gallery view rather than to the holder's whole item.
        holder.setOnClickListener(R.id.item_gallery, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedUseCaseDetailActivity.jump(holder.getContext(), "" + data.getId());

            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_gallerycase;
    }
}
