/*
 * Shows a row of topic titles as clickable tags and opens the details screen of the topic whose
 * title is tapped. setTags copies the titles of the given topics into tags and keeps the topics in
 * mtopics. bind puts that same whole tag list into each item, whatever its Topic, and getTagid
 * maps a tapped title back to an id.
 */
package com.telravo.chinesehome.inspiration.adapter;

import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.inspiration.activity.TopicDetailsActivity;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.widget.view.GroupTagView;
import com.telravo.chinesehome.library.domain.inspiration.bean.Topic;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门话题适配器
 */
public class TopicFlowAdapter extends BaseVLayoutAdapter<Topic> {

     
    private ArrayList<String> tags=new ArrayList<>();//标签
    /**
     * Kept alongside tags so a tapped title can be turned back into its topic id.
     */
    private List<Topic> mtopics;//所有标签
    @Override
    protected void bind(final DefaultViewHolder holder, final Topic data, int position) {
        super.bind(holder, data, position);
         
        GroupTagView tagView=(GroupTagView)holder.findView(R.id.item_topic_tag);
        // An empty tag list hides the tag view instead of showing an empty row.
        if (tags!=null&&tags.size()>0){
            tagView.setVisibility(View.VISIBLE);
            tagView.setTags(tags);
        }else {
            tagView.setVisibility(View.GONE);
        }

        tagView.setOntagClickListener(new GroupTagView.OntagClickListener() {
            @Override
            public void onClick(String tag) {
                int id=getTagid(tag);
                // An id of 0 means no topic had that title, so nothing opens; a topic whose own id
                // is 0 or negative cannot be opened either.
                if (id>0){
                    //进入话题详情
                    TopicDetailsActivity.jump(holder.getContext(),id);
                }
            }
        });
          

    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_topicflow;
    }

    public void setTags(List<Topic> topics){
        mtopics=topics;
        tags.clear();
        for (int i=0;i<mtopics.size();i++){
            tags.add(mtopics.get(i).getTitle());
        }
    }

    /**
     * 获取标签id
     */
    private int getTagid(String text){
        int id=0;
        // Returns the first match, so with two topics both titled "A" with ids 3 and 7, a tap on
        // "A" yields 3.
        for (Topic tag:mtopics){
            if (text.equals(tag.getTitle())){
                id=tag.getId();
                break;
            }
        }

        return id;
    }
}
