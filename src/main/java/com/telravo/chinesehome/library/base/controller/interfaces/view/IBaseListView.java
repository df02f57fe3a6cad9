/*
 * List view callbacks for starting and stopping pull-to-refresh, for a successful load with the
 * next page number and a more-pages flag, and for failure with error text.
 */
package com.telravo.chinesehome.library.base.controller.interfaces.view;

import java.util.List;

public interface IBaseListView<T, P> extends IBaseView<P> {

    /**
     * 下拉刷新
     */
    void onPullToRefresh();

    /**
     * 停止刷新加载
     */
    void stopPullToRefreshLoading();

    /**
     * 请求主要内容成功
     */
    void onMainContentLoadSuccess(List<T> mainList, boolean isPlus, int nextPage, boolean hasNextPage);

    /**
     * 请求主要内容失败
     */
    void onMainContentLoadFailed(String error);

}
