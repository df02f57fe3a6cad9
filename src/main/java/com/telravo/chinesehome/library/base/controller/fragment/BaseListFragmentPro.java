/*
 * Paged list fragment that loads pages itself instead of through a presenter. Subclasses provide
 * an RxJava Observable per page, a layout manager and a BaseAdapterPro, and fetchData runs that
 * observable through ApiHelper under a key built from getCacheKey() and the page number.
 * handleLoadContentSuccess updates the total count, next page and whether more pages exist, capped
 * by getPageLimit. It then replaces the list for page 1 or appends for later pages, while
 * handleLoadContentError handles failures. Pull-to-refresh, forcePullToRefresh and the adapter's
 * load-more callback all go into fetchData, and the adapter's refreshing, loading-more and failed
 * flags are reset around each request.
 */
package com.telravo.chinesehome.library.base.controller.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.telravo.chinesehome.library.base.R;
import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.adapter.DefaultLoadMoreAdapter;
import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RecyclerViewUtil;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragmentPro<T extends Serializable, W extends BaseBeanListWrap<T, ? extends BaseListInfoMap>,A extends BaseAdapterPro<T>>
        extends BaseNormalFragment
        implements DefaultLoadMoreAdapter.OnLoadMoreListener {
    /**
     * Value of getPageLimit meaning there is no cap on the number of pages.
     */
    public static final int NONE_PAGE_LIMIT = -1;

    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected BaseAdapterPro mMainContentAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Total record count taken from the latest successful response's info map.
     */
    protected int mTotalCount;

    protected boolean hasNextPage;
    /**
     * Always the page just loaded plus one, computed locally rather than read from the response.
     */
    protected int mNextPage;
    List<DelegateAdapter.Adapter> headerAdapterList;

    List<DelegateAdapter.Adapter> footeradapterList;


    //刷新中
    protected boolean isPullToRefefreshing = false;

    /**
     * Set when the user pulls to refresh; cleared only when the page-1 result shows the "already
     * latest" toast, which also needs needShopTipWhenPullRefreshFinish().
     */
    protected boolean bPullToRefresh = false;

    @Override
    public void initView( View view ) {
        super.initView(view);
        initRecyclerView(view);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * 初始化Recycler View, 布局管理器由{@link #getLayoutManager()}提供
     *
     * @param view findView请用此view
     */
    protected void initRecyclerView(View view) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorStandard);
        mSwipeRefreshLayout.setOnRefreshListener(this::onPullToRefresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mLayoutManager = getLayoutManager();
        // With no item animator, updates are not animated; fixed size tells RecyclerView its own
        // size does not depend on its content, and 20 off-screen item views are kept for reuse.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemViewCacheSize(20);
        //开启缓存
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged( RecyclerView recyclerView, int newState ) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled( RecyclerView recyclerView, int dx, int dy ) {
                super.onScrolled(recyclerView, dx, dy);
                // Only staggered grids report positions to onListScroll, using the first column;
                // for example, first {4,5} and last {9,10} give (4, 5).
                if (mLayoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) mLayoutManager;
                    int[] firstVisiableItems = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
                    int[] lastvisiableItems = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
                    if (firstVisiableItems != null && firstVisiableItems.length > 0
                            && lastvisiableItems != null && lastvisiableItems.length > 0) {
                        onListScroll(firstVisiableItems[0], lastvisiableItems[0] - firstVisiableItems[0]);
                    }
                } else if (mLayoutManager instanceof GridLayoutManager) {
                    final GridLayoutManager gridManager = ((GridLayoutManager) mLayoutManager);
                    // For a plain grid, footer positions span the whole row and other items take
                    // one span, while a missing adapter makes every position span the row. The
                    // lookup is installed from the scroll callback, so it takes effect once
                    // scrolling has happened.
                    gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                        @Override
                        public int getSpanSize( int position ) {
                            return mMainContentAdapter != null ? mMainContentAdapter.isFooter(position) ? gridManager
                                    .getSpanCount() : 1 : gridManager.getSpanCount();
                        }
                    });
                }

            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);

        mMainContentAdapter = getMainContentAdapter();

        // Inflated against the RecyclerView without attaching it, so the footer gets layout params
        // suited to that parent.
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.item_list_load_more, mRecyclerView, false);
        mMainContentAdapter.setFooterView(footerView);
        mMainContentAdapter.setbHideLoadMore(needLoadMore());
        mRecyclerView.setAdapter(mMainContentAdapter);
        // From here on, the adapter's load-more trigger calls onLoadMore.
        mMainContentAdapter.setOnLoadMoreListener(this);

    }

    public void forcePullToRefresh() {
        // Clears the empty and error states first so the list area shows while page 1 reloads;
        // mLoadingView must exist in the layout.
        mLoadingView.hideDataEmpty();
        mLoadingView.hideNetworkError();
        onPullToRefresh();
    }

    /**
     * Same flow as fetchData, except every page, including page 1, uses NONE_CACHE and there is no
     * prefetch callback.
     */
    public void pullToRefreshFetchData( final int toPage, final boolean needPageLoading ) {
        if (toPage == 1) {
            isPullToRefefreshing = true;
            mMainContentAdapter.setPullToRefefreshing(true);
        }
        Observable<W> observable = getMainContentObservable(toPage);
        // A subclass can return null to skip the request for this page.
        if (observable != null) {
            if (needPageLoading) {
                showLoading();
            }

            new ApiHelper.Builder()
                    .cachePloy(CachePloy.NONE_CACHE)
                    .loadingType(LoadingType.NO_LOADING)
                    .build()
                    .fetch(observable, getCacheKey() + "/toPage=" + toPage, new ApiHelper.OnFetchListener<W>() {

                        @Override
                        public void onError( HttpError httpError ) {
                            handleLoadContentError(toPage, httpError);
                            // The adapter's refreshing flag is cleared after the handler runs, on
                            // both error and success.
                            mMainContentAdapter.setPullToRefefreshing(false);
                        }

                        @Override
                        public void onSuccess( W data ) {
                            handleLoadContentSuccess(data, toPage, needPageLoading);
                            mMainContentAdapter.setPullToRefefreshing(false);
                        }

                    });

        }
    }

    @Override
    public void fetchData( final int toPage, final boolean needPageLoading ) {
        if (toPage == 1) {
            isPullToRefefreshing = true;
            // The null check covers calls made before initRecyclerView has created the adapter.
            if (mMainContentAdapter != null) {
                mMainContentAdapter.setPullToRefefreshing(true);
            }
        }

        Observable<W> observable = getMainContentObservable(toPage);
        if (observable != null) {

            if (needPageLoading) {
                showLoading();
            }

            new ApiHelper.Builder()
                    .cachePloy(toPage == 1 ? getCachePloy() : CachePloy.NONE_CACHE)
                    .loadingType(LoadingType.NO_LOADING)
                    .build()
                    .fetch(observable, getCacheKey() + "/toPage=" + toPage, new ApiHelper.OnFetchListener<W>() {
                        @Override
                        public void onSuccess( W data ) {
                            handleLoadContentSuccess(data, toPage, needPageLoading);
                            mMainContentAdapter.setPullToRefefreshing(false);
                        }

                        @Override
                        public void onError( HttpError httpError ) {
                            handleLoadContentError(toPage, httpError);
                            mMainContentAdapter.setPullToRefefreshing(false);
                        }

                        @Override
                        public void onSuccessForPrefetch( W data ) {
                            handleLoadContentSuccess(data, toPage, false);
                        }

                    });


        }
    }

    /**
     * 返回第一页数据的缓存方式
     *
     * @return 缓存方式
     */
    protected CachePloy getCachePloy() {
        return CachePloy.NONE_CACHE;
    }

    /**
     * 列表页数上限
     *
     * @return 最大页数, {@link #NONE_PAGE_LIMIT}表示不限制
     */
    protected int getPageLimit() {
        return NONE_PAGE_LIMIT;
    }

    protected void handleLoadContentSuccess( W data, int toPage, boolean needPageLoading ) {
        if (data != null) {
            // A non-null response must carry a non-null info map.
            mTotalCount = data.getInfoMap().getTotalRecords();
            mNextPage = toPage + 1;
            hasNextPage = data.getInfoMap().isHasNextPage();
            //到达页数上限时不再加载下一页
            if (hasNextPage && getPageLimit() != NONE_PAGE_LIMIT && toPage >= getPageLimit()) {
                hasNextPage = false;
            }

            if (hasNextPage) {
                mMainContentAdapter.setbHideLoadMore(false);
            } else {
                mMainContentAdapter.setbHideLoadMore(true);
            }
            if (toPage == 1) {
                if (data.isEmpty()) {
                    hideLoading();
                    mMainContentAdapter.setDataList(new ArrayList<T>());
                    // The empty view is shown only when there are neither header nor footer
                    // adapters.
                    if (!hasHeaderAdapter() && !hasFooterAdapter()) {
                        showDataEmpty();
                    }
                    loadPageOneEmpty(data);
                } else {
                    loadPageOneSuccess(data);
                    mMainContentAdapter.setDataList(data.getResultList());

                }
                // The swipe spinner is stopped only for page-1 results.
                mSwipeRefreshLayout.setRefreshing(false);

                if (needShopTipWhenPullRefreshFinish() && bPullToRefresh) {
                    HmUtil.showToast("已经是最新了");
                    bPullToRefresh = false;
                }

            } else {
                if (data.isEmpty()) {
                    // An empty later page hides the footer even when hasNextPage was true.
                    hideLoadMore();
                } else {
                    // The new items are passed to the adapter together with its current header
                    // count.
                    mMainContentAdapter.addDataList(data.getResultList(), mMainContentAdapter.getHeaderCount());

                    RecyclerViewUtil.forceStopRecyclerViewScroll(mRecyclerView);
                }

            }
            // Both the page-1 and later-page paths end by clearing the footer's loading and failed
            // flags.
            mMainContentAdapter.setLoadingMore(false);
            mMainContentAdapter.setLoadMoreFailed(false);
            if (needPageLoading) {
                hideLoading();
            }

        }
    }

    protected void loadPageOneEmpty(W data) {

    }

    /**
     * 刷新完成后 是否展示提示
     *
     * @return 需要提示返回true
     */
    protected boolean needShopTipWhenPullRefreshFinish() {
        return false;
    }

    /**
     * Any failure marks load-more as failed and stops the spinner, but only a page-1 failure shows
     * the network error view, so a failed later page keeps the items already loaded.
     */
    protected void handleLoadContentError( int topage, HttpError httpError ) {
        hideLoading();
        loadMoreFailed();
        mSwipeRefreshLayout.setRefreshing(false);
        //网路异常
        if (topage == 1) {
            showNetError();
        }
    }

    protected void hideLoadMore() {
        if (mMainContentAdapter != null) {
            mMainContentAdapter.setbHideLoadMore(true);
            mMainContentAdapter.setLoadingMore(false);
            mMainContentAdapter.setLoadMoreFailed(false);
        }
    }

    protected void loadMoreFailed() {
        if (mMainContentAdapter != null) {
            mMainContentAdapter.setLoadMoreFailed(true);
        }

    }

    protected void loadPageOneSuccess( W data ) {

    }

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    protected abstract Observable<W> getMainContentObservable( int toPage );

    protected abstract BaseAdapterPro getMainContentAdapter();

    @Override
    public int getInflateLayoutId() {
        return R.layout.default_list_fragment;
    }

    /**
     * 子类可响应下拉刷新事件
     */
    public void onPullToRefresh() {
        fetchData(1, false);
        // Marks the refresh as user-triggered, for the optional toast shown when page 1 arrives.
        bPullToRefresh = true;
    }

    @Override
    public void onLoadMore() {
        // Requests mNextPage only when the adapter already has items, so an empty list never loads
        // more; hasNextPage is not checked here and only controls the footer.
        if (needLoadMore() && mMainContentAdapter.getItemCount() > 0) {
            fetchData(mNextPage, false);
        }
    }

    /**
     * 用于子类重写,响应RecyclerView滚动事件
     *
     * @param firstPosition 第一个可见元素位置
     * @param offsetToStart 最后一个元素相较于第一个元素的偏移量
     */
    protected void onListScroll( int firstPosition, int offsetToStart ) {

    }

    protected boolean needLoadMore() {
        return true;
    }

    protected boolean hasHeaderAdapter() {
        return headerAdapterList != null && headerAdapterList.size() > 0;
    }

    protected boolean hasFooterAdapter() {
        return footeradapterList != null && footeradapterList.size() > 0;
    }

    protected List<DelegateAdapter.Adapter> getHeaderAdapterList() {
        return null;
    }

    protected List<DelegateAdapter.Adapter> getFooterAdapterList() {
        return null;
    }

    protected String getCacheKey() {
        // Keys are distinct per fragment subclass; an anonymous or local class has no canonical
        // name, so its keys begin with "null".
        return this.getClass().getCanonicalName();
    }
}
