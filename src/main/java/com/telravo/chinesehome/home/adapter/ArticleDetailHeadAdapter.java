/*
 * Binds an article into the head item of the article detail list: the title, the view count, an
 * optional main picture, an optional summary, and an HTML body that HtmlText renders into a
 * TextView. Images inside the body are fetched by Glide as bitmaps and handed back through the
 * loader's callback, capped at the screen width minus the base padding on both sides. Links in the
 * body open an in-app web page through Navigator. getItemViewType returns the layout id, so every
 * head item shares one view type.
 */
package com.telravo.chinesehome.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.controller.activity.WebViewActivity;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.htmltext.HtmlImageLoader;
import com.telravo.chinesehome.library.base.util.htmltext.HtmlText;
import com.telravo.chinesehome.library.base.util.htmltext.OnTagClickListener;
import com.telravo.chinesehome.library.domain.home.bean.Artical;

import java.util.List;

/**
 * 文章详情头部: 标题、阅读数、头图、摘要, 正文是 HTML, 图文混排显示
 */
public class ArticleDetailHeadAdapter extends BaseVLayoutAdapter<Artical> {

    @Override
    protected void bind(DefaultViewHolder holder, Artical data, int position) {
        super.bind(holder, data, position);
        holder.setText(R.id.tv_title, data.getTitle());
        // The count is appended as the getter returns it, so a count of 120 shows as "阅读数 120".
        holder.setText(R.id.tv_page_views, "阅读数 " + data.getPage_views());

        // The image is set VISIBLE again in the else branch because a recycled holder may still
        // carry GONE from an earlier article without a picture.
        if (TextUtils.isEmpty(data.getMain_pic())) {
            holder.setVisiable(R.id.img_content, View.GONE);
        } else {
            holder.setVisiable(R.id.img_content, View.VISIBLE);
            holder.loadImage(R.id.img_content, data.getMain_pic(), R.drawable.default_img_rectangle);
        }

        // Same show or hide rule as the picture: an empty or null description hides the view,
        // otherwise it is shown again and filled.
        if (TextUtils.isEmpty(data.getDescription())) {
            holder.setVisiable(R.id.tv_description, View.GONE);
        } else {
            holder.setVisiable(R.id.tv_description, View.VISIBLE);
            holder.setText(R.id.tv_description, data.getDescription());
        }

        final TextView tv_content = (TextView) holder.findView(R.id.tv_content);
        final Context context = holder.getContext();
        // Without LinkMovementMethod the link spans in the body would not respond to taps, so
        // onLinkClick would never be reached.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        // A null body is passed on as an empty string.
        HtmlText.from(data.getContent() == null ? "" : data.getContent()).setImageLoader(new HtmlImageLoader() {
            @Override
            public void loadImage(String url, final Callback callback) {
                // Each body image is loaded as a Bitmap, and both success and failure are reported
                // to the callback that HtmlText supplied.
                Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        callback.onLoadComplete(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        callback.onLoadFailed();
                    }
                });
            }

            @Override
            public int getMaxWidth() {
                // 正文图片最宽为文字区域宽度(屏幕宽减去左右留白)
                int width = context.getResources().getDisplayMetrics().widthPixels;
                // Example: a 1080 px wide screen with a base padding of 32 px gives 1080 - 64 =
                // 1016 px as the widest body image.
                int padding = context.getResources().getDimensionPixelSize(R.dimen.base_padding);
                return width - padding * 2;
            }

            @Override
            public Drawable getDefaultDrawable() {
                // The same rectangle placeholder serves as both the loading image and the error
                // image.
                return context.getResources().getDrawable(R.drawable.default_img_rectangle);
            }

            @Override
            public Drawable getErrorDrawable() {
                return context.getResources().getDrawable(R.drawable.default_img_rectangle);
            }

            @Override
            public boolean fitWidth() {
                return true;
            }
        }).setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onImageClick(Context context, List<String> imageUrlList, int position) {
            }

            // The context used here is the one passed in with the click, and the web page title is
            // left empty.
            @Override
            public void onLinkClick(Context context, String url) {
                // 正文里的链接在应用内网页打开
                Navigator.DEFAULT.navigate(context, WebViewActivity.buildIntent(context, "", url));
            }
        }).into(tv_content);
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id doubles as the view type, so all head items share one type and
        // one inflated layout.
        return R.layout.adapter_article_detail_head_item;
    }
}
