/*
 * Derives the height from the measured width and a height-to-width ratio, ignoring the height spec
 * whenever the ratio is positive. The ratio comes from XML or setScale, and the IRatio methods
 * read and write the same field, so either path gives the same result.
 */
package com.telravo.chinesehome.library.base.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.telravo.chinesehome.library.base.R;
import com.telravo.chinesehome.library.base.widget.interfaces.IRatio;

/**
 * 按比例缩放的ImageView: 宽度由布局决定, 高度 = 宽度 * scale (scale 为 高/宽).
 * <p>
 * scale 小于等于0时按普通ImageView测量. 瀑布流里先 setScale 再加载图片, 图片到来之前占位的高度就已确定.
 * XML 中可用 app:siv_scale 指定.
 */
public class ScaleImageView extends ImageView implements IRatio {

    /**
     * 高/宽
     */
    private float mScale = 0f;

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleImageView);
            mScale = a.getFloat(R.styleable.ScaleImageView_siv_scale, 0f);
            a.recycle();
        }
    }

    /**
     * @param scale 高/宽, 例如 0.5 表示高度为宽度的一半
     */
    public void setScale(float scale) {
        // Relayout is only requested when the value really changes, so repeating a ratio costs
        // nothing.
        if (scale != mScale) {
            mScale = scale;
            requestLayout();
        }
    }

    @Override
    public float getRatio() {
        return mScale;
    }

    @Override
    public void setRatio(float ratio) {
        // Goes through setScale so a new ratio also triggers relayout.
        setScale(ratio);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mScale <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // 宽度不受约束时(比如横向滚动里), 先按图片自身测量得到宽度
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            width = getMeasuredWidth();
        } else {
            // AT_MOST and EXACTLY both take the spec size, so under a wrap_content width the view
            // fills the space offered.
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        // Rounded, not truncated: width 300 with ratio 0.75 gives 225, and width 301 with 0.5
        // gives 151 because 150.5 rounds up.
        int height = Math.round(width * mScale);
        setMeasuredDimension(width, height);
    }
}
