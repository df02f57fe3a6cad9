// Stand-in for com.zzhoujay.richtext (RichText, not served by any registry): the members this app calls.
package com.zzhoujay.richtext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 富文本的配置与构建。
 */
public class RichTextConfig {

    final String source;

    private RichTextConfig(RichTextConfigBuild build) {
        this.source = build.source;
    }

    public static class RichTextConfigBuild {
        final String source;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        /** 解析并显示到 TextView */
        public RichText into(final TextView textView) {
            RichTextConfig config = new RichTextConfig(this);
            if (source == null || source.isEmpty()) {
                textView.setText("");
                return new RichText(config, textView);
            }
            Html.ImageGetter imageGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String src) {
                    UrlDrawable drawable = new UrlDrawable();
                    if (src != null && !src.isEmpty()) {
                        loadImage(textView, src, drawable);
                    }
                    return drawable;
                }
            };
            @SuppressWarnings("deprecation")
            Spanned spanned = Html.fromHtml(source, imageGetter, null);
            textView.setText(spanned);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            return new RichText(config, textView);
        }
    }

    private static void loadImage(final TextView textView, String src, final UrlDrawable drawable) {
        try {
            Glide.with(textView).asBitmap().load(src).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(textView.getResources(), resource);
                    int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    if (maxWidth > 0 && width > maxWidth) {
                        height = height * maxWidth / width;
                        width = maxWidth;
                    }
                    bitmapDrawable.setBounds(0, 0, width, height);
                    drawable.setInner(bitmapDrawable);
                    // 重新设置文字让 TextView 按图片的新尺寸重新排版
                    textView.setText(textView.getText());
                }
            });
        } catch (IllegalArgumentException e) {
            // 页面已销毁，不再加载图片
        }
    }

    /** 占位 Drawable，图片加载完成后换成真正的图 */
    static class UrlDrawable extends Drawable {
        private Drawable mInner;

        void setInner(Drawable inner) {
            mInner = inner;
            setBounds(inner.getBounds());
            invalidateSelf();
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (mInner != null) {
                mInner.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (mInner != null) {
                mInner.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            if (mInner != null) {
                mInner.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
