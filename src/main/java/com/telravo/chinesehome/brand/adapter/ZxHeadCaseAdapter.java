/*
 * Binds GalleryCase cards into the feed case layout, with the top section shown on each card. That
 * section carries an optional total count and a view-more link that posts a ShowZxTabEvent with
 * position 1. The card shows cover, name, style, area, house type and price, and tapping it opens
 * FeedUseCaseDetailActivity for that case's id. setItem_count stores a total and rebinds every
 * item so the count label updates.
 */
package com.telravo.chinesehome.brand.adapter;

import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.inspiration.activity.FeedUseCaseDetailActivity;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.event.ShowZxTabEvent;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.domain.brand.bean.GalleryCase;

public class ZxHeadCaseAdapter extends BaseVLayoutAdapter<GalleryCase> {

    /**
     * Starts at zero, and the count label is written only when the value is positive, so zero
     * leaves the label's existing text untouched.
     */
    private int item_count=0;

    public void setItem_count(int item_count) {
        this.item_count = item_count;
        // Rebinds all items so cards already on screen pick up the new count.
        notifyDataSetChanged();
    }

    @Override
    protected void bind(final DefaultViewHolder holder, final GalleryCase data, int position) {
        super.bind(holder, data, position);
        holder.setVisiable(R.id.item_case_top,View.VISIBLE);
        if(item_count>0){
            holder.setText(R.id.item_count_tv,"("+item_count+")");
        }
        holder.setOnClickListener(R.id.view_more_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowZxTabEvent showZxTabEvent=new ShowZxTabEvent();
                showZxTabEvent.position=1;
                HmUtil.sendEvent(showZxTabEvent);
            }
        });
        holder.loadImage(R.id.img_content, data.getCover_image_url(), R.drawable.default_img_rectangle);
        holder.setText(R.id.tv_content, data.getCase_name());
        holder.setText(R.id.tv_design_type, data.getDesign_style_name());
        holder.setText(R.id.tv_house_area, data.getArea() + "m²");
        holder.setText(R.id.tv_house_type, data.getPacket_type_name());
        // Dividing by 10000.0 shows the price in units of 万 with one decimal; a price of 125000
        // gives 12.5 and the text "12.5万".
        double price=data.getPrice() / 10000.0;
        holder.setText(R.id.tv_price,String.format("%.1f万",price));
        // The see icon is hidden on every card this adapter binds.
        holder.setVisiable(R.id.iv_see, View.GONE);

        // The lambda captures the final data for this bind, so each card opens its own case; the
        // id is joined with "" to pass it as a string.
        holder.itemView
                .setOnClickListener(v -> FeedUseCaseDetailActivity.jump(holder.getContext(), data.getId() + ""));
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.adapter_feed_usecase_list_item;
    }

}
