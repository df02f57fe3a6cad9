/*
 * Binds a topic header row from literal strings and an empty image URL rather than from the Topic
 * passed in, using item_topic_headview as the layout for every position.
 */
package com.telravo.chinesehome.inspiration.adapter;

import android.widget.ImageView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.domain.inspiration.bean.Topic;

public class TopicDetailsHeadAdapter extends BaseVLayoutAdapter<Topic> {

    @Override
    protected void bind(DefaultViewHolder holder, Topic data, int position) {
        super.bind(holder, data, position);
        // The data argument is not read, so every bound row shows these same four strings whatever
        // Topic it holds.
        holder.setText(R.id.topic_title_tv, "\u5531\u6b4c\u6700\u6cb9\u7684\u4eba");
        holder.setText(R.id.topic_time_tv, "200\u4eba\u53c2\u4e0e");
        holder.setText(R.id.topic_content_tv, "200\u4eba\u53c2\u4e0e");
        holder.setText(R.id.topic_head_way_tv, "\u5148\u4ea4200\u5757");
        String big_url = "";
        GlideUtil.loadImage((ImageView) holder.findView(R.id.topic_img_iv), big_url);
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_topic_headview;
    }
}
