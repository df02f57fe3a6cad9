/*
 * Binds a collected house diary card with its title, author name and creation time. The click
 * count is followed by a space, the author avatar is loaded through GlideUtil with a default head
 * image, and the cover uses a rectangle placeholder. Tapping the card opens the diary detail
 * screen. bind delegates all of this to bindFeed after the base bind.
 */
package com.telravo.chinesehome.user.adapter;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.inspiration.activity.HouseDiaryDetailsActivity;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.domain.home.bean.Feed;

public class CollectionlAllWhiteHouseAdapter extends BaseCollectionAdapter<Feed> {
    @Override
    protected void bind(DefaultViewHolder holder, Feed data, int position) {
        super.bind(holder, data, position);
        bindFeed(holder,data,position);
    }
    private void bindFeed(DefaultViewHolder holder, Feed item, int position) {
        holder.setText(R.id.tv_content,item.getTitle());
        holder.setText(R.id.user_name_tv,item.getAuth_name());
        // create_time is handed to TimeUtils.millis2String, which treats it as epoch milliseconds
        // and formats it into display text.
        holder.setText(R.id.user_time_tv,TimeUtils.millis2String(item.getCreate_time()));
        holder.setText(R.id.diary_read_quantity,item.getClicks() + " ");
        String head_url = item.getHead_image();
        // The avatar is loaded directly through GlideUtil on the found ImageView with a
        // head-shaped default, while the cover below uses the holder's loader with a rectangle
        // default.
        GlideUtil.loadImage((ImageView) holder.findView(R.id.user_head_iv),head_url, R.drawable.default_head_img);
        String imgurl = item.getImage_url();
        holder.loadImage(R.id.img_content_iv,imgurl, R.drawable.default_img_rectangle);
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HouseDiaryDetailsActivity.jump(holder.getContext(), Integer.valueOf(item.getId()));
            }
        });
    }
    @Override
    protected int getInflateLayoutId(int position) {
        // Every row uses the house diary layout.
        return R.layout.item_house_diary_pro;
    }
}
