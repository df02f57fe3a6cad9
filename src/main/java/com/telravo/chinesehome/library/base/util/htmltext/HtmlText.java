/*
 * Shows HTML in a TextView: Html.fromHtml parses the source, and each img tag gets a UrlDrawable
 * placeholder at once while HtmlImageLoader fetches the real image. When a fetch finishes, the
 * placeholder's content and bounds are swapped and the TextView's text is set again so it re-lays
 * out. After parsing, each ImageSpan gets a ClickableSpan that reports its index among all image
 * URLs. If a listener is set, each URLSpan is replaced by a ClickableSpan that passes the URL to
 * it. The setters must be called before into, because into reads the loader and the listener while
 * it builds the text.
 */
package com.telravo.chinesehome.library.base.util.htmltext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 把 HTML 显示到 TextView：图片由 {@link HtmlImageLoader} 异步加载后插入文字中，
 * 图片和链接的点击交给 {@link OnTagClickListener}（TextView 需设置 LinkMovementMethod）
 * <p>
 * 用法：HtmlText.from(html).setImageLoader(loader).setOnTagClickListener(listener).into(textView)
 */
public class HtmlText {

    /**
     * Raw HTML, fixed when the builder is created.
     */
    private final String mSource;
    /**
     * Optional. When null, no ImageGetter is passed to Html.fromHtml.
     */
    private HtmlImageLoader mImageLoader;
    /**
     * Image click spans read this field when the click happens. Link spans are replaced only if it
     * is set when into runs.
     */
    private OnTagClickListener mOnTagClickListener;

    private HtmlText(String source) {
        this.mSource = source;
    }

    public static HtmlText from(String source) {
        return new HtmlText(source);
    }

    public HtmlText setImageLoader(HtmlImageLoader imageLoader) {
        this.mImageLoader = imageLoader;
        return this;
    }

