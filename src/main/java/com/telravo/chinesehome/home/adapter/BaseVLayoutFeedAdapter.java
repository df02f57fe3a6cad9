/*
 * Lays feed items out in a two-column staggered grid for a vlayout list, choosing per item between
 * an advertisement layout and a plain feed card by isAdvertisement. getItemViewType returns the
 * layout resource itself as the view type, and bind sends each item to the matching binder. Each
 * binder sizes the image to the picture's aspect ratio and attaches a tap handler that subclasses
 * can change through the two click hooks.
 */
package com.telravo.chinesehome.home.adapter;

import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.blankj.utilcode.util.ScreenUtils;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.inspiration.activity.FeedUseCaseDetailActivity;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.widget.view.ScaleImageView;
import com.telravo.chinesehome.library.base.widget.view.TopHalfRoundScaleImageView;
import com.telravo.chinesehome.library.domain.home.bean.Feed;

/**
 * Feed 流基类
 *
 */

public class BaseVLayoutFeedAdapter<T extends Feed> extends BaseVLayoutAdapter<T> {

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Two columns, matching the half-screen width used when computing image scales.
        return new StaggeredGridLayoutHelper(2);
    }

    @Override
    protected void bind(final DefaultViewHolder holder, final T item, int position) {
        super.bind(holder, item, position);
        // This uses the same test as getItemViewType, so each item is bound against the layout
        // chosen for it.
        if (item.isAdvertisement()) {
            bindAdvertisment(holder, item);
        } else {
            bindFeed(holder, item);
        }
    }

    protected void bindFeed(final DefaultViewHolder holder, final T item) {
        holder.setText(R.id.tv_content, item.getCase_name());

        TopHalfRoundScaleImageView imageView = (TopHalfRoundScaleImageView) holder.findView(R.id.img_content);

        // This guards against dividing by zero; items without dimensions show as a square.
        if (item.getWidth() != 0 && item.getHeight() != 0) {
            int width = ScreenUtils.getScreenWidth() / 2;
            // Example: a 720-wide screen gives width 360; a 300x200 image gives height 360*200/300
            // = 240 and a scale of about 0.67.
            int height = (width * item.getHeight()) / item.getWidth();

            imageView.setScale(((float) height) / width);
        } else {
            imageView.setScale(1.0f);
        }

        GlideUtil.loadImage(imageView, item.getImage_url());

        ImageView authorImage = (ImageView) holder.findView(R.id.img_author);
        GlideUtil.loadImage(authorImage, item.getHead_image(),R.drawable.default_head_img);
        holder.setText(R.id.tv_author_name, item.getAuth_name());
        holder.setText(R.id.tv_star_num, "" + item.getCollected_num());

        holder.itemView.setOnClickListener(view -> onFeedItemClick(holder,item));

    }

    /**
     * By default a tap opens the use-case detail screen with the item's id; override this to send
     * feeds elsewhere.
     */
    protected void onFeedItemClick(final DefaultViewHolder holder, final T item){
        FeedUseCaseDetailActivity.jump(holder.getContext(), item.getId());
    }

    /**
     * Same default as the feed tap, but a separate hook lets subclasses route advertisement taps
     * on their own.
     */
    protected void onAdvertismentItemClick(final DefaultViewHolder holder, final T item){
        FeedUseCaseDetailActivity.jump(holder.getContext(), item.getId());
    }

    protected void bindAdvertisment(final DefaultViewHolder holder, final T item) {
        ScaleImageView imageView = (ScaleImageView) holder.findView(R.id.img_content);

        if (item.getWidth() != 0 && item.getHeight() != 0) {
            int width = ScreenUtils.getScreenWidth() / 2;
            int height = (width * item.getHeight()) / item.getWidth();

            imageView.setScale(((float) height) / width);
        } else {
            imageView.setScale(1.0f);
        }

        GlideUtil.loadImage(imageView, item.getAdvertisement().getBanner_img());

        holder.itemView.setOnClickListener(view -> onAdvertismentItemClick(holder,item));
    }

    @Override
    public int getItemViewType(int position) {
        T feed = getData(position);
        // The layout id doubles as the view type, so no separate type constants are needed.
        return feed.isAdvertisement() ? R.layout.adapter_feed_item_for_advertisement : R.layout.adapter_home_feed_without_cardview_item;
    }
}
