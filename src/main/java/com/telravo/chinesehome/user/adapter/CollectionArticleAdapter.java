/*
 * Shows a collected article card with its main picture (using a rectangle placeholder), title and
 * description, and opens the article detail screen with the id from c_source_id when tapped. If
 * the item is null, every step after the base bind is skipped, including the click listener.
 */
package com.telravo.chinesehome.user.adapter;

import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.home.activity.ArticleDetailActivity;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.domain.home.bean.Artical;

public class CollectionArticleAdapter extends BaseCollectionAdapter<Artical> {
    @Override
    protected void bind(final DefaultViewHolder holder, final Artical data, int position) {
        super.bind(holder, data, position);
        if (data != null) {
            holder.loadImage(R.id.img_content, data.getMain_pic(), R.drawable.default_img_rectangle);
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArticleDetailActivity.jump(holder.getContext(), data.c_source_id());
                }
            });
            holder.setText(R.id.tv_title, data.getTitle());
            holder.setText(R.id.tv_content, data.getDescription());
        }
    }

    @Override
    protected int getInflateLayoutId(int position) {
        // One layout for every position, shared with the special-topic article list.
        return R.layout.adapter_special_topic_artical_item;
    }
}
