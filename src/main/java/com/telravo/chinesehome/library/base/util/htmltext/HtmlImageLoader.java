/*
 * Loader contract for images in HTML content: sizing hints, placeholder and error drawables, and a
 * loadImage whose Callback reports a bitmap or failure.
 */
package com.telravo.chinesehome.library.base.util.htmltext;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * 内容图片加载器
 */

public interface HtmlImageLoader {

    boolean fitWidth();

    int getMaxWidth();

    Drawable getDefaultDrawable();

    Drawable getErrorDrawable();

    void loadImage(String url, Callback callback);

    interface Callback {
        void onLoadComplete(Bitmap bitmap);

        void onLoadFailed();
    }

}
