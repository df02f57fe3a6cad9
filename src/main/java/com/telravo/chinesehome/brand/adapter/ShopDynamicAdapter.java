/*
 * Binds feed entries into a two-column staggered grid. Each card shows a name, the first image
 * sized to its aspect ratio over a rotating placeholder background, the author, and a star toggle.
 * Tapping the star asks StarManager to flip the praised state. On success it updates the bound
 * item and the row's views in place. Tapping the card opens the picture detail screen with the
 * item's id and type id.
 */
package com.telravo.chinesehome.brand.adapter;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.blankj.utilcode.util.ScreenUtils;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.inspiration.activity.ShowPictureDetailActivity;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.base.widget.view.TopHalfRoundScaleImageView;
import com.telravo.chinesehome.library.domain.brand.bean.MitoImage;
import com.telravo.chinesehome.library.domain.brand.bean.MitoInfo;
import com.telravo.chinesehome.manager.StarManager;

/**
 * 说明:供应商详情页 -瀑布流对应数据源
 */
public class ShopDynamicAdapter extends BaseVLayoutAdapter<MitoInfo> {

    /**
     * Placeholder backgrounds are cycled by position so neighbouring cards differ in colour while
     * the image loads; position 5 picks index 5 % 4 = 1.
     */
    protected int[] randomColorArray = new int[]{R.drawable.random_color_1_bg, R.drawable.random_color_2_bg,
            R.drawable.random_color_3_bg, R.drawable.random_color_4_bg};

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Two spans with a gap of 10 between items, handed to the vlayout helper.
        return new StaggeredGridLayoutHelper(2, 10);
    }

    @Override
    protected void bind(DefaultViewHolder holder, MitoInfo data, int position) {
        super.bind(holder, data, position);
        bindFeed(holder, data, position);
    }

    protected void bindFeed(final DefaultViewHolder holder, final MitoInfo item, int position) {
        holder.setText(R.id.tv_content, item.getCase_name());

        TopHalfRoundScaleImageView scaleImageView = (TopHalfRoundScaleImageView) holder.findView(R.id.img_content);

        scaleImageView.setBackground(holder.itemView.getContext().getResources()
                .getDrawable(randomColorArray[position % randomColorArray.length]));

        //取第一张图片
        if (item.getImageList() != null && item.getImageList().size() > 0) {
            MitoImage mitoImage = item.getImageList().get(0);

            // A zero width would divide by zero and a zero height would give a flat card, so such
            // images fall back to a square scale of 1.
            if (mitoImage.getWidth() != 0 && mitoImage.getHeight() != 0) {
                int width = ScreenUtils.getScreenWidth() / 2;
                // Height is derived for a card of half the screen width using integer arithmetic.
                // For example, a 1080 screen gives width 540, and an 800x1200 image gives
                // 540*1200/800 = 810, so the scale is 810/540 = 1.5.
                int height = width * mitoImage.getHeight() / mitoImage.getWidth();
                scaleImageView.setScale(height / (float) width);
            } else {
                scaleImageView.setScale(1);
            }

            GlideUtil.loadImageWithAnimation(scaleImageView, mitoImage.getImage_url());
        }

        ImageView authorImage = holder.findView(R.id.img_author);
        GlideUtil.loadImage(authorImage, item.getUser_head_image(), R.drawable.default_head_img);
        // The image count label is always hidden on these cards.
        holder.setVisiable(R.id.tv_img_count, View.GONE);
        holder.setText(R.id.tv_author_name, item.getUser_name());

        holder.setText(R.id.tv_star_num, "" + item.getPraise_num());
        holder.setImageSrc(R.id.img_star, item.praised() ? R.drawable.ic_star_h : R.drawable.ic_star);

        View star_root = holder.findView(R.id.star_root);
        RxViewUtil.setClick(star_root, v -> {
            // The requested state is the inverse of the current one. The item and views change
            // only in onSuccess, so a failed call leaves the card as it was.
            StarManager.starOrCancel(holder.getContext(), item.getId(), getStarTypeId(item), !item.praised(), new ApiHelper.OnFetchListener() {
                @Override
                public void onSuccess(BaseBeanWrap wrap) {
                    // Branches on the state before the toggle: a praised item goes to 0 and loses
                    // one from its count, and an unpraised one goes to 1 and gains one.
                    if (item.praised()) {
                        item.setIs_praise(0);
                        item.setPraise_num(item.getPraise_num() - 1);

                        holder.setImageSrc(R.id.img_star, R.drawable.ic_star);
                        holder.setText(R.id.tv_star_num, "" + item.getPraise_num());

                    } else {
                        item.setIs_praise(1);
                        item.setPraise_num(item.getPraise_num() + 1);

                        holder.setImageSrc(R.id.img_star, R.drawable.ic_star_h);
                        holder.setText(R.id.tv_star_num, "" + item.getPraise_num());
                    }

                }
            });
        });
        holder.itemView.setOnClickListener(view -> {
            onFeedItemClick(holder, item);
        });

    }

    /**
     * Maps the feed type id to the star type sent with the request: 1 gives 12, 4 gives 15, and
     * any other value gives 14.
     */
    private int getStarTypeId(MitoInfo feed) {
        return feed.getType_id() == 1 ? 12 : feed.getType_id() == 4 ? 15 : 14;
    }

    private void onFeedItemClick(DefaultViewHolder holder, MitoInfo item) {
        // The item id is passed for both id arguments, followed by its type id.
        ShowPictureDetailActivity.jump(holder.getContext(),
                item.getId(),
                item.getId(),
                item.getType_id());
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id doubles as the view type, so every row of this adapter uses the
        // same item layout.
        return R.layout.item_dynamic_layout;
    }

}
