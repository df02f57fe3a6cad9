/*
 * Binds a feed list in which each Feed is either an advertisement or a regular post. The layout is
 * chosen per position from isAdvertisement, and bind sends the row to the matching method. Post
 * rows build their text from tags plus the title, case name or description, depending on
 * setTitleAsContent. They size the cover from the item's width and height, and wire a star toggle
 * that changes the Feed and the row only after the server call succeeds. Row clicks go through
 * onFeedItemClick or onAdvertismentItemClick, which subclasses can override.
 */
package com.telravo.chinesehome.inspiration.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.helper.FeedNavigationHelper;
import com.telravo.chinesehome.helper.OperateNavigationHelper;
import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.base.widget.view.ScaleImageView;
import com.telravo.chinesehome.library.base.widget.view.TopHalfRoundScaleImageView;
import com.telravo.chinesehome.library.domain.home.bean.Feed;
import com.telravo.chinesehome.manager.StarManager;

import java.util.List;

public class InspirationFilterListAdapterPro extends BaseAdapterPro<Feed> {
    /**
     * When true, rows show the title; when false, type 1 rows show the case name and other rows
     * the description. The setter does not refresh rows that are already bound.
     */
    private boolean setTitleAsContent = false;

    @Override
    protected void bind(DefaultViewHolder holder, Feed item, int position) {
        if (item.isAdvertisement()) {
            bindAdvertisment(holder, item);
        } else {
            bindFeed(holder, item, position);
        }

    }

    public boolean isSetTitleAsContent() {
        return setTitleAsContent;
    }

    public void setSetTitleAsContent(boolean setTitleAsContent) {
        this.setTitleAsContent = setTitleAsContent;
    }

    @Override
    protected int getInflateLayoutId(int position) {
        Feed feed = getData(position);
        // Must agree with bind: ad rows need the ad layout, and post rows need the layout whose
        // img_content bindFeed casts to TopHalfRoundScaleImageView.
        return feed.isAdvertisement() ? R.layout.adapter_feed_item_for_advertisement : R.layout.adapter_home_feed_without_cardview_item;
    }

