/*
 * Binds diary cards with an essence badge, title, author name, relative post time, read count,
 * avatar and cover image. The avatar and the name each open the author's home page with the
 * diary's user id, avatar and name. A tap elsewhere on the card opens the diary details by id.
 */
package com.telravo.chinesehome.inspiration.adapter;

import android.view.View;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.helper.OpenUserHomeHelper;
import com.telravo.chinesehome.inspiration.activity.HouseDiaryDetailsActivity;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.domain.inspiration.bean.HouseDiary;

import de.hdodenhof.circleimageview.CircleImageView;

public class HouseDiaryAdapter extends BaseVLayoutAdapter<HouseDiary> {

    @Override
    protected void bind(DefaultViewHolder holder, final HouseDiary data, int position) {
        super.bind(holder, data, position);

        // Only an is_essence of exactly 1 shows the badge; any other value hides it.
        if (data.getIs_essence() == 1) {
            holder.setVisiable(R.id.item_essence_tv, View.VISIBLE);
        } else {
            holder.setVisiable(R.id.item_essence_tv, View.GONE);
        }

        TextView name_tv = (TextView) holder.findView(R.id.user_name_tv);
        holder.setText(R.id.tv_content, data.getTitle());
        name_tv.setText(data.getAuth_name());

        // The relative time is computed from the current clock on each bind, so the same diary can
        // show different text when it is bound again later.
        String time = HmUtil.timeDifferenceReturnHour(System.currentTimeMillis(), data.getCreate_time());
        holder.setText(R.id.user_time_tv, time);
        // A trailing space is appended after the read count.
        holder.setText(R.id.diary_read_quantity, data.getClicks() + " ");

        String head_url = data.getHead_image();
        CircleImageView heada_img = (CircleImageView) holder.findView(R.id.user_head_iv);
        GlideUtil.loadImage(heada_img, head_url, R.drawable.default_head_img);

        // Avatar and name share the same target; mContext comes from the base adapter.
        holder.setOnClickListener(heada_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenUserHomeHelper.navigate(mContext, data.getUser_id(), data.getHead_image(), data.getAuth_name());
            }
        });


        holder.setOnClickListener(name_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenUserHomeHelper.navigate(mContext, data.getUser_id(), data.getHead_image(), data.getAuth_name());
            }
        });

        String imgurl = data.getImage_url();

        holder.loadImage(R.id.img_content_iv, imgurl, R.drawable.default_img_rectangle);


        // Taps on the avatar or name are taken by their own listeners, so this card-wide listener
        // handles the rest of the card.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HouseDiaryDetailsActivity.jump(holder.getContext(), data.getId());
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_house_diary_pro;
    }
}
