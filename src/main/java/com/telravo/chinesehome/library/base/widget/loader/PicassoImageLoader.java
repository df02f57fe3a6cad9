/*
 * Lets the GalleryPick picker load its thumbnails through Glide. displayImage centre-crops each
 * path into the GalleryImageView with a placeholder and error drawable, and resizes to the cell
 * size when that size is known. It also keeps the application context so clearMemoryCache can
 * later reach the same Glide instance.
 */
package com.telravo.chinesehome.library.base.widget.loader;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telravo.chinesehome.library.base.R;
import com.yancy.gallerypick.inter.ImageLoader;
import com.yancy.gallerypick.widget.GalleryImageView;

/**
 * GalleryPick 选图框架的图片加载器. 名字沿用原来的 Picasso 版本, 实际用 Glide 加载
 * (按格子尺寸居中裁剪, 加载前显示占位色).
 */
public class PicassoImageLoader implements ImageLoader {

    private static final long serialVersionUID = 1L;

    /**
     * 最近一次加载用的 Context, clearMemoryCache 时用来取 Glide 实例
     */
    private transient Context mContext;

    @Override
    public void displayImage(Activity activity, Context context, String path, GalleryImageView galleryImageView, int width, int height) {
        // The application context is stored rather than the one passed in, so the reference does
        // not hold an Activity.
        mContext = context.getApplicationContext();
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.default_img_square_big)
                .error(R.drawable.default_img_square_big);
        // A zero or negative size skips override, and Glide then sizes from the target view.
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        Glide.with(context)
                .load(path)
                .apply(options)
                .into(galleryImageView);
    }

    @Override
    public void clearMemoryCache() {
        // Before any displayImage there is no context, so clearing does nothing.
        if (mContext != null) {
            Glide.get(mContext).clearMemory();
        }
    }
}
