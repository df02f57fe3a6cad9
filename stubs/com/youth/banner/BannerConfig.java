// Stand-in for com.youth.banner 1.4.x (not served by any registry): the members this app calls.
package com.youth.banner;

/**
 * Banner 的指示器样式、指示器位置与默认参数
 */
public class BannerConfig {
    /** 指示器样式 */
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int NUM_INDICATOR = 2;

    /** 圆点指示器位置 */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    /** 默认自动轮播间隔（毫秒） */
    public static final int TIME = 2000;
}
