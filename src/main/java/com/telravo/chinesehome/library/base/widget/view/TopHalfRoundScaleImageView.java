/*
 * Adds to ScaleImageView's ratio sizing a clip that rounds only the top two corners, wrapped
 * around the whole draw. The radius starts at 4dp and can be replaced from XML; the path is
 * rebuilt from the current size on every draw.
 */
package com.telravo.chinesehome.library.base.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.telravo.chinesehome.library.base.R;

/**
 * 上半部分圆角(左上, 右上)的 {@link ScaleImageView}, 用于卡片顶部的图片, 下边保持直角与卡片文字区相接.
 * 圆角半径默认4dp, XML 中可用 app:thr_corner_radius 指定.
 */
public class TopHalfRoundScaleImageView extends ScaleImageView {

    private float mRadius;
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();

    public TopHalfRoundScaleImageView(Context context) {
        this(context, null);
    }

    public TopHalfRoundScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopHalfRoundScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 4dp in pixels; at density 2 that is 8px.
        mRadius = 4 * context.getResources().getDisplayMetrics().density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopHalfRoundScaleImageView);
            mRadius = a.getDimension(R.styleable.TopHalfRoundScaleImageView_thr_corner_radius, mRadius);
            a.recycle();
        }
        // API 18 以下硬件加速不支持 clipPath
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * 在 draw 中裁剪, 背景(占位色)也一起变成上圆角.
     */
    @Override
    public void draw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // A zero radius or an unsized view skips the clip and draws normally.
        if (mRadius > 0 && w > 0 && h > 0) {
            mClipPath.reset();
            mRect.set(0, 0, w, h);
            // Path radii come in x, y pairs for top-left, top-right, bottom-right and bottom-left,
            // so the first four values round the top corners and the zeros keep the bottom square.
            float[] radii = new float[]{mRadius, mRadius, mRadius, mRadius, 0, 0, 0, 0};
            mClipPath.addRoundRect(mRect, radii, Path.Direction.CW);
            // Restoring to the saved count removes the clip before anything else is drawn on the
            // canvas.
            int save = canvas.save();
            canvas.clipPath(mClipPath);
            super.draw(canvas);
            canvas.restoreToCount(save);
        } else {
            super.draw(canvas);
        }
    }
}
