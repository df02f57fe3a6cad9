/*
 * Binds recommended or history topic cards: cover image, participant count, a button and an avatar
 * stack, and opens topic details from either the button or the whole card. The ishostory flag is
 * read at each bind and picks the look. The history look shows a section header on the first card,
 * "点击查看>" and no avatars. The participation look shows "点击参与>" and the avatar stack.
 */
package com.telravo.chinesehome.inspiration.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.inspiration.activity.TopicDetailsActivity;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.widget.pilavert.PileAvertView;
import com.telravo.chinesehome.library.domain.inspiration.bean.Topic;

/**
 * 热门话题 推荐话题适配器
 */
public class TopicHomeAdapter extends BaseVLayoutAdapter<Topic> {

    private boolean ishostory = false;

    /**
     * Only stores the flag; cards already shown keep their look until they are bound again.
     */
    public void setIshostory(boolean ishostory) {
        this.ishostory = ishostory;
    }

    @Override
    protected void bind(final DefaultViewHolder holder, final Topic data, int position) {
        super.bind(holder, data, position);

        final TextView go_tv = (TextView) holder.findView(R.id.go_participate_tv);

        // The section header belongs only to the first card of a history list; other cards hide it
        // so reused views do not keep it.
        if (ishostory && position == 0) {
            holder.setVisiable(R.id.topice_type_rl, View.VISIBLE);
        } else {
            holder.setVisiable(R.id.topice_type_rl, View.GONE);
        }

        if (ishostory) {
            go_tv.setText("点击查看>");
        } else {
            go_tv.setText("点击参与>");

            PileAvertView pileAvertView = (PileAvertView) holder.findView(R.id.pileavert_pv);
            // Avatars are set only when the topic has at least one head image.
            if (data.getUser_head_images() != null && data.getUser_head_images().size() > 0) {
                pileAvertView.setAvertImages(data.getUser_head_images());

            }

        }

        // For example, a count of 12 shows "12人参与".
        holder.setText(R.id.topic_paricipate_numbers, data.getUser_show_count() + "人参与");

        holder.setOnClickListener(go_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入话题详情
                TopicDetailsActivity.jump(holder.getContext(), data.getId());

            }
        });

        String big_url = data.getCover_image_url();
        GlideUtil.loadImageWithRound((ImageView) holder.findView(R.id.topic_img_iv), big_url, R.drawable.default_img_rectangle);

        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入话题详情
                TopicDetailsActivity.jump(holder.getContext(), data.getId());
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_topic_home;
    }


}
