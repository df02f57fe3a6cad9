/*
 * Sets the status bar colour, the icon tint, and whether the layout extends under the bar, by
 * changing window flags and the decor view's system UI visibility bits. getWindow returns null
 * below Android 5.0 or for a null activity, which makes every method do nothing. Each method reads
 * the current visibility bits and adds or clears only the layout and light-bar bits. The
 * collapsing-toolbar helper builds on translucentStatusBar and pads the Toolbar by the status bar
 * height only once, using a view tag.
 */
package com.telravo.chinesehome.library.base.util.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具（沉浸式 / 状态栏颜色 / 状态栏字体颜色）
 * <p>
 * 需要 Android 5.0 以上，低版本不做处理；状态栏深色字体需要 Android 6.0 以上
 */
public class Eyes {

    private Eyes() {
    }

    /**
     * 内容延伸到状态栏下面（全屏图片页、广告页）
     *
     * @param hideStatusBarBackground true 时状态栏完全透明，false 时保留半透明黑色背景以看清状态栏图标
     */
    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        Window window = getWindow(activity);
        if (window == null) {
            return;
        }
        // FLAG_TRANSLUCENT_STATUS is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set so that
        // setStatusBarColor takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(hideStatusBarBackground ? Color.TRANSPARENT : 0x33000000);
        View decorView = window.getDecorView();
        // Starts from the existing bits, so flags set elsewhere are kept.
        int flags = decorView.getSystemUiVisibility();
        // LAYOUT_FULLSCREEN lets content draw under the status bar. LAYOUT_STABLE keeps the insets
        // fixed as bars show and hide.
        flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 图片背景上使用白色图标
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 设置状态栏颜色，并使用深色状态栏图标（适合浅色背景，如白色标题栏）
     */
    public static void setStatusBarLightMode(Activity activity, int color) {
        Window window = getWindow(activity);
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // Clearing the layout bits puts content below the bar again, undoing translucentStatusBar
        // or setStatusBarFontColor.
        flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.setStatusBarColor(color);
        } else {
            // 6.0 以下无法使用深色图标，白色状态栏会看不清，改用半透明黑色
            window.setStatusBarColor(color == Color.WHITE ? 0x33000000 : color);
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 内容仍延伸到状态栏下面，但状态栏使用给定颜色和深色字体（页面滚动后标题栏变白时使用）
     */
    public static void setStatusBarFontColor(Activity activity, int color) {
        Window window = getWindow(activity);
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // Uses the same layout bits as translucentStatusBar, so switching between the two methods
        // does not move content.
        flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 可折叠标题栏页面：展开时图片延伸到状态栏下，折叠后状态栏显示 statusBarColor
     *
     * @param toolbar 折叠后固定在顶部的 Toolbar，会加上状态栏高度的 paddingTop
     */
    public static void setStatusBarLightForCollapsingToolbar(Activity activity, AppBarLayout appBarLayout,
                                                             CollapsingToolbarLayout collapsingToolbarLayout,
                                                             Toolbar toolbar, int statusBarColor) {
        // The bar is made fully transparent, so the scrim colour set below is what shows once the
        // toolbar collapses.
        translucentStatusBar(activity, true);
        if (appBarLayout != null) {
            // fitsSystemWindows is turned off so these views do not add their own inset padding on
            // top of the manual padding below.
            appBarLayout.setFitsSystemWindows(false);
        }
        if (collapsingToolbarLayout != null) {
            collapsingToolbarLayout.setFitsSystemWindows(false);
            collapsingToolbarLayout.setStatusBarScrimColor(statusBarColor);
        }
        if (toolbar != null) {
            toolbar.setFitsSystemWindows(false);
            // The tag marks a Toolbar that has already been padded. Without it, each call would
            // add the status bar height again.
            Object tag = toolbar.getTag(com.telravo.chinesehome.R.id.tag_status_bar_padded);
            // 只加一次状态栏高度的 padding
            if (tag == null) {
                int statusBarHeight = getStatusBarHeight(activity);
                toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + statusBarHeight,
                        toolbar.getPaddingRight(), toolbar.getPaddingBottom());
                ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
                // Only a fixed height grows. Negative values such as wrap_content already grow
                // with the padding. Example: 168px plus a 72px bar gives 240px.
                if (lp != null && lp.height > 0) {
                    lp.height += statusBarHeight;
                    toolbar.setLayoutParams(lp);
                }
                toolbar.setTag(com.telravo.chinesehome.R.id.tag_status_bar_padded, Boolean.TRUE);
            }
        }
    }

    private static Window getWindow(Activity activity) {
        // Returns null below Lollipop or for a null activity, so every public method does nothing
        // there.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }
        return activity.getWindow();
    }

    private static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Uses 0 when the platform has no such dimen, so the Toolbar gets no extra padding.
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