    public HtmlText setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.mOnTagClickListener = onTagClickListener;
        return this;
    }

    public void into(final TextView textView) {
        if (textView == null) {
            return;
        }
        // Null or empty source clears the view rather than leaving its old text.
        if (TextUtils.isEmpty(mSource)) {
            textView.setText("");
            return;
        }
        Html.ImageGetter imageGetter = null;
        if (mImageLoader != null) {
            // fromHtml calls the getter synchronously, once per img tag, so every image starts
            // loading before into returns.
            imageGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    return loadDrawable(textView, source);
                }
            };
        }
        Spanned spanned = Html.fromHtml(mSource, imageGetter, null);
        // Copied into a mutable builder so click spans can be added and URLSpans removed.
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        final Context context = textView.getContext();

        // 图片点击
        ImageSpan[] imageSpans = builder.getSpans(0, builder.length(), ImageSpan.class);
        // One list shared by every image click span, in the order getSpans returned the spans.
        final List<String> imageUrls = new ArrayList<>();
        for (ImageSpan imageSpan : imageSpans) {
            imageUrls.add(imageSpan.getSource());
        }
        for (int i = 0; i < imageSpans.length; i++) {
            // position indexes imageUrls. A click on the third image gives position 2.
            final int position = i;
            int start = builder.getSpanStart(imageSpans[i]);
            int end = builder.getSpanEnd(imageSpans[i]);
            // Covers the same range as the ImageSpan. The ImageSpan still draws the picture and
            // this span handles the tap.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onImageClick(context, imageUrls, position);
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 链接点击：有监听时交给监听处理，否则保留系统默认打开方式
        if (mOnTagClickListener != null) {
            URLSpan[] urlSpans = builder.getSpans(0, builder.length(), URLSpan.class);
            for (final URLSpan urlSpan : urlSpans) {
                int start = builder.getSpanStart(urlSpan);
                int end = builder.getSpanEnd(urlSpan);
                // The original flags are kept for the new span.
                int flags = builder.getSpanFlags(urlSpan);
                // Removing the URLSpan leaves the custom span as the only clickable one over that
                // text, so the default URL opening does not run.
                builder.removeSpan(urlSpan);
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        mOnTagClickListener.onLinkClick(context, urlSpan.getURL());
                    }
                }, start, end, flags);
            }
        }
        // Image loads can finish after this, and each one calls refresh to set this same text
        // again.
        textView.setText(builder);
    }

    /**
     * 先返回占位图（默认图或空），加载完成后替换为实际图片并刷新 TextView
     */
    private Drawable loadDrawable(final TextView textView, String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        // The default drawable is shown at its intrinsic size, shrunk only if it exceeds the max
        // width, and never stretched.
        Drawable defaultDrawable = mImageLoader.getDefaultDrawable();
        if (defaultDrawable != null) {
            urlDrawable.setDrawable(defaultDrawable, defaultDrawable.getIntrinsicWidth(),
                    defaultDrawable.getIntrinsicHeight(), mImageLoader.getMaxWidth(), false);
        }
        // The callback may come before or after into returns. It updates the same UrlDrawable the
        // ImageSpan already holds.
        mImageLoader.loadImage(source, new HtmlImageLoader.Callback() {
            @Override
            public void onLoadComplete(Bitmap bitmap) {
                if (bitmap == null) {
                    onLoadFailed();
                    return;
                }
                // Sized from the bitmap's pixels. The loader's fitWidth decides whether the image
                // is stretched to the max width.
                BitmapDrawable drawable = new BitmapDrawable(textView.getResources(), bitmap);
                urlDrawable.setDrawable(drawable, bitmap.getWidth(), bitmap.getHeight(),
                        mImageLoader.getMaxWidth(), mImageLoader.fitWidth());
                refresh(textView);
            }

            @Override
            public void onLoadFailed() {
                Drawable errorDrawable = mImageLoader.getErrorDrawable();
                // Without an error drawable, the placeholder stays, whether the default drawable
                // or an empty one, and no refresh happens.
                if (errorDrawable != null) {
                    urlDrawable.setDrawable(errorDrawable, errorDrawable.getIntrinsicWidth(),
                            errorDrawable.getIntrinsicHeight(), mImageLoader.getMaxWidth(), false);
                    refresh(textView);
                }
            }
        });
        return urlDrawable;
    }

    /**
     * 图片尺寸变化后重新排版
     */
    private static void refresh(TextView textView) {
        // Setting the same text again makes the TextView measure its spans again and pick up the
        // UrlDrawable's new bounds.
        CharSequence text = textView.getText();
        textView.setText(text);
    }

    /**
     * 可替换内容的图片占位
     */
    private static class UrlDrawable extends Drawable {

        /**
         * The current content. It stays null until the first setDrawable, and until then draw
         * paints nothing.
         */
        private Drawable mDrawable;

        /**
         * @param maxWidth 最大宽度，小于等于 0 表示不限制
         * @param fitWidth 是否拉伸到最大宽度
         */
        void setDrawable(Drawable drawable, int width, int height, int maxWidth, boolean fitWidth) {
            // Raises non-positive sizes, such as the -1 intrinsic size of colour drawables, to 1
            // so the scaling below never divides by zero.
            if (width <= 0 || height <= 0) {
                width = Math.max(width, 1);
                height = Math.max(height, 1);
            }
            // Example: with maxWidth 600, a 1200x800 image becomes 600x400. With fitWidth, a
            // 300x200 image also becomes 600x400. Without fitWidth, narrower images keep their
            // size.
            if (maxWidth > 0 && (fitWidth || width > maxWidth)) {
                height = (int) (height * (maxWidth / (float) width));
                width = maxWidth;
            }
            mDrawable = drawable;
            // Sets both the inner and the outer bounds, because the span measures this drawable
            // while draw paints the inner one.
            mDrawable.setBounds(0, 0, width, height);
            setBounds(0, 0, width, height);
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            if (mDrawable != null) {
                mDrawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (mDrawable != null) {
                mDrawable.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            if (mDrawable != null) {
                mDrawable.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
