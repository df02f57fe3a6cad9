/*
 * Base fragment for paged lists shown in a vlayout RecyclerView. initView builds a DelegateAdapter
 * that stacks the optional header adapters, the subclass's main content adapter and the optional
 * footer adapters, then wires swipe-to-refresh and a scroll hook. Pull-to-refresh asks the
 * presenter for page 1, and the load-more footer asks for the page it has stored. The presenter
 * answers through onMainContentLoadSuccess, which replaces or appends the data, creates the footer
 * once, and then shows, hides or re-arms it. mLoadMoreAdded records whether the footer is shown,
 * so show and hide act only on a change.
 */
package com.telravo.chinesehome.library.base.controller.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.telravo.chinesehome.library.base.R;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultLoadMoreAdapter;
import com.telravo.chinesehome.library.base.bean.BaseBean;
import com.telravo.chinesehome.library.base.controller.interfaces.presenter.IBaseListPresenter;
import com.telravo.chinesehome.library.base.controller.interfaces.view.IBaseListView;
import com.telravo.chinesehome.library.base.util.KProgressHUDUtil;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public abstract class BaseVLayoutListFragment<T extends BaseBean, P extends IBaseListPresenter> extends LazyLoadFragment<P> implements IBaseListView<T, P>,
        DefaultLoadMoreAdapter.OnLoadMoreListener {

    /**
     * Main list adapter from getMainContentAdapter. onMainContentLoadSuccess replaces or appends
     * its data, so initView must have set it before any load result arrives.
     */
    private BaseVLayoutAdapter mMainContentAdapter;
    protected DelegateAdapter mRootAdapter;
    protected VirtualLayoutManager mVirtualLayoutManager;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected DefaultLoadMoreAdapter mLoadMoreAdapter;
    /**
     * True while the load-more footer is shown. It starts false, becomes true when the footer is
     * first added, and is then flipped only by showLoadMore and hideLoadMore.
     */
    protected AtomicBoolean mLoadMoreAdded = new AtomicBoolean(false);
    protected KProgressHUD mKProgressHUD;

    @Override
    public void initView(View view) {
        super.initView(view);
        initRecyclerView(view);
        initKProgressHUD();
    }

    /**
     * 动态添加adapter
     */
    public void addAdapter(BaseVLayoutAdapter baseVLayoutAdapter) {
        // Appends after every adapter already in the root, which includes the load-more footer
        // once it exists, then refreshes the added adapter's items.
        mRootAdapter.addAdapter(baseVLayoutAdapter);
        baseVLayoutAdapter.notifyDataSetChanged();
    }

    public void addAdapter(BaseVLayoutAdapter baseVLayoutAdapter, int index) {
        // The index counts sub-adapters in the root, so headers shift it: with two headers, index
        // 2 places the adapter just before the main content.
        mRootAdapter.addAdapter(index, baseVLayoutAdapter);
        baseVLayoutAdapter.notifyDataSetChanged();
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.default_list_fragment;
    }


    @Override
    public void fetchData(int toPage, boolean needPageLoading) {

    }

    @Override
    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    /**
     * 下拉刷新
     *
     * @see BaseVLayoutListFragment#stopPullToRefreshLoading()
     */
    @Override
    public void onPullToRefresh() {
        ((IBaseListPresenter) mPresenter).loadContent(1, false);
    }

    @Override
    public void stopPullToRefreshLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    protected void initRecyclerView(View view) {

        //swipeRefreshLayout
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorStandard);
        // The method reference calls the possibly overridden onPullToRefresh, so a subclass
        // changes refresh behaviour by overriding that method.
        mSwipeRefreshLayout.setOnRefreshListener(this::onPullToRefresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mVirtualLayoutManager = new VirtualLayoutManager(mContext);

        mRecyclerView.setHasFixedSize(true);
        //简单滚动监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll step passes the first visible position and the layout manager's
                // offset to the start on to the onListScroll hook.
                onListScroll(mVirtualLayoutManager.findFirstVisibleItemPosition(), mVirtualLayoutManager.getOffsetToStart());
            }
        });
        mRecyclerView.setLayoutManager(mVirtualLayoutManager);
        mRecyclerView.setItemAnimator(new SlideInUpAnimator(new OvershootInterpolator(1f)));
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled views of item view type 0; other view types use the pool's
        // default limit.
        viewPool.setMaxRecycledViews(0, 10);


        //设置根adapter
        mRootAdapter = new DelegateAdapter(mVirtualLayoutManager, true);
        mRecyclerView.setAdapter(mRootAdapter);

        //添加头部adapter
        List<DelegateAdapter.Adapter> headerAdapterList = getHeaderAdapterList();
        // Headers are added first so they sit above the main content; a null list adds none.
        if (headerAdapterList != null) {
            mRootAdapter.addAdapters(headerAdapterList);
        }

        // Fetched once here and kept, so every later load result goes to this same adapter.
        mMainContentAdapter = getMainContentAdapter();
        //添加主要内容
        mRootAdapter.addAdapter(mMainContentAdapter);

        //添加尾部adapter
        List<DelegateAdapter.Adapter> footeradapterList = getFooterAdapterList();
        // Footers follow the main content, and the load-more adapter added later lands after them.
        if (footeradapterList != null) {
            mRootAdapter.addAdapters(footeradapterList);
        }
    }

    /**
     * Empty hook for subclasses, called from the scroll listener with the first visible item
     * position and its offset.
     */
    protected void onListScroll(int firstChild, int offset) {
    }

    @Override
    public void onLoadMore() {
        // Ignored when needLoadMore is false; otherwise requests the page the footer stored from
        // the last successful load, for example 3 after a result reporting nextPage 3.
        if (needLoadMore()) {
            ((IBaseListPresenter) mPresenter).loadContent(mLoadMoreAdapter.getToPage(), false);
        }
    }

    @Override
    public void onMainContentLoadSuccess(List<T> mainList, boolean isPlus, int nextPage, boolean hasNextPage) {

        // A null list leaves the adapter and the footer unchanged, including its loading flag.
        if (mainList != null) {
            // A nextPage of 2 marks a first-page result, so the list is replaced; any other value,
            // for example 3, appends to it.
            if (nextPage == 2) {
                mMainContentAdapter.setDataList(mainList);
            } else {
                mMainContentAdapter.addDataList(mainList);
            }

            //是否需要加载更多
            if (needLoadMore() && nextPage == 2 && hasNextPage) {
                // The footer is created and attached only on the first first-page result that has
                // more pages. Later first-page results only re-show it if it was hidden.
                if (mLoadMoreAdapter == null) {
                    mLoadMoreAdapter = new DefaultLoadMoreAdapter();
                    mRootAdapter.addAdapter(mLoadMoreAdapter);
                    mLoadMoreAdded.set(true);
                    mLoadMoreAdapter.setOnLoadMoreListener(this);
                } else {
                    //再次添加下load more
                    showLoadMore();
                }
            }

            // With no further pages the footer is hidden; otherwise it gets the next page number
            // and its loading flag is cleared for the next request.
            if (!hasNextPage) {
                hideLoadMore();
            } else {
                if (mLoadMoreAdapter != null) {
                    mLoadMoreAdapter.setToPage(nextPage);
                    mLoadMoreAdapter.setbLoading(false);
                }
            }
        }
    }

    @Override
    public void onMainContentLoadFailed(String error) {

    }


    /**
     * 显示加载更多
     */
    protected void showLoadMore() {
        // Acts only when the footer exists and is hidden, so repeated calls change nothing.
        if (mLoadMoreAdapter != null && !mLoadMoreAdded.get()) {
            mLoadMoreAdapter.setShow(true);
            mLoadMoreAdded.set(true);
        }
    }

    /**
     * 隐藏加载更多
     */
    protected void hideLoadMore() {
        if (mLoadMoreAdapter != null && mLoadMoreAdded.get()) {
            mLoadMoreAdapter.setShow(false);
            mLoadMoreAdded.set(false);
        }
    }

    /**
     * 是否需要加载更多
     * 默认是true
     */
    protected boolean needLoadMore() {
        // Returning false stops the footer from being created and makes onLoadMore ignore
        // callbacks; results are still replaced or appended.
        return true;
    }


    /**
     * 头部adapter
     */
    protected List<DelegateAdapter.Adapter> getHeaderAdapterList() {
        // Null means no header adapters; a subclass returns a list to stack adapters above the
        // main content.
        return null;
    }

    /**
     * 尾部adapter
     */
    protected List<DelegateAdapter.Adapter> getFooterAdapterList() {
        return null;
    }

    /**
     * get main adapter
     */
    abstract protected BaseVLayoutAdapter getMainContentAdapter();

    @Override
    protected void initKProgressHUD() {
        // Created in initView, so showKProgressHUD and hideKProgressHUD need initView to have run
        // first.
        mKProgressHUD = KProgressHUDUtil.create(mContext);
    }

    /**
     * 显示进度框
     */
    @Override
    protected void showKProgressHUD() {
        mKProgressHUD.show();
    }

    /**
     * 隐藏进度框
     */
    @Override
    protected void hideKProgressHUD() {
        mKProgressHUD.dismiss();
    }
}
