/*
 * Wraps Glide so a screen can load a URL into an ImageView with one call, choosing the placeholder
 * or error drawable, a rounded or circular crop, a cross-fade, the decode format, or reporting of
 * the aspect ratio. Every public loader first runs canLoad, which unwraps the view's context to
 * its Activity and skips the request when that Activity is finishing or destroyed. The request is
 * then built from Glide.with(context), or from a RequestManager the caller passes in. Shared
 * options come from placeHolderOptions and roundOptions, and roundRadiusPx converts the corner
 * radius from dp. The actual-size variants attach RatioListener, which passes the loaded image's
 * height/width to the view when it implements IRatio.
 */
package com.telravo.chinesehome.library.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.telravo.chinesehome.library.base.widget.interfaces.IRatio;

/**
 * 图片加载（Glide 4.8）
 * <p>
 * placeHolder 同时作为加载中和加载失败时显示的图片；界面已销毁时不发起加载
 */
public class GlideUtil {

    /**
     * 圆角半径（dp）
     */
    private static final float ROUND_RADIUS_DP = 4f;

    /**
     * 渐显动画时长（毫秒）
     */
    private static final int CROSS_FADE_DURATION = 300;

    /**
     * The private constructor keeps the class static-only.
     */
    private GlideUtil() {
    }

    /**
     * Sets no placeholder or error drawable, so the view shows nothing of its own until the image
     * arrives.
     */
    public static void loadImage(ImageView imageView, String url) {
        if (!canLoad(imageView)) {
            return;
        }
        Glide.with(imageView.getContext())
                .load(url)
                .into(imageView);
    }

    /**
     * placeHolderOptions uses the same resource for both the placeholder and the error image.
     */
    public static void loadImage(ImageView imageView, String url, @DrawableRes int placeHolder) {
        if (!canLoad(imageView)) {
            return;
        }
        Glide.with(imageView.getContext())
                .load(url)
                .apply(placeHolderOptions(placeHolder))
                .into(imageView);
    }

    /**
     * 使用调用方的 RequestManager 加载（如弹幕控件复用同一个 Glide 实例）
     */
    public static void loadImageglide(RequestManager glide, ImageView imageView, String url, @DrawableRes int placeHolder) {
        // A null RequestManager is skipped silently, the same as a closed Activity. The request
        // follows the caller's manager instead of one looked up from the view's context.
        if (glide == null || !canLoad(imageView)) {
            return;
        }
        glide.load(url)
                .apply(placeHolderOptions(placeHolder))
                .into(imageView);
    }

    /**
     * 以 ARGB_8888 解码（Glide 默认 RGB_565 会让渐变背景出现色带）
     */
    public static void loadImageWith_RGB_8888(ImageView imageView, String url, @DrawableRes int placeHolder) {
        if (!canLoad(imageView)) {
            return;
        }
        // format() is chained onto a fresh RequestOptions returned by placeHolderOptions, so no
        // other caller's options change.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(placeHolderOptions(placeHolder).format(DecodeFormat.PREFER_ARGB_8888))
                .into(imageView);
    }

    /**
     * 圆角（居中裁剪后切圆角）
     */
    public static void loadImageWithRound(ImageView imageView, String url) {
        if (!canLoad(imageView)) {
            return;
        }
        // roundOptions center-crops before rounding, so the corners are cut on the cropped frame
        // that fills the view.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(roundOptions(imageView.getContext()))
                .into(imageView);
    }

    public static void loadImageWithRound(ImageView imageView, String url, @DrawableRes int placeHolder) {
        if (!canLoad(imageView)) {
            return;
        }
        // The placeholder and error drawable are added on top of the same crop-then-round
        // transform.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(roundOptions(imageView.getContext()).placeholder(placeHolder).error(placeHolder))
                .into(imageView);
    }

