/*
 * Shows up to three comment images and a "look all" text, and opens the full image viewer on tap.
 * setData keeps the URL list. It shows each of the first three slots only when the list reaches
 * that index and the URL there is non-empty. The "look all" text appears when a fourth, non-empty
 * URL exists. Every tap goes through openNalie, which rebuilds big_images from all stored URLs and
 * opens NormalImageDetailActivity at the given index.
 */
package com.telravo.chinesehome.brand.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.controller.activity.NormalImageDetailActivity;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.widget.interfaces.NineImageUrl;
import com.telravo.chinesehome.library.domain.commnet.PhotoNineInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的介绍：评论图片最多3张
 */

public class CommentImageView extends LinearLayout {
    private Context mContext;
    private View view;
    private ImageView mFirstImage;
    private ImageView mSecondImage;
    private ImageView mThirdImage;
    /**
     * List from the last setData call. openNalie passes all of it to the viewer, including URLs
     * past the third and empty ones.
     */
    private List<String> mimages;
    /**
     * Created on the first tap and reused afterwards; openNalie clears it each time so entries
     * from earlier taps do not pile up.
     */
    private ArrayList<NineImageUrl> big_images;

    private TextView look_all_tv;

    public CommentImageView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CommentImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CommentImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.view_commentimg_layout, this, true);
        mFirstImage = (ImageView) view.findViewById(R.id.comment_iv_first);
        mSecondImage = (ImageView) view.findViewById(R.id.comment_iv_two);
        mThirdImage = (ImageView) view.findViewById(R.id.comment_three);
        look_all_tv = (TextView) view.findViewById(R.id.look_all_tv);

    }

    /**
     * info must not be null. With five non-empty URLs, all three slots and "look all" show; with
     * two, the third slot and "look all" are GONE. Each call sets a listener only on the slots it
     * shows.
     */
    public void setData(List<String> info) {
        mimages = info;
        if (info.size() > 0) {
            // An empty URL hides only its own slot, and each later slot is checked on its own. So
            // ["", "b"] shows only the second slot, which opens index 1.
            if (!TextUtils.isEmpty(info.get(0))) {
                mFirstImage.setVisibility(VISIBLE);
                GlideUtil.loadImageWithRound(mFirstImage, mimages.get(0),R.drawable.default_img_square_big);
                mFirstImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openNalie(0);

                    }
                });
            } else {
                mFirstImage.setVisibility(GONE);
            }

        } else {
            mFirstImage.setVisibility(GONE);
        }
        if (info.size() > 1) {
            if (!TextUtils.isEmpty(info.get(1))) {
                mSecondImage.setVisibility(VISIBLE);
                GlideUtil.loadImageWithRound(mSecondImage, mimages.get(1),R.drawable.default_img_square_big);
                mSecondImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openNalie(1);
                    }
                });
            } else {
                mSecondImage.setVisibility(GONE);
            }

        } else {
            mSecondImage.setVisibility(GONE);
        }
        if (info.size() > 2) {
            if (!TextUtils.isEmpty(info.get(2))) {
                mThirdImage.setVisibility(VISIBLE);
                GlideUtil.loadImageWithRound(mThirdImage, mimages.get(2),R.drawable.default_img_square_big);
                mThirdImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openNalie(2);

                    }
                });
            } else {
                mThirdImage.setVisibility(GONE);

            }

        } else {
            mThirdImage.setVisibility(GONE);
        }
        if (info.size() > 3) {
            if (!TextUtils.isEmpty(info.get(3))) {
                look_all_tv.setVisibility(VISIBLE);
                // "Look all" opens the viewer at index 2, the third image, not at the fourth.
                look_all_tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openNalie(2);
                    }
                });

            } else {
                look_all_tv.setVisibility(GONE);

            }

        } else {
            look_all_tv.setVisibility(GONE);
        }


    }

    /**
     * position indexes the whole mimages list, so the viewer opens on the same image as the tapped
     * slot, because the first three slots map one-to-one onto the first three entries.
     */
    private void openNalie(int position) {
        if (big_images == null) {
            big_images = new ArrayList<>();
        }
        // The list is reused, so it has to be emptied before it is refilled from mimages.
        big_images.clear();
        for (String s : mimages) {
            PhotoNineInfo info = new PhotoNineInfo();
            info.setImg_url(s);
            big_images.add(info);
        }
        NormalImageDetailActivity.jump(mContext, big_images, position);
    }
}
