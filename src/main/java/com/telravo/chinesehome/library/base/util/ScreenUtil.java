/*
 * Reads pixel sizes and converts dp to px using the display metrics of the context's resources.
 * Every method needs a non-null context.
 */
package com.telravo.chinesehome.library.base.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * 屏幕尺寸相关工具
 */
public class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The value follows the current orientation, so width and height swap when the device
        // rotates.
        return dm.widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * dp 转 px
     */
    public static float dpToPx(Context context, float dp) {
        // Not rounded: 10dp at density 3.0 gives 30.0f, and callers cast or round it themselves.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