    /**
     * 圆形（头像）
     */
    public static void loadImageWithCircle(ImageView imageView, String url) {
        if (!canLoad(imageView)) {
            return;
        }
        // circleCropTransform replaces the scale-type crop. Without a placeholder, nothing is
        // shown until the load finishes.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    public static void loadImageWithCircle(ImageView imageView, String url, @DrawableRes int placeHolder) {
        if (!canLoad(imageView)) {
            return;
        }
        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeHolder).error(placeHolder))
                .into(imageView);
    }

    /**
     * 图片加载完成后渐显
     */
    public static void loadImageWithAnimation(ImageView imageView, String url) {
        if (!canLoad(imageView)) {
            return;
        }
        // Fades in over CROSS_FADE_DURATION milliseconds, replacing whatever the view showed
        // before.
        Glide.with(imageView.getContext())
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade(CROSS_FADE_DURATION))
                .into(imageView);
    }

    public static void loadImageWithAnimation(ImageView imageView, String url, @DrawableRes int placeHolder) {
        if (!canLoad(imageView)) {
            return;
        }
        // With a placeholder, the fade runs from the placeholder to the loaded image.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(placeHolderOptions(placeHolder))
                .transition(DrawableTransitionOptions.withCrossFade(CROSS_FADE_DURATION))
                .into(imageView);
    }

    /**
     * 按图片实际宽高比显示：不裁剪，图片就绪后把宽高比（高/宽）设给实现了 IRatio 的控件（如 ScaleImageView）
     */
    public static void loadImageWithActualSize(ImageView imageView, String url) {
        if (!canLoad(imageView)) {
            return;
        }
        // dontTransform keeps Glide from cropping the image to the view, so RatioListener reads
        // the image's own proportions.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions().dontTransform())
                .listener(new RatioListener(imageView))
                .into(imageView);
    }

    public static void loadImageWithActualSize(ImageView imageView, String url, @DrawableRes int placeHolder) {
        if (!canLoad(imageView)) {
            return;
        }
        // On failure the placeholder is shown as the error image. RatioListener leaves the ratio
        // unchanged in that case.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(placeHolderOptions(placeHolder).dontTransform())
                .listener(new RatioListener(imageView))
                .into(imageView);
    }

    /**
     * 按图片实际宽高比显示，并切圆角
     */
    public static void loadImageWithActualSizeRound(ImageView imageView, String url, @DrawableRes int placeHolder) {
        if (!canLoad(imageView)) {
            return;
        }
        // Uses RoundedCorners without CenterCrop, so the whole image keeps its proportions for
        // RatioListener, and the corners are rounded on the full image.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(roundRadiusPx(imageView.getContext())))
                        .placeholder(placeHolder).error(placeHolder))
                .listener(new RatioListener(imageView))
                .into(imageView);
    }

    /**
     * https 地址改为 http，如 https://img.x.com/a.jpg -> http://img.x.com/a.jpg
     */
    public static String replaceHttpsToHttpUrl(String url) {
        // Null and "" are returned unchanged.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.regionMatches(true, 0, "https://", 0, "https://".length())) {
            return "http://" + url.substring("https://".length());
        }
        return url;
    }

    private static RequestOptions placeHolderOptions(@DrawableRes int placeHolder) {
        // Builds a new RequestOptions on every call, so callers can chain format() or
        // dontTransform() onto it.
        return new RequestOptions().placeholder(placeHolder).error(placeHolder);
    }

    private static RequestOptions roundOptions(Context context) {
        // MultiTransformation applies its steps in order. If they were swapped, the corners would
        // be rounded first and then cropped away.
        return RequestOptions.bitmapTransform(
                new MultiTransformation<>(new CenterCrop(), new RoundedCorners(roundRadiusPx(context))));
    }

    private static int roundRadiusPx(Context context) {
        // Example: 4dp at density 2.0 gives 8px, and at 0.75 gives 3px. The Math.max keeps the
        // radius at least 1px even if the cast truncates it to 0.
        return Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ROUND_RADIUS_DP,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * 控件所在的 Activity 已经 finish / destroy 时 Glide 会抛异常（如网络回调晚于页面关闭），此时不加载
     */
    private static boolean canLoad(ImageView imageView) {
        if (imageView == null) {
            return false;
        }
        Context context = imageView.getContext();
        // A view created with a themed or wrapped context does not hold the Activity directly. The
        // loop follows getBaseContext down until it reaches an Activity.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            // Stops on a null base or a base that points to itself, which would otherwise loop
            // forever.
            if (base == null || base == context) {
                break;
            }
            context = base;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // A context that never reaches an Activity, such as the Application, is always allowed to
        // load.
        return true;
    }

    /**
     * 图片就绪后按其宽高比调整 IRatio 控件
     */
    private static class RatioListener implements RequestListener<Drawable> {

        /**
         * The view whose ratio is updated. It is held for the lifetime of the request.
         */
        private final ImageView mImageView;

        RatioListener(ImageView imageView) {
            mImageView = imageView;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // A failure leaves the ratio as it was. Returning false lets Glide show the error
            // drawable.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            if (mImageView instanceof IRatio && resource != null) {
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                // Skips drawables with no intrinsic size, which report -1, so the ratio is never
                // zero, negative or a division by zero. Example: a 400x300 image sets 0.75.
                if (width > 0 && height > 0) {
                    ((IRatio) mImageView).setRatio(height / (float) width);
                }
            }
            // 返回 false，由 Glide 继续把图片设置到控件上
            return false;
        }
    }
}
