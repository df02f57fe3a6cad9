// Stand-in for com.blankj:utilcode (not served by any registry): the members this app calls.
package com.blankj.utilcode.util;

/**
 * 尺寸换算
 */
public final class SizeUtils {

    private SizeUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * dp 转 px（四舍五入）
     */
    public static int dp2px(float dpValue) {
        final float scale = Utils.getApp().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
