/*
 * Binds topic search rows, showing the title, a participant count and a top marker; a tap opens
 * the topic's detail screen.
 */
package com.telravo.chinesehome.search.adapter;

import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.inspiration.activity.TopicDetailsActivity;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.domain.inspiration.bean.Topic;

public class TopicSearchAdapter extends BaseVLayoutAdapter<Topic> {

    @Override
    protected void bind(DefaultViewHolder holder, Topic data, int position) {
        super.bind(holder, data, position);
        // Only the first row shows the top tip; setting GONE for every other position keeps
        // recycled rows from carrying it over.
        holder.setVisiable(R.id.tv_top_tip,
                position == 0 ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_content, data.getTitle());
        holder.setText(R.id.tv_right_num, data.getUser_show_count() + "人参加");
        holder.setOnClickListener(v -> TopicDetailsActivity.jump(holder.getContext(),
                data.getId()));
    }

    /**
     * Every position returns the same layout id as its view type, so all rows share one type.
     */
    @Override
    public int getItemViewType(int position) {
        return R.layout.adapter_topic_search_item;
    }
}
