/*
 * Renders a list that mixes three kinds of SpecialTopic items, each carrying a feed case, a topic
 * or an article chosen by its type code. getInflateLayoutId and bind switch on the same getType
 * value, so the layout picked for a row matches the binder that fills it. Each binder also wires a
 * click that opens the matching detail screen.
 */
package com.telravo.chinesehome.home.adapter;

import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.home.activity.ArticleDetailActivity;
import com.telravo.chinesehome.inspiration.activity.FeedUseCaseDetailActivity;
import com.telravo.chinesehome.inspiration.activity.TopicDetailsActivity;
import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.domain.home.bean.Artical;
import com.telravo.chinesehome.library.domain.home.bean.Feed;
import com.telravo.chinesehome.library.domain.home.bean.SpecialTopic;
import com.telravo.chinesehome.library.domain.inspiration.bean.Topic;

public class SpecialTopicAdapter extends BaseAdapterPro<SpecialTopic> {

    @Override
    protected void bind(final DefaultViewHolder holder, final SpecialTopic data, int position) {
        int type = data.getType();
        // Type 1 reads getFeed, 2 reads getTopic and 3 reads getArtical; any other value matches
        // no case, so nothing is bound to the row.
        switch (type) {
            case 1:
                bindUseCase(holder, data.getFeed());
                break;
            case 2:
                bindTopic(holder, data.getTopic());
                break;
            case 3:
                bindArtical(holder, data.getArtical());
                break;
        }
    }

    private void bindUseCase(final DefaultViewHolder holder, final Feed feed) {
        holder.loadImage(R.id.img_content, feed.getCover_image_url(), R.drawable.default_special_topic_img);
        // Prefixing with an empty string turns a null name into the text "null" rather than
        // passing null to setText; the same holds for the style and house type below.
        holder.setText(R.id.tv_content, "" + feed.getCase_name());
        holder.setText(R.id.tv_design_type, "" + feed.getDesign_style_name());
        // The area is joined with the unit, so an area of 90 shows as "90m²".
        holder.setText(R.id.tv_house_area, feed.getArea() + "m²");
        holder.setText(R.id.tv_house_type, "" + feed.getHouse_type_name());
        holder.setText(R.id.tv_price, feed.getPrice());

        // The click goes on the item view itself and passes the feed id to the case detail screen.
        holder.itemView.setOnClickListener(v -> FeedUseCaseDetailActivity.jump(holder.getContext(), feed.getId()));
    }

    private void bindArtical(final DefaultViewHolder holder, final Artical artical) {
        holder.loadImage(R.id.img_content, artical.getMain_pic(), R.drawable.default_special_topic_img);
        // Opens the article detail screen, with the numeric id turned into a string first.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //start article detail
                ArticleDetailActivity.jump(holder.getContext(),  "" + artical.getId());
            }
        });
        holder.setText(R.id.tv_title, artical.getTitle());
        holder.setText(R.id.tv_content, artical.getDescription());
        // A view count of 300 shows as "阅读数 300".
        holder.setText(R.id.tv_page_views, "阅读数 " + artical.getPage_views());
    }

    private void bindTopic(DefaultViewHolder holder, final Topic topic) {
        holder.loadImage(R.id.img_content, topic.getCover_image_url(), R.drawable.default_special_topic_img);
        holder.setText(R.id.tv_title, topic.getTitle());
        holder.setText(R.id.tv_content, topic.getBrief());
        // A participant count of 12 shows as "已有12人参加".
        holder.setText(R.id.tv_user_num, "已有" + topic.getUser_show_count() + "人参加");
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicDetailsActivity.jump(holder.getContext(), topic.getId());
            }
        });
    }

    @Override
    protected int getInflateLayoutId(int position) {
        SpecialTopic specialTopic = getData(position);
        // Types other than 1 and 3, including 2, use the topic layout, so these codes must stay
        // aligned with the cases in bind.
        switch (specialTopic.getType()) {
            case 1:
                return R.layout.adapter_special_topic_feed_item;
            case 3:
                return R.layout.adapter_special_topic_artical_item;
            default:
                return R.layout.adapter_special_topic_topic_item;
        }
    }
}
