/*
 * A horizontal row of up to five circular avatars that overlap from left to right. setAvertImages
 * clears the row and then, for each URL, creates a CircleImageView with a white border sized from
 * dp. Every avatar after the first is pulled left by a negative margin, and each image is loaded
 * with Glide.
 */
package com.telravo.chinesehome.library.base.widget.pilavert;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telravo.chinesehome.library.base.R;
import com.telravo.chinesehome.library.base.widget.image.CircleImageView;

import java.util.List;

/**
 * 叠放的圆形头像 (话题参与者): 从左到右排列, 后一个压住前一个的一部分, 每个头像带白色描边.
 * 最多显示 {@link #MAX_COUNT} 个.
 */
public class PileAvertView extends LinearLayout {

    private static final int MAX_COUNT = 5;
    private static final int AVERT_SIZE_DP = 22;
    private static final int OVERLAP_DP = 7;

    public PileAvertView(Context context) {
        this(context, null);
    }

    public PileAvertView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PileAvertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * 用新的头像地址替换现有头像
     */
    public void setAvertImages(List<String> imageUrls) {
        // Removing first makes repeated calls replace the avatars rather than append; a null list
        // leaves the row empty.
        removeAllViews();
        if (imageUrls == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // At density 3 the size is 66px, the overlap 21px and the border 3px; the casts truncate
        // any fraction.
        int size = (int) (AVERT_SIZE_DP * density);
        int overlap = (int) (OVERLAP_DP * density);
        // The border is never below 1px, so at density 0.75 it stays visible.
        int border = Math.max(1, (int) density);
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_img_square_big)
                .error(R.drawable.default_img_square_big);
        // URLs past MAX_COUNT are ignored, and an empty list adds nothing.
        int count = Math.min(imageUrls.size(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            CircleImageView avert = new CircleImageView(getContext());
            avert.setBorder(border, Color.WHITE);
            LayoutParams lp = new LayoutParams(size, size);
            if (i > 0) {
                // LinearLayout draws later children on top, so each avatar covers the right edge
                // of the one before it.
                lp.leftMargin = -overlap;
            }
            addView(avert, lp);
            Glide.with(getContext()).load(imageUrls.get(i)).apply(options).into(avert);
        }
    }
}
