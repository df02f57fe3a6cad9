/*
 * Binds the topic grid on a personal home page. Every card shows the same author name and avatar,
 * taken from fields set by the host, along with the card's own cover, title and star count. A
 * selection mode shows a checkbox on each card. The checked state is read from a map keyed by item
 * id plus image id, and each check change or select-all is reported to the hosting
 * PersonalHomePageActivity. Star toggling mirrors the collection grid: it goes through StarManager
 * and updates the Feed and the row on success.
 */
package com.telravo.chinesehome.user.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.helper.FeedNavigationHelper;
import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.base.widget.view.TopHalfRoundScaleImageView;
import com.telravo.chinesehome.library.domain.home.bean.Feed;
import com.telravo.chinesehome.manager.StarManager;
import com.telravo.chinesehome.user.activity.PersonalHomePageActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Desciption : 两个并行的图文界面(css父)adapter
 */

public class HomePageTopicAdapter extends BaseAdapterPro<Feed> {
  /**
   * When true, every bound row shows its selection checkbox.
   */
  private boolean showSelect = false;
  /**
   * When true, every bound row is forced checked and is reported to the activity as selected.
   */
  private boolean isSelectAll = false;
  /**
   * Keys are built as item.getId() + item.getImage_id(). This map can be replaced from outside, so
   * the caller and the adapter may share one instance.
   */
  Map<String, Feed> mSelectMap = new HashMap<>();
  private String user_nickname = "";
  private String user_head_url = "";

  /**
   * Both values are applied to every row's author area. Rows bound before this call keep the old
   * values until they are bound again.
   */
  public void setUser_nickname(String user_nickname, String user_head_url) {
    this.user_nickname = user_nickname;
    this.user_head_url = user_head_url;
  }

  @Override
  protected void bind(DefaultViewHolder holder, Feed item, int position) {
    bindFeed(holder, item, position);
  }

  @Override
  protected int getInflateLayoutId(int position) {
    return R.layout.adapter_home_page_topic_without_cardview_item;
  }

  protected void bindFeed(DefaultViewHolder holder, final Feed item, int position) {
    if (!"".equals(item.getMito_title()) && item.getMito_title() != null) {
      holder.setVisiable(R.id.tv_content, View.VISIBLE);
      holder.setText(R.id.tv_content, item.getMito_title());
    } else {
      holder.setVisiable(R.id.tv_content, View.GONE);
    }
    final TopHalfRoundScaleImageView scaleImageView = (TopHalfRoundScaleImageView) holder
            .findView(R.id.img_content);
    //加载占位色
    scaleImageView.setBackground(
            holder.itemView.getContext().getResources()
                    .getDrawable(randomColorArray[position % randomColorArray.length])
    );

    // A zero cover dimension falls back to a square. Otherwise the scale is the column's height
    // over width, e.g. 540 wide and a 600x900 cover gives 540*900/600 = 810, so 1.5.
    if (item.getCover_image_width() == 0 || item.getCover_image_height() == 0) {
      scaleImageView.setScale(1.0f);
    } else {
      int width = ScreenUtils.getScreenWidth() / 2;
      int height = width * item.getCover_image_height() / item.getCover_image_width();
      float scale = (float) height / width;
      scaleImageView.setScale(scale);
    }
    GlideUtil.loadImageWithAnimation(scaleImageView, item.getCover_image_url());
    ImageView authorImage = (ImageView) holder.findView(R.id.img_author);
    GlideUtil.loadImage(authorImage, user_head_url, R.drawable
            .default_head_img);
    holder.setText(R.id.tv_author_name, user_nickname);
    holder.setText(R.id.tv_star_num, "" + item.getPraise_num());
    holder.setImageSrc(R.id.img_star,
            item.getIs_praise() == 1 ? R.drawable.ic_star_h :
                    R.drawable.ic_star);
    final ImageView img_star = (ImageView) holder.findView(R.id.img_star);
    holder.itemView.setOnClickListener(view -> onFeedItemClick(holder, item));
    final CheckBox item_ck_iv = (CheckBox) holder.findView(R.id.item_ck_iv);
    // The checkbox is set on every bind, whether checked or not, so a recycled row never keeps the
    // previous item's check.
    if (mSelectMap.containsKey(item.getId() + item.getImage_id())) {
      item_ck_iv.setChecked(true);
    } else {
      item_ck_iv.setChecked(false);
    }
    // Select-all overrides the map and reports the item on each bind. A row bound twice is
    // therefore reported twice, and the context must be a PersonalHomePageActivity.
    if (isSelectAll) {
      item_ck_iv.setChecked(true);
      ((PersonalHomePageActivity) holder.getContext()).setSelectSelectItem(item);
    }
    if (showSelect) {
      item_ck_iv.setVisibility(View.VISIBLE);
    } else {
      item_ck_iv.setVisibility(View.GONE);
    }
    // The CheckBox has already toggled when onClick runs, so isChecked gives the new state. The
    // adapter's own map is not changed here; the activity owns the selection.
    item_ck_iv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (item_ck_iv.isChecked()) {
          ((PersonalHomePageActivity) holder.getContext()).setSelect(item);
        } else {
          ((PersonalHomePageActivity) holder.getContext()).setUnSelect(item);
        }
      }
    });
    // Only the star icon triggers the toggle here, not a wider star area. onSuccess flips the item
    // based on its state before the request.
    RxViewUtil.setClick(img_star, v -> {
      StarManager.starOrCancel(holder.getContext(), item.getId(), getStarTypeId
              (item), !item
              .praised(), new ApiHelper.OnFetchListener() {
        @Override
        public void onSuccess(BaseBeanWrap result) {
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

  }

  /**
   * Maps type_id 1 to 12, 4 to 15 and anything else to 14 for the StarManager request.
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

  public boolean isShowSelect() {
    return showSelect;
  }

  protected void onFeedItemClick(DefaultViewHolder holder, Feed item) {

    FeedNavigationHelper.navigate(holder.getContext(), item);
  }

  /**
   * Only stores the flag; checkbox visibility changes when rows are next bound.
   */
  public void setShowSelectCheckBox(boolean showSelect) {
    this.showSelect = showSelect;
  }

  /**
   * Replaces the map reference without copying it, so later changes made by the caller show up on
   * the next bind.
   */
  public void setSelectMap(Map<String, Feed> map) {
    mSelectMap = map;
  }


  /**
   * Only stores the flag; rows become checked and are reported when they are next bound.
   */
  public void selectAll(boolean b) {

    this.isSelectAll = b;
  }

  /**
   * Returns the live map instance, not a copy.
   */
  public Map<String, Feed> getmSelectMap() {
    return mSelectMap;
  }
}
