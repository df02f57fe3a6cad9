// Stand-in for com.youth.banner 1.4.x (not served by any registry): the members this app calls.
package com.youth.banner.listener;

/**
 * 页面点击回调，position 为图片列表中的下标（从 0 开始）
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
