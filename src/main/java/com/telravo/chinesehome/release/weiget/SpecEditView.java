/*
 * Binds one SpecePic to an editable card. Its image is loaded through GlideUtil, and its tags and
 * description are combined into one line of text with each tag colored. Delete, edit, up and image
 * taps go to an OnSpeceItemViewClickListener together with the SpecePic from the latest setData
 * call. hideUp, showUp, showTagLittle and hideTagLittle only toggle the visibility of the up icon
 * and the small tag label.
 */
package com.telravo.chinesehome.release.weiget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.bean.user.SpecePic;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.widget.view.ScaleImageView;

import java.util.List;

public class SpecEditView extends LinearLayout {
    private Context mContext;
    private RelativeLayout rl_spec_edit_root_view;
    private ScaleImageView img_spece_edit;
    private TextView tv_tag;
    private ImageView img_delete;
    private ImageView img_edit;
    private ImageView img_up;
    private TextView tv_tag_little;
    OnSpeceItemViewClickListener onSpeceItemViewClickListener;

    public SpecEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_spece_edit_view, this, true);
        initView();
    }

    private void initView() {
        rl_spec_edit_root_view = (RelativeLayout) findViewById(R.id.rl_spec_edit_root_view);
        img_spece_edit = (ScaleImageView) findViewById(R.id.img_spece_edit);
        tv_tag = (TextView) findViewById(R.id.tv_tag);
        img_delete = (ImageView) findViewById(R.id.img_delete);
        img_edit = (ImageView) findViewById(R.id.img_edit);
        img_up = (ImageView) findViewById(R.id.img_up);
        tv_tag_little = (TextView) findViewById(R.id.tv_tag_little);
    }


    /**
     * Each call replaces all four click handlers, so taps always report the most recently bound
     * SpecePic. For a null SpecePic the image and text are left unchanged, but the handlers are
     * still installed and pass null.
     */
    public void setData(final SpecePic mSpecePic) {
        if (mSpecePic != null) {
            GlideUtil.loadImage(img_spece_edit,mSpecePic.getImage_url());
            List<String> tag_list = mSpecePic.getTagList();
            String content = mSpecePic.getDescription();
            // There are three cases. With tags, the text is the tags run together, then a space,
            // then the description. With no tags and an empty or null description, a placeholder
            // hint is shown in the text_color_bbb color. Otherwise the description is shown alone.
            if (tag_list != null && tag_list.size() > 0) {
                // Tags are joined with no separator, so any spacing or marker between tags must
                // already be part of each tag string.
                StringBuilder sb = new StringBuilder();
                for (String tag : tag_list) {
                    sb.append(tag);
                }
                // A null description is appended as empty text.
                content = sb.toString() + " " + (content == null ? "" : content);
                SpannableString topicText = new SpannableString(content);
                // Each tag's span starts where the previous one ended. For tags "#a" and "#bc"
                // with description "hi", the text is "#a#bc hi" and the spans cover 0 to 2 and 2
                // to 5, which leaves the space and the description uncolored.
                int start = 0;
                for (String tag : tag_list) {
                    int end = start + tag.length();
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0099EE"));
                    // The end index is exclusive, so adjacent tag spans touch but never overlap,
                    // and each span colors only its own tag's characters.
                    topicText.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    start = end;
                }
                tv_tag.setText(topicText);
            } else if(TextUtils.isEmpty(content)) {
                tv_tag.setText("写下点滴记录家...");
                tv_tag.setTextColor(getResources().getColor(R.color.text_color_bbb));
            }else{
                tv_tag.setText(content);
            }
        }
        img_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so setOnSpeceItemViewClickListener may
                // be called before or after setData.
                if (onSpeceItemViewClickListener != null) {
                    onSpeceItemViewClickListener.onClickedDelete(mSpecePic);
                }
            }
        });
        img_edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSpeceItemViewClickListener != null) {
                    onSpeceItemViewClickListener.onClickedEdit(mSpecePic);
                }
            }
        });
        img_up.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSpeceItemViewClickListener != null) {
                    onSpeceItemViewClickListener.onClickedUp(mSpecePic);
                }
            }
        });
        img_spece_edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSpeceItemViewClickListener != null) {
                    onSpeceItemViewClickListener.onClickedImage(mSpecePic);
                }
            }
        });
    }

    public void hideUp() {
        img_up.setVisibility(View.GONE);
    }

    public void showUp() {
        img_up.setVisibility(View.VISIBLE);
    }

    public OnSpeceItemViewClickListener getOnSpeceItemViewClickListener() {
        return onSpeceItemViewClickListener;
    }

    public void setOnSpeceItemViewClickListener(OnSpeceItemViewClickListener onSpeceItemViewClickListener) {
        this.onSpeceItemViewClickListener = onSpeceItemViewClickListener;
    }

    public void showTagLittle(){
        tv_tag_little.setVisibility(View.VISIBLE);
    }
    public void hideTagLittle(){
        tv_tag_little.setVisibility(View.GONE);
    }
}