    protected void bindFeed(DefaultViewHolder holder, Feed item, int position) {
        // Type 1 rows get plain text with no tag styling, and the text view is hidden when the
        // chosen field is empty.
        if (item.getType_id() == 1) {// 案例
            if (setTitleAsContent) {
                if (!TextUtils.isEmpty(item.getTitle())) {
                    holder.setText(R.id.tv_content, item.getTitle());
                    holder.setVisiable(R.id.tv_content, View.VISIBLE);
                } else {
                    holder.setVisiable(R.id.tv_content, View.GONE);
                }
            } else {
                if (!TextUtils.isEmpty(item.getCase_name())) {
                    holder.setText(R.id.tv_content, item.getCase_name());
                    holder.setVisiable(R.id.tv_content, View.VISIBLE);
                } else {
                    holder.setVisiable(R.id.tv_content, View.GONE);
                }
            }
        } else {
            String content;
            if (setTitleAsContent) {
                content = item.getTitle();
            } else {
                content = item.getDescription();
            }
            final TextView tv_content = (TextView) holder.findView(R.id.tv_content);
            List<String> tag_list = item.getTagList();
            //将Title和标签结合
            if (TextUtils.isEmpty(content) && (tag_list == null || tag_list.size() <= 0)) {
                holder.setVisiable(R.id.tv_content, View.GONE);
            } else {
                holder.setVisiable(R.id.tv_content, View.VISIBLE);
            }
            // Tags come first, joined with no separator, and the text follows. For example, tags
            // [ab, cde] and text xy give abcdexy; the loop below greys [0,2) and [2,5), and xy
            // keeps the default color.
            if (tag_list != null && tag_list.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (String s : tag_list) {
                    sb.append(s + "");
                }
                if (!TextUtils.isEmpty(content)) {
                    sb.append(content);
                }

                content = sb.toString();
                final SpannableString topicText = new SpannableString(content);
                int start = 0;
                for (String s : tag_list) {
                    int end = (start) + s.length();
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#AAAAAA"));
                    topicText.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    start = end;
                }
                tv_content.setText(topicText);
                tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                // Without tags the field is set directly, so an empty one stays hidden by the
                // check above.
                holder.setText(R.id.tv_content, setTitleAsContent ? item.getTitle() : item.getDescription());
            }
        }
        holder.setVisiable(R.id.tv_essence, item.isEssience() ? View.VISIBLE : View.GONE);
        // The count badge shows only for type 1 rows with a positive count, but its text is set on
        // every row.
        if (item.getType_id() == 1) {
            if (item.getNum_count() > 0) {
                holder.setVisiable(R.id.tv_img_count, View.VISIBLE);
            } else {
                holder.setVisiable(R.id.tv_img_count, View.GONE);
            }
        } else {
            holder.setVisiable(R.id.tv_img_count, View.GONE);
        }
        holder.setText(R.id.tv_img_count, item.getNum_count() + "");
        TopHalfRoundScaleImageView scaleImageView = (TopHalfRoundScaleImageView) holder.findView(R.id.img_content);
        // The placeholder background cycles through randomColorArray by position modulo its
        // length, and is seen until the image covers it.
        scaleImageView.setBackground(holder.itemView.getContext().getResources().getDrawable(randomColorArray[position % randomColorArray.length]));
        // Scale is height over width at half the screen width. For example, a 1080 px screen and
        // an 800x1200 item give imageWidth 540 and imageHeight 1200*540/800 = 810, so the scale is
        // 1.5. Integer division drops fractions before the float divide.
        if (item.getWidth() != 0 && item.getHeight() != 0) {
            int imageWidth = ScreenUtils.getScreenWidth() / 2;
            int imageHeight = item.getHeight() * imageWidth / item.getWidth();
            scaleImageView.setScale((float) imageHeight / imageWidth);
        } else {
            scaleImageView.setScale(1.0f);
        }
        String imageUrl = item.getImage_url();
        // An empty URL shows a local default drawable; otherwise the item's width and height are
        // passed along to getThumbImageUrl.
        if (TextUtils.isEmpty(imageUrl)) {
            scaleImageView.setImageResource(R.drawable.default_img_square_big);
        } else {
            holder.loadImage(R.id.img_content, HmUtil.getThumbImageUrl(imageUrl, item.getWidth(), item.getHeight()));
        }

        ImageView authorImage = (ImageView) holder.findView(R.id.img_author);
        GlideUtil.loadImage(authorImage, HmUtil.getUserHeadImageUrl(item.getHead_image()), R.drawable.default_head_img);
        holder.setText(R.id.tv_author_name, item.getAuth_name() + "");
        holder.setText(R.id.tv_star_num, item.getPraise_num() + "");
        holder.setImageSrc(R.id.img_star, item.praised() ? R.drawable.ic_star_h : R.drawable.ic_star);
        View star_root = (View) holder.findView(R.id.star_root);

        // The request asks for the opposite of the current praised state, and only onSuccess flips
        // is_praise and the count, so a failed call leaves the Feed and row unchanged. The Feed
        // object itself is changed, so a later rebind shows the new count.
        RxViewUtil.setClick(star_root, v -> StarManager.starOrCancel(holder.getContext(), item.getId(), getStarTypeId(item), !item.praised(), new ApiHelper.OnFetchListener() {
            @Override
            public void onSuccess(BaseBeanWrap data) {
                if (item.praised()) {
                    item.setIs_praise(0);
                    item.setPraise_num(item.getPraise_num() - 1);
                    holder.setImageSrc(R.id.img_star, R.drawable.ic_star);
                    holder.setText(R.id.tv_star_num, item.getPraise_num() + "");
                } else {
                    item.setIs_praise(1);
                    item.setPraise_num(item.getPraise_num() + 1);
                    holder.setImageSrc(R.id.img_star, R.drawable.ic_star_h);
                    holder.setText(R.id.tv_star_num, item.getPraise_num() + "");
                }
            }
        }));
        holder.itemView.setOnClickListener(view -> onFeedItemClick(holder, item));
    }

    private int getStarTypeId(Feed feed) {
        // Type 1 maps to 12, type 4 to 15 and every other type to 14; the value goes to
        // StarManager as the star type.
        return feed.getType_id() == 1 ? 12 : feed.getType_id() == 4 ? 15 : 14;
    }

    protected void onFeedItemClick(DefaultViewHolder holder, Feed item) {
        //跳转到详情页面
        FeedNavigationHelper.navigate(holder.getContext(), item);
    }

    protected void onAdvertismentItemClick(DefaultViewHolder holder, Feed item) {
        OperateNavigationHelper.navigate(holder.getContext(), item.getAdvertisement());
    }

    /**
     * Ad rows use the same half-screen scale rule as posts but fall back to 1.3 instead of 1.0.
     * They load the banner from the attached advertisement, which must be non-null here.
     */
    protected void bindAdvertisment(DefaultViewHolder holder, Feed item) {
        ScaleImageView scaleImageView = (ScaleImageView) holder.findView(R.id.img_content);

        if (item.getWidth() != 0 && item.getHeight() != 0) {
            int imageWidth = ScreenUtils.getScreenWidth() / 2;
            int imageHeight = item.getHeight() * imageWidth / item.getWidth();
            scaleImageView.setScale((float) imageHeight / imageWidth);
        } else {
            scaleImageView.setScale(1.3f);
        }
        GlideUtil.loadImage(scaleImageView, item.getAdvertisement().getBanner_img());
        holder.itemView.setOnClickListener(view -> onAdvertismentItemClick(holder, item));
    }
}
