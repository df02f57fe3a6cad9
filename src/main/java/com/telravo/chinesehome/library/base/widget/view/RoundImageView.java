/*
 * Clips the whole view, background included, to a rounded rectangle of its current size by
 * wrapping draw. The radius starts at 6dp and may be replaced from XML, and the path is rebuilt on
 * every draw, so size changes need no extra handling.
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
import android.widget.ImageView;

import com.telravo.chinesehome.library.base.R;

/**
 * 四角圆角的ImageView (如品牌页顶部banner的每一页). 图片和背景都裁剪成圆角矩形.
 * 圆角半径默认6dp, XML 中可用 app:riv_corner_radius 指定.
 */
public class RoundImageView extends ImageView {

    private float mRadius;
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRadius = 6 * context.getResources().getDisplayMetrics().density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            // A radius of 0 or less from XML turns clipping off and the view draws normally.
            mRadius = a.getDimension(R.styleable.RoundImageView_riv_corner_radius, mRadius);
            a.recycle();
        } else {
            // 代码创建时(banner页)铺满并居中裁剪
            setScaleType(ScaleType.CENTER_CROP);
        }
        // API 18 以下硬件加速不支持 clipPath
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // A zero radius or an unsized view skips the clip and draws as is.
        if (mRadius > 0 && w > 0 && h > 0) {
            mClipPath.reset();
            mRect.set(0, 0, w, h);
            mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
            // Restoring to the saved count removes the clip, so later drawing on the shared canvas
            // is not cut.
            int save = canvas.save();
            canvas.clipPath(mClipPath);
            super.draw(canvas);
            canvas.restoreToCount(save);
        } else {
            super.draw(canvas);
        }
    }
}
