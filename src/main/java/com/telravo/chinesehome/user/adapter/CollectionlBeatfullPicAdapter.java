/*
 * Binds one feed card in a two-column image-and-text grid. Each bind first runs the base
 * collection binding, then fills in the cover image, title, author avatar and name, and the star
 * count and icon. It also wires a star button that toggles the praise through StarManager and a
 * whole-card click that navigates to the feed. The Feed object itself holds the star state, so a
 * successful toggle updates it and the row at the same time.
 */
package com.telravo.chinesehome.user.adapter;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.helper.FeedNavigationHelper;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.base.widget.view.TopHalfRoundScaleImageView;
import com.telravo.chinesehome.library.domain.home.bean.Feed;
import com.telravo.chinesehome.manager.StarManager;

/**
 * Desciption : 两个并行的图文界面(css父)adapter
 */

public class CollectionlBeatfullPicAdapter extends BaseCollectionAdapter<Feed> {

  @Override
  protected void bind(DefaultViewHolder holder, Feed data, int position) {
    super.bind(holder, data, position);
    bindFeed(holder, data, position);
  }

  private void bindFeed(DefaultViewHolder holder, final Feed item, int position) {
    holder.setVisiable(R.id.tv_essence, View.GONE);
    holder.setVisiable(R.id.tv_img_count, item.getType_id() == 4 ? View.VISIBLE : View.GONE);

    //TODO 暂时不显示图集数量
    holder.setVisiable(R.id.tv_img_count, View.GONE);

    // The placeholder background comes from the inherited randomColorArray, cycled by position, so
    // neighbouring cards get different colours while the image loads.
    final TopHalfRoundScaleImageView scaleImageView = (TopHalfRoundScaleImageView)
            holder.findView(R.id.img_content);
    //加载占位色
    scaleImageView.setBackground(
            holder.itemView.getContext().getResources()
                    .getDrawable(randomColorArray[position % randomColorArray.length])
    );
    // A missing width or height falls back to a square (scale 1.0), and this also avoids dividing
    // by zero below.
    if (item.getWidth() == 0 || item.getHeight() == 0) {
      scaleImageView.setScale(1.0f);

      GlideUtil.loadImageWithAnimation(scaleImageView, item.getImage_url(), R.drawable
              .default_img_square_big);
    } else {
      // Each column is taken as half the screen width. Example: a 1080 screen gives width 540, and
      // an 800x1200 image gives height 540*1200/800 = 810, so the scale is 1.5. The integer
      // division truncates height before the scale is computed.
      int width = ScreenUtils.getScreenWidth() / 2;
      int height = width * item.getHeight() / item.getWidth();
      float scale = (float) height / width;
      scaleImageView.setScale(scale);
      GlideUtil.loadImageWithAnimation(scaleImageView, item.getImage_url(), R.drawable
              .default_img_square_big);
    }
    // "".equals(null) is false, so a null title reaches the null check and hides the view, just as
    // an empty title does.
    if (!"".equals(item.getTitle()) && item.getTitle() != null) {
      holder.setVisiable(R.id.tv_content,View.VISIBLE);
      holder.setText(R.id.tv_content, item.getTitle());
    }else {
      holder.setVisiable(R.id.tv_content,View.GONE);
    }
    ImageView authorImage = (ImageView) holder.findView(R.id.img_author);
    GlideUtil.loadImage(authorImage, item.getHead_image(), R.drawable
            .default_head_img);
    if (!"".equals(item.getAuth_name()) && item.getAuth_name() != null) {
      holder.setVisiable(R.id.tv_author_name,View.VISIBLE);
      holder.setText(R.id.tv_author_name, item.getAuth_name());
    }else {
      holder.setVisiable(R.id.tv_author_name,View.GONE);
    }

    holder.setText(R.id.tv_star_num, "" + item.getPraise_num());
    holder.setImageSrc(R.id.img_star,
                    item.praised() ? R.drawable.ic_star_h :
                            R.drawable.ic_star);

    View star_root = (View) holder.findView(R.id.star_root);
    // The request asks for the opposite of the current praised state. The local count and icon
    // change only in onSuccess, so a failed request leaves the card as it was.
    RxViewUtil.setClick(star_root, v -> {
      StarManager.starOrCancel(holder.getContext(), item.getId(), getStarTypeId
              (item), !item
              .praised(), new ApiHelper.OnFetchListener() {
        @Override
        public void onSuccess(BaseBeanWrap result) {
          // The branch is chosen by the state before the toggle: a praised item becomes unpraised
          // with the count minus one, and otherwise it becomes praised with the count plus one.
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


    holder.itemView.setOnClickListener(view -> onFeedItemClick(holder, item));

  }

  /**
   * Protected so that subclasses can replace the navigation done when a card is tapped.
   */
  protected void onFeedItemClick(DefaultViewHolder holder, Feed item) {

    FeedNavigationHelper.navigate(holder.getContext(), item);
  }

  @Override
  protected int getInflateLayoutId(int postion) {
    return R.layout.adapter_home_feed_without_cardview_item;
  }

  /**
   * Maps type_id 1 to 12, 4 to 15 and any other value to 14. This number is the type sent to
   * StarManager with the star request.
   */
  private int getStarTypeId(Feed feed) {
    return (feed.getType_id() == 1 ?
            12 :
            (feed.getType_id() == 4 ?
                    15
                    :
                    14
            )
    );
  }

}
