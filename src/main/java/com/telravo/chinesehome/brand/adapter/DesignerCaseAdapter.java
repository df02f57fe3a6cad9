/*
 * Lists a designer's gallery cases in a VLayout section. Each row shows the case name, the price
 * in units of 10,000 (万) and a cover image, and tapping a row opens that case's detail screen by
 * its id.
 */
package com.telravo.chinesehome.brand.adapter;

import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.inspiration.activity.FeedUseCaseDetailActivity;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.domain.brand.bean.GalleryCase;

public class DesignerCaseAdapter extends BaseVLayoutAdapter<GalleryCase> {
    @Override
    protected void bind(DefaultViewHolder holder, final GalleryCase data, int position) {
        super.bind(holder, data, position);
        holder.setText(R.id.gallery_left_tv, data.getCase_name());
        // Dividing by 10000.0 gives a floating result; 123000 becomes 12.3 and reads "12.3万". The
        // double is concatenated unformatted, so 100000 reads "10.0万" and 123456 reads "12.3456万".
        double price = data.getPrice() / 10000.0;
        holder.setText(R.id.gallery_right_tv, price + "万");
        holder.loadImage(R.id.gallery_case_iv, data.getCover_image_url(), R.drawable.default_img_rectangle);
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The case id is turned into a String by prefixing "" before it is passed to the
                // detail screen.
                FeedUseCaseDetailActivity.jump(holder.getContext(), "" + data.getId());

            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_designer_case;
    }
}
