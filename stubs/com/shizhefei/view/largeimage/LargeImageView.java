// Stand-in for com.shizhefei.view.largeimage (LargeImageView, not served by any registry): the members this app calls.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.View;
import android.view.ViewTreeObserver;

import com.shizhefei.view.largeimage.factory.BitmapDecoderFactory;

import java.io.IOException;

/**
 * 长图/大图控件：图片按宽度铺满控件，按横条分块解码，只解码当前露在屏幕上的部分
 * （按控件宽度选采样率），所以很长的详情图也不会一次占满内存。滚动时重新绘制可见部分。
 */
public class LargeImageView extends View {

    /** 每块横条在原图中的高度 */
    private static final int STRIP_HEIGHT = 512;

    private BitmapDecoderFactory mFactory;
    private BitmapRegionDecoder mDecoder;
    private int mImageWidth;
    private int mImageHeight;
    private int mSampleSize = 1;

    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect mVisibleRect = new Rect();
    private final Rect mSrcRect = new Rect();
    private final Rect mDstRect = new Rect();

    private final LruCache<Integer, Bitmap> mStripCache = new LruCache<Integer, Bitmap>(12 * 1024 * 1024) {
        @Override
        protected int sizeOf(Integer key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    invalidate();
                }
            };

    public LargeImageView(Context context) {
        super(context);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only a factory is accepted and the image is always fit to the view's width; the real
     * LargeImageView also takes a Bitmap, Drawable or resource id and supports pinch and
     * double-tap zoom with panning.
     */
    public void setImage(BitmapDecoderFactory factory) {
        release();
        mFactory = factory;
        if (factory != null) {
            int[] size = factory.getImageWidthAndHeight();
            mImageWidth = size[0];
            mImageHeight = size[1];
        }
        requestLayout();
        invalidate();
    }

    public int getImageWidth() {
        return mImageWidth;
    }

    public int getImageHeight() {
        return mImageHeight;
    }

    private void release() {
        mStripCache.evictAll();
        if (mDecoder != null) {
            mDecoder.recycle();
            mDecoder = null;
        }
        mFactory = null;
        mImageWidth = 0;
        mImageHeight = 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY || mImageWidth <= 0) {
            height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        } else {
            // 高度按宽度等比缩放
            height = (int) ((long) width * mImageHeight / mImageWidth);
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mStripCache.evictAll();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
        mStripCache.evictAll();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getWidth();
        if (mFactory == null || mImageWidth <= 0 || mImageHeight <= 0 || viewWidth <= 0) {
            return;
        }
        if (!getLocalVisibleRect(mVisibleRect)) {
            // 不在屏幕上：画第一屏，方便离屏绘制（如截图）时也有内容
            mVisibleRect.set(0, 0, viewWidth, Math.min(getHeight(), getResources().getDisplayMetrics().heightPixels));
        }
        if (mDecoder == null) {
            try {
                mDecoder = mFactory.made();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            if (mDecoder == null) {
                return;
            }
        }
        int sampleSize = 1;
        while (mImageWidth / (sampleSize * 2) >= viewWidth) {
            sampleSize *= 2;
        }
        if (sampleSize != mSampleSize) {
            mSampleSize = sampleSize;
            mStripCache.evictAll();
        }
        float scale = (float) viewWidth / mImageWidth;
        int firstStrip = (int) (mVisibleRect.top / scale) / STRIP_HEIGHT;
        int lastStrip = (int) (mVisibleRect.bottom / scale) / STRIP_HEIGHT;
        for (int strip = firstStrip; strip <= lastStrip; strip++) {
            int srcTop = strip * STRIP_HEIGHT;
            if (srcTop >= mImageHeight) {
                break;
            }
            int srcBottom = Math.min(srcTop + STRIP_HEIGHT, mImageHeight);
            Bitmap bitmap = mStripCache.get(strip);
            if (bitmap == null) {
                mSrcRect.set(0, srcTop, mImageWidth, srcBottom);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = mSampleSize;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                try {
                    // Decoding happens on the UI thread inside onDraw in this stub; the real view
                    // loads its blocks on a background thread and redraws as they arrive.
                    bitmap = mDecoder.decodeRegion(mSrcRect, options);
                } catch (RuntimeException e) {
                    bitmap = null;
                }
                if (bitmap == null) {
                    continue;
                }
                mStripCache.put(strip, bitmap);
            }
            mDstRect.set(0, Math.round(srcTop * scale), viewWidth, Math.round(srcBottom * scale));
            canvas.drawBitmap(bitmap, null, mDstRect, mPaint);
        }
    }
}
