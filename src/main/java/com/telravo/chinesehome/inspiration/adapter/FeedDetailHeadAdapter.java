/*
 * Binds a case's detail page as a list whose first item is a case summary header and whose other
 * items are image rows. bind branches on the item's isHeader flag: header items fill the optional
 * company block and the case facts, and other items fill a location title, image and description.
 * getItemViewType picks the layout by position alone, so the data list must put its header item at
 * index 0 for layout and binding to match. Tapping an image row opens the image viewer over all
 * non-header items, starting at the tapped one.
 */
package com.telravo.chinesehome.inspiration.adapter;

import android.os.Bundle;
import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.activity.CompanyHomeActivity;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.controller.activity.NormalImageDetailActivity;
import com.telravo.chinesehome.library.base.controller.activity.Point;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.widget.interfaces.NineImageUrl;
import com.telravo.chinesehome.library.base.widget.view.ScaleImageView;
import com.telravo.chinesehome.library.domain.inspiration.bean.FeedImage;
import com.telravo.chinesehome.library.domain.inspiration.bean.FeedUsecaseDetail;

import java.util.ArrayList;

public class FeedDetailHeadAdapter extends BaseVLayoutAdapter<FeedImage> {

    /**
     * Grid positions written by calculateCellPoint, one Point per image in order.
     */
    protected ArrayList<Point> mPoints;

    @Override
    protected void bind(DefaultViewHolder holder, final FeedImage data, int position) {
        super.bind(holder, data, position);

        //first item is header
        if (data.isHeader()) {
            final FeedUsecaseDetail detail = data.getFeedUsecaseDetail();

            // The company block is hidden explicitly in the other branch, so a reused holder never
            // keeps a previous company's block.
            if (detail.isCompany()) {
                holder.setVisiable(R.id.rl_company_root, View.VISIBLE);

                holder.setOnClickListener(R.id.rl_company_root, v -> {
                    // is_show is read from the header FeedImage, not from the detail; a value of 0
                    // shows the offline toast instead of opening the shop page.
                    if (data.getIs_show() == 0) {
                        HmUtil.showToast("店铺已下线");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("shop_id", detail.getShop_id());
                        Navigator.DEFAULT.navigate(holder.getContext(), bundle, CompanyHomeActivity.class);
                    }
                });
                holder.loadImage(R.id.house_head_iv, detail.getHead_image());
                // Concatenating with "" turns a null shop name into the text "null" instead of
                // passing null to setText.
                holder.setText(R.id.tv_decorate_company_name, "" + detail.getShop_name());
            } else {
                holder.setVisiable(R.id.rl_company_root, View.GONE);
            }

            holder.setText(R.id.tv_case_title, detail.getCase_name());
            holder.setText(R.id.tv_house_style, "" + detail.getDesign_style_name());
            holder.setText(R.id.tv_house_type, "" + detail.getHouse_type_name());
            holder.setText(R.id.tv_house_area, detail.getArea() + "m²");

            // Price is scaled to units of ten thousand and shown with one decimal, e.g. 125000
            // gives 12.5 and the text "12.5万".
            double price = detail.getPrice() / 10000d;
            holder.setText(R.id.tv_house_budget, String.format("%.1f万", price));

        } else {
            // Only items flagged need_title show their parent name; the rest hide it so reused
            // rows drop an old title.
            if (data.isNeed_title()) {
                holder.setText(R.id.house_location_name, data.getParent_name());
                holder.setVisiable(R.id.house_location_name, View.VISIBLE);
            } else {
                holder.setVisiable(R.id.house_location_name, View.GONE);
            }

            holder.loadImage(R.id.house_content_iv,
                    data.getImage_url(),
                    data.getWidth(),
                    data.getHeight());

            holder.setText(R.id.house_content_tv, data.getDescription());

            ScaleImageView iv = (ScaleImageView) holder.findView(R.id.house_content_iv);


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The header is left out, so viewer indices run over image rows only: with the
                    // header at adapter position 0, the item at position 3 opens at index 2.
                    ArrayList<NineImageUrl> images = new ArrayList<NineImageUrl>();
                    for (FeedImage image : getDataList()) {
                        if (!image.isHeader()) {
                            images.add(image);
                        }
                    }
                    NormalImageDetailActivity.jump(holder.getContext(), images, images.indexOf(data));
                }
            });
        }

    }

    /**
     * Places each image in a three-column grid by index, e.g. index 4 gives column 1, row 1. An
     * empty list gives an empty mPoints rather than null.
     */
    private void calculateCellPoint(ArrayList<NineImageUrl> images) {
        int count = images.size();
        if (count > 0) {
            mPoints = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                Point point = new Point();
                point.column = i % 3;
                point.row = i / 3;
                mPoints.add(point);
            }
        } else {
            mPoints = new ArrayList<>();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 always uses the header layout, whatever the item's isHeader flag says.
        return position == 0 ? R.layout.feed_detail_head_item : R.layout.item_house_content;
    }
}
