/*
 * List fragment that shows a two-column staggered grid fed by getMainContentObservable and
 * getMainContentAdapter, with pull-to-refresh and load-more driven by the adapter. initView runs
 * the base setup and then initRecyclerView. A refresh fetches page 1, and the adapter's load-more
 * request goes through onLoadMore, which fetches mNextPage. fetchData replaces the adapter data
 * for page 1 and appends it for later pages, then reports load-more completion or failure back to
 * the adapter.
 */
package com.telravo.chinesehome.library.base.controller.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telravo.chinesehome.library.base.R;
import com.telravo.chinesehome.library.base.adapter.DefaultLoadMoreAdapter;
import com.telravo.chinesehome.library.base.adapter.HmBaseAdapter;
import com.telravo.chinesehome.library.base.bean.BaseBean;
import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;

import io.reactivex.Observable;

/**
 * @描述 设计意图：列表类型fragment顶层基类
 * @范型说明    T:列表条目bean实体 W:满足W extends BaseBeanListWrap<T,BaseListInfoMap>列表实体泛型
 * A:列表层级adapter extends HmBaseAdapter
 */
public abstract class BaseNormalListFragment<T extends BaseBean,W extends BaseBeanListWrap<T,BaseListInfoMap>,A extends HmBaseAdapter<T>> extends BaseNormalFragment implements DefaultLoadMoreAdapter.OnLoadMoreListener{

    protected RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Held as a raw BaseQuickAdapter so setNewData and addData accept the wrap's result list.
     */
    private BaseQuickAdapter mAdapter;
    private StaggeredGridLayoutManager mLayoutManager;
    private boolean hasNextPage;
    protected int mNextPage;

    /**
     * 获取列表数据信息接口
     */
    protected abstract Observable<W> getMainContentObservable(int topPage);

    /**
     *获取列表数据的层级adapter
     */
    protected abstract BaseQuickAdapter getMainContentAdapter();


    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        initRecyclerView(rootView);
    }

    protected void initRecyclerView(View view) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorStandard);
        mSwipeRefreshLayout.setOnRefreshListener(this::onPullToRefresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        // Two vertical columns; GAP_HANDLING_NONE keeps the manager from moving items to fill gaps
        // between columns.
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Passing null makes the manager allocate the arrays, one entry per span.
                int[] firstVisiableItems = mLayoutManager.findFirstVisibleItemPositions(null);
                int[] lastvisiableItems = mLayoutManager.findLastVisibleItemPositions(null);
                if( firstVisiableItems != null && firstVisiableItems.length >0 &&
                        lastvisiableItems != null && lastvisiableItems.length >0 )
                onListScroll(firstVisiableItems[0],lastvisiableItems[0] - firstVisiableItems[0]);
            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = getMainContentAdapter();
        // Bound to mRecyclerView so the adapter asks for more when the list end is reached, which
        // leads to onLoadMore.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMore();
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void fetchData(final int toPage, final boolean needPageLoading) {
        final Observable<W> observable = getMainContentObservable(toPage);
        // A null observable means no request and no callback, so the refresh spinner is left as it
        // is.
        if (null != observable) {

            // Every page request uses the dialog loading type and the cache key from getCacheKey.
            new ApiHelper.Builder().loadingType(LoadingType.DIALOG_LOADING).build().fetch(observable, getCacheKey(), new ApiHelper.OnFetchListener<W>() {
                @Override
                public void onSuccess(W data) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    // Page 1 (refresh or first load) replaces the list; any other page appends and
                    // tells the adapter that the load-more round finished so it can request again.
                    if (toPage == 1) {
                        mAdapter.setNewData(data.getResultList());
                    }else {
                        mAdapter.addData(data.getResultList());
                        mAdapter.loadMoreComplete();
                    }
                }

                @Override
                public void onError(HttpError httpError) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    // Only later pages report failure to the adapter, ending its loading state for
                    // that page; a failed page 1 only stops the refresh spinner.
                    if (toPage != 1) {
                        mAdapter.loadMoreFail();
                    }
                }
            });
        }
    }



    @Override
    public int getInflateLayoutId() {
        return R.layout.default_list_fragment;
    }


    public void onPullToRefresh() {
        // Passes false because the swipe spinner already shows progress.
        fetchData(1, false);
    }


    @Override
    public void onLoadMore() {
        // Returning false from needLoadMore turns load-more requests into no-ops.
        if (needLoadMore()) {
            fetchData(mNextPage, false);
        }
    }

    protected void onListScroll(int firstPosition , int offsetToStart) {

    }

    protected boolean needLoadMore() {
        return true;
    }

    protected String getCacheKey(){
        // One key per concrete class, the same for every page; getCanonicalName gives null for
        // anonymous or local subclasses, so those override this.
        return getClass().getCanonicalName();
    }
}
