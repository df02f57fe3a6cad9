// Stand-in for com.yancy.gallerypick 1.2.x (not served by any registry): the members this app calls.
package com.yancy.gallerypick.inter;

import android.app.Activity;
import android.content.Context;

import com.yancy.gallerypick.widget.GalleryImageView;

import java.io.Serializable;

/**
 * 图片加载框架适配接口（由 App 实现，如 PicassoImageLoader）。
 * 本替代实现使用系统相册 / 相机，不自绘图片网格，因此不会主动调用它。
 */
public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, Context context, String path, GalleryImageView galleryImageView, int width, int height);

    void clearMemoryCache();
}
