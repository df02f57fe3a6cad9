/*
 * List fragment that places a two-column vertical staggered grid inside a SwipeRefreshLayout and
 * hands page loading to a list presenter. Pull-to-refresh requests page 1, and the adapter's
 * load-more callback requests mNextPage. The presenter reports back through
 * onMainContentLoadSuccess, which replaces or appends items and records the next page and whether
 * one exists; that flag decides the next load-more. Subclasses supply the adapter through
 * getMainContentAdapter and can react to scrolling through onListScroll.
 */
package com.telravo.chinesehome.library.base.controller.fragment;

import android.support.annotation.LayoutRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telravo.chinesehome.library.base.R;
import com.telravo.chinesehome.library.base.adapter.DefaultLoadMoreAdapter;
import com.telravo.chinesehome.library.base.bean.BaseBean;
import com.telravo.chinesehome.library.base.controller.interfaces.presenter.IBaseListPresenter;
import com.telravo.chinesehome.library.base.controller.interfaces.view.IBaseListView;

import java.util.List;

/**
 * Description: <BaseListFragment><br>
 * <p>
 * <p>
 * 列表Fragment基类<br>
 * 包含:<br>
 * (1)默认加载loadmore视图<br>
 * (2)适配下拉刷新，上拉加载更多视图<br>
 * <p>
 */
public abstract class BaseListFragment<T extends BaseBean, P extends IBaseListPresenter> extends LazyLoadFragment<P>
        implements IBaseListView<T, P>, DefaultLoadMoreAdapter.OnLoadMoreListener {
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected RecyclerView mRecyclerView;
    private StaggeredGridLayoutManager mLayoutManager;
    private BaseQuickAdapter mAdapter;
    /**
     * Starts false and is set only by a successful load, so load-more ends at once until a loaded
     * page reports a next one.
     */
    private boolean hasNextPage;
    /**
     * Page number for the next load-more, as reported by the presenter.
     */
    protected int mNextPage;

    @Override
    public void initView( View view ) {
        super.initView(view);
        initRecyclerView(view);
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.default_list_fragment;
    }

    @Override
    public void setPresenter( P presenter ) {
        mPresenter = presenter;
        mPresenter.bindView(this);
    }

    @Override
    public void fetchData( int toPage, boolean needPageLoading ) {
        // mPresenter must already be set through setPresenter before any load is requested.
        mPresenter.loadContent(toPage, needPageLoading);
    }

    @Override
    public void onPullToRefresh() {
        // Refresh reloads page 1 without the full-page loading view, because the swipe spinner
        // already shows progress.
        fetchData(1, false);
    }

    @Override
    public void onLoadMore() {
        // Load more ends when hasNextPage is false; otherwise a subclass decides through
        // needLoadMore whether to request mNextPage.
        if (!hasNextPage) {
            // No further page, so the adapter shows its end state and stops asking.
            mAdapter.loadMoreEnd();
        } else if (needLoadMore()) {
            fetchData(mNextPage, false);
        }
    }

    @Override
    public void stopPullToRefreshLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public View addHeaderView( @LayoutRes int headerViewLayoutId ) {
        View view = inflateView(headerViewLayoutId);
        mAdapter.addHeaderView(view);
        return view;
    }

    public void addHeaderView(View headerView ) {
        mAdapter.addHeaderView(headerView);
    }

    public void addFooterView(View footerView) {
        mAdapter.addFooterView(footerView);
    }

    /**
     * 初始化Recycler View, 使用两列的{@link StaggeredGridLayoutManager}
     *
     * @param view findView请用此view
     */
    protected void initRecyclerView(View view) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorStandard);
        // The refresh gesture routes to onPullToRefresh, which subclasses may override.
        mSwipeRefreshLayout.setOnRefreshListener(this::onPullToRefresh);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Two spans, vertical; GAP_HANDLING_NONE stops the manager from moving items between
        // columns to fill gaps.
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged( RecyclerView recyclerView, int newState ) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled( RecyclerView recyclerView, int dx, int dy ) {
                super.onScrolled(recyclerView, dx, dy);
                // Passing null makes the manager allocate an array with one entry per span, but
                // only the first column is used. For example, first {4,5} and last {9,10} give
                // onListScroll(4, 5).
                int[] firstVisiableItems = mLayoutManager.findFirstVisibleItemPositions(null);
                int[] lastvisiableItems = mLayoutManager.findLastVisibleItemPositions(null);
                if (firstVisiableItems != null && firstVisiableItems.length > 0
                        && lastvisiableItems != null && lastvisiableItems.length > 0) {
                    onListScroll(firstVisiableItems[0], lastvisiableItems[0] - firstVisiableItems[0]);
                }
            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = getMainContentAdapter();
        // Registering with the RecyclerView lets the adapter detect the end of the list and call
        // onLoadMore.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMore();
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 用于子类重写,响应RecyclerView滚动事件
     *
     * @param firstPosition 第一个可见元素位置
     * @param offsetToStart 最后一个元素相较于第一个元素的偏移量
     */
    protected void onListScroll( int firstPosition, int offsetToStart ) {

    }

    /**
     * 加载成功回调方法
     *
     * @param dataList    最新加载的数据集
     * @param isPlus      dataList是否属于增量加载
     * @param nextPage    下一页页码
     * @param hasNextPage 是否还有下一页
     */
    @Override
    public void onMainContentLoadSuccess( List<T> dataList, boolean isPlus, int nextPage, boolean hasNextPage ) {
        // A null list leaves items, page state and the load-more indicator unchanged.
        if (dataList != null) {
            if (isPlus) {
                // Incremental pages are appended after the current items, while a non-incremental
                // result such as a refreshed page 1 replaces the whole list.
                mAdapter.addData(mAdapter.getData().size(), dataList);
            } else {
                mAdapter.setNewData(dataList);
            }
            mNextPage = nextPage;
            this.hasNextPage = hasNextPage;
            // Ends the current load-more so the adapter can request again; hasNextPage is checked
            // when that next request arrives.
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * 加载失败回调方法
     *
     * @param errorMsg 错误描述信息
     */
    @Override
    public void onMainContentLoadFailed( String errorMsg ) {

    }

    /**
     * Consulted only while hasNextPage is true; returning false skips the request without ending
     * load-more.
     */
    protected boolean needLoadMore() {
        return true;
    }

    /**
     * 获取主内容区域 Adapter
     *
     * @return 主内容区域Adapter
     */
    protected abstract BaseQuickAdapter getMainContentAdapter();

    protected View inflateView( int viewResId ) {
        // With a null root, the resource's own layout_ attributes are not applied to the inflated
        // view.
        return LayoutInflater.from(mContext).inflate(viewResId, null);
    }

}
