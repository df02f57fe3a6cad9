/*
 * Binds a collected topic row with its title and a participant line built from user_show_count (a
 * count of 12 gives "已有12人参加"), and opens the topic detail screen by topic id when tapped.
 */
package com.telravo.chinesehome.user.adapter;

import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.inspiration.activity.TopicDetailsActivity;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.domain.inspiration.bean.Topic;

public class CollectionITopicAdapter extends BaseCollectionAdapter<Topic> {
    @Override
    protected void bind(DefaultViewHolder holder, final Topic data, int position) {
        super.bind(holder, data, position);
        final Topic topic = data;
        holder.setText(R.id.tv_tag_title, topic.getTitle());
        holder.setText(R.id.tv_tag_num, "已有" + topic.getUser_show_count() + "人参加");
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicDetailsActivity.jump(holder.getContext(), topic.getId());
            }
        });
    }

    @Override
    protected int getInflateLayoutId(int position) {
        // A single layout for every row of this list.
        return R.layout.adapter_collection_itopic_item;
    }
}
