/*
 * Draws an ImageView's content clipped to the largest centred circle, with an optional ring
 * border. onDraw paints the normal image into an offscreen layer and erases everything outside the
 * circle with a DST_OUT paint. It then merges the layer back and strokes the border on top. Border
 * width and colour come from XML attributes or setBorder. scaleType defaults to CENTER_CROP unless
 * the layout sets one.
 */
package com.telravo.chinesehome.library.base.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.telravo.chinesehome.library.base.R;

/**
 * 圆形头像. 任意 drawable (含 Glide 的占位图和渐显动画) 先按 scaleType 画好, 再把圆外的部分擦掉,
 * 边缘抗锯齿; 可选描边 (app:circle_border_width, app:circle_border_color).
 * 未在XML里指定 scaleType 时默认 CENTER_CROP.
 */
public class CircleImageView extends ImageView {

    /**
     * Used only to check whether the layout itself set android:scaleType.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mMaskPath = new Path();
    /**
     * Stroke width in px; zero means no border is drawn.
     */
    private int mBorderWidth;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int borderColor = Color.WHITE;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
            mBorderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_circle_border_width, 0);
            borderColor = a.getColor(R.styleable.CircleImageView_circle_border_color, Color.WHITE);
            a.recycle();
        }
        // Reading the raw attribute keeps any scaleType the layout chose; only views without one
        // get CENTER_CROP.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
        // DST_OUT keeps destination pixels only where the mask draws nothing, so filled mask
        // pixels become transparent.
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        mMaskPaint.setStyle(Paint.Style.FILL);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(borderColor);
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    /**
     * 描边宽度(px) 与颜色, 供代码创建的头像使用 (如叠放头像之间的白边).
     */
    public void setBorder(int borderWidthPx, int borderColor) {
        mBorderWidth = borderWidthPx;
        mBorderPaint.setStrokeWidth(borderWidthPx);
        mBorderPaint.setColor(borderColor);
        // Only a redraw is needed, because the view's size does not change.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Before layout there is no size to build the circle from, so the view draws like a plain
        // ImageView.
        if (w <= 0 || h <= 0) {
            super.onDraw(canvas);
            return;
        }
        float cx = w / 2f;
        float cy = h / 2f;
        // For a 100x60 view the centre is (50,30) and the radius 30: the circle touches top and
        // bottom, and the sides are erased.
        float radius = Math.min(w, h) / 2f;

        // The offscreen layer is needed because without it DST_OUT would also erase whatever the
        // parent drew behind this view.
        int layer = canvas.saveLayer(0, 0, w, h, null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        // 反向填充的圆 = 圆以外的全部区域, DST_OUT 把它擦成透明
        mMaskPath.reset();
        mMaskPath.addCircle(cx, cy, radius, Path.Direction.CW);
        mMaskPath.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(mMaskPath, mMaskPaint);
        canvas.restoreToCount(layer);

        if (mBorderWidth > 0) {
            // A stroke straddles its path, so pulling it in by half the width keeps the ring
            // inside the circle. For example, radius 30 and width 2 draw at 29, covering 28 to 30.
            canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mBorderPaint);
        }
    }
}
