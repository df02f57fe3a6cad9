// Stand-in for com.youth.banner 1.4.x (not served by any registry): the members this app calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * 以 ImageView 为页面的加载器，子类实现 displayImage（可覆盖 createImageView 换成自定义 ImageView）
 */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
