/*
 * Binds image rows with an optional location title, a full-size image and a description led by
 * clickable tags. Each tag is a span that opens the search screen with that tag's text. Tapping
 * the row opens the image viewer over every list item that has a non-empty image url, starting at
 * the tapped item.
 */
package com.telravo.chinesehome.inspiration.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.controller.activity.NormalImageDetailActivity;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.widget.interfaces.NineImageUrl;
import com.telravo.chinesehome.library.base.widget.view.ScaleImageView;
import com.telravo.chinesehome.library.domain.inspiration.bean.FeedImage;
import com.telravo.chinesehome.search.activity.FeedSearchActivity;

import java.util.ArrayList;
import java.util.List;

public class HouseContentAdapter extends BaseVLayoutAdapter<FeedImage> {

    @Override
    protected void bind(DefaultViewHolder holder, final FeedImage data, int position) {
        super.bind(holder, data, position);


        if(data.isNeed_title()){
            holder.setText(R.id.house_location_name, data.getParent_name());
            holder.setVisiable(R.id.house_location_name, View.VISIBLE);
        }else {
            holder.setVisiable(R.id.house_location_name, View.GONE);
        }

        String big_url = data.getImage_url();

        ScaleImageView iv_head = (ScaleImageView) holder.findView(R.id.house_content_iv);

        // The image is loaded at its actual size, with the rectangle placeholder shown until it
        // arrives.
        GlideUtil.loadImageWithActualSize(iv_head, big_url, R.drawable.default_img_rectangle);

        TextView tv_content = (TextView) holder.findView(R.id.house_content_tv);
        String content = HmUtil.getStr(data.getDescription());

        List<String> tagList = data.getTagList();
        // Tags are joined with no separator, then a space and the description follow: tags "ab"
        // and "cde" with description "hi" give "abcde hi".
        if (tagList != null && tagList.size() >0) {

            StringBuilder sb = new StringBuilder();
            for (String item : tagList) {
                sb.append(item);
            }
            content = sb.toString() + " " + content;
            SpannableString topicText = new SpannableString(content);

            // startPos walks the joined tags in the same order they were appended, so the spans
            // line up: "ab" covers 0 to 2 and "cde" covers 2 to 5, and the space at 5 gets no
            // span.
            int startPos = 0;
            for (String item : tagList) {
                // Each span's click handler captures its own tag text.
                final String flag = item;


                int endPos = startPos+item.length();

                ClickableSpan clickableSpan = new ClickableSpan() {

                    @Override
                    public void onClick(View widget) {

                        Bundle bundle = new Bundle();
                        bundle.putString("home_express_pojo_flag", flag);
                        Navigator.DEFAULT.navigate(holder.getContext(),bundle, FeedSearchActivity.class);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Drops the default link underline; the link color comes from the separate
                        // color span.
                        ds.setUnderlineText(false);
                    }
                };

                // With INCLUSIVE_EXCLUSIVE, text inserted at a tag's start joins the span but text
                // inserted at its end does not.
                topicText.setSpan(clickableSpan, startPos, endPos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0099EE"));
                topicText.setSpan(colorSpan, startPos, endPos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                startPos = endPos;
            }
            tv_content.setText(topicText);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tv_content.setText(content);
        }


        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Items are kept only when getNineImageUrl is non-empty; if the tapped item itself
                // has an empty url, indexOf returns -1 as the start index.
                ArrayList<NineImageUrl> images = new ArrayList<NineImageUrl>();
                for (FeedImage feed : getDataList()) {
                    if (!TextUtils.isEmpty(feed.getNineImageUrl())) {
                        images.add(feed);
                    }
                }
                NormalImageDetailActivity.jump(holder.getContext(), images, images.indexOf(data));
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_house_content;
    }
}
