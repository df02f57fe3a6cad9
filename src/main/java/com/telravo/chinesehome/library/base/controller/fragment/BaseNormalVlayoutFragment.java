/*
 * Builds a VirtualLayoutManager list from optional header adapters, one main content adapter,
 * optional footers and a load-more footer. All of them go into one DelegateAdapter in that order,
 * which is also their on-screen order. fetchData requests a page from getMainContentObservable
 * through ApiHelper and hands the result to handleLoadContentSuccess or handleLoadContentError.
 * Page 1 uses the subclass cache policy, and every page has its own cache key. The two handlers
 * keep mNextPage, hasNextPage and the load-more footer in step and choose between the base class's
 * content, empty and error views. Pull-to-refresh reloads page 1, and the load-more footer calls
 * onLoadMore, which fetches mNextPage.
 */
package com.telravo.chinesehome.library.base.controller.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.telravo.chinesehome.library.base.R;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultLoadMoreAdapter;
import com.telravo.chinesehome.library.base.bean.BaseBean;
import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 1.闲定内容部分采用virtualLayout+baseAdapter方式进行复用 2.头布局，尾布局和闲定内容部分采用virtualLayout+delegateAdapter方式进行嵌套复用
 * 2.支持下拉刷新和上来加载更多
 * 参数T：指定主要内容部分数据实体 参数W:main content 对应的wrap列表实体参数 参数 A:main content adapter,所有main content都继承BaseVLayoutAdapter
 */
public abstract class BaseNormalVlayoutFragment<T extends BaseBean, W extends BaseBeanListWrap<T, ? extends BaseListInfoMap>,
        A extends BaseVLayoutAdapter<T>> extends BaseNormalFragment implements DefaultLoadMoreAdapter.OnLoadMoreListener {

    protected RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected DelegateAdapter mRootAdapter;
    /**
     * Created once and reused across page-1 loads; removeLoadMoreAdapter detaches it and clears
     * this field so a later load can create a new one.
     */
    protected DefaultLoadMoreAdapter mLoadMoreAdapter;
    protected BaseVLayoutAdapter mMainContentAdapter;
    /**
     * Set when the footer is added or shown; hiding it does not clear this flag.
     */
    protected boolean mLoadMoreAdded = false;
    /**
     * Page the next load-more asks for; set to toPage + 1 after each non-null response.
     */
    protected int mNextPage;

    protected boolean hasNextPage;

    protected VirtualLayoutManager mVirtualLayoutManager;
    /**
     * Kept from initRecyclerView so hasHeaderAdapter and hasFooterAdapter can answer without
     * asking the subclass again.
     */
    List<DelegateAdapter.Adapter> headerAdapterList, footeradapterList;

    /**
     * 获取列表数据信息接口
     */
    protected abstract Observable<W> getMainContentObservable(int topPage);

    /**
     * 获取列表数据的层级adapter
     */
    protected abstract BaseVLayoutAdapter getMainContentAdapter();


    /**
     * Null or an empty list means there is no header section.
     */
    protected List<DelegateAdapter.Adapter> getHeaderAdapterList(){
        return  null;
    }

    protected List<DelegateAdapter.Adapter> getFooterAdapterList(){
        return  null;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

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
        mVirtualLayoutManager = new VirtualLayoutManager(mContext);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reports the first visible position and the offset value from
                // VirtualLayoutManager on every scroll event.
                onListScroll(mVirtualLayoutManager.findFirstVisibleItemPosition(), mVirtualLayoutManager.getOffsetToStart());
            }
        });
        mRecyclerView.setLayoutManager(mVirtualLayoutManager);
        mRootAdapter = new DelegateAdapter(mVirtualLayoutManager, true);
        mRecyclerView.setAdapter(mRootAdapter);

        //添加头部adapter
        headerAdapterList = getHeaderAdapterList();
        if (headerAdapterList!= null)
        {
            // Headers are added before the main content, and footers after it, so the order of
            // these calls is the display order.
            mRootAdapter.addAdapters(headerAdapterList);
        }
        mMainContentAdapter = getMainContentAdapter();
        mRootAdapter.addAdapter(mMainContentAdapter);

        //添加尾部adapter
        footeradapterList = getFooterAdapterList();
        if(footeradapterList !=null)
        {
            mRootAdapter.addAdapters(footeradapterList);
        }

        //添加加载更多尾部
        if (needLoadMore()) {
            //如果之前没有被加载过且没有传过dataList数据 则初始化 否则当做已经添加过显示在底部即可
            if (mLoadMoreAdapter == null) {
                // Adds the load-more footer after all other footers and starts it hidden; it is
                // shown only after page 1 returns with a next page.
                mLoadMoreAdapter = new DefaultLoadMoreAdapter();
                mRootAdapter.addAdapter(mLoadMoreAdapter);
                mLoadMoreAdded = true;
                mLoadMoreAdapter.setOnLoadMoreListener(this);
                hideLoadMore();
            } else {
                // A footer kept from an earlier view is simply made visible again.
                showLoadMore();
            }
        }
    }

    protected void setMaxRecycleredView(int viewType, int iCount) {
        // Caps how many recycled views of viewType the pool keeps.
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(viewType, iCount);
    }

    /**
     * 数据加载分两种，一种是页面刚初始化，整体页面均进行loading
     * 一种是分页 只需要底部loadmore进行转圈方式进行提示
     */
    @Override
    public void fetchData(int toPage, boolean needPageLoading) {
        final Observable<W> observable = getMainContentObservable(toPage);
        if (null != observable) {

            // Covers the whole page with the loading view; refresh and load-more pass false and
            // rely on their own spinners.
            if(needPageLoading)
            {
                showLoading();
            }

            // Only page 1 may be cached, per getCachePloy. The key includes the page, so page 2
            // uses the class name followed by /toPage=2. No ApiHelper loading is shown because
            // this class manages the loading views itself.
            new ApiHelper.Builder().cachePloy(toPage==1?getCachePloy():CachePloy.NONE_CACHE)
                    .loadingType(LoadingType.NO_LOADING).build()
                    .fetch(observable,
                            getCacheKey() + "/toPage="+toPage, new ApiHelper.OnFetchListener<W>() {
                        @Override
                        public void onSuccess(W data) {
                            handleLoadContentSuccess(data, toPage, needPageLoading);
                        }

                        @Override
                        public void onError(HttpError httpError) {
                            handleLoadContentError(toPage, httpError);
                        }
                    });
        }
    }

    /**
     *获取cache的模式
     */
    protected CachePloy getCachePloy()
    {
        return  CachePloy.NONE_CACHE;
    }

    /**
     * 当有header或者footer的adapter时候，如果header,footer不为空，且main content为空的时候是否需要卡控显示从loading viwe的空白view上
     */
    protected boolean needShowEmptyIgnoreHeaderAndFooter()
    {
        return false;
    }

    /**
     * 处理页面加载成功
     */
    protected void handleLoadContentSuccess(W data,int toPage,boolean needPageLoading)
    {
        // A null response changes nothing, not even the refresh spinner or the loading view.
        if (null != data) {
            // Advances even when the page is empty, so a page-3 response sets mNextPage to 4.
            mNextPage = toPage + 1;
            if (toPage == 1) {
                if (data.isEmpty()) {
                    hideLoading();
                    // An empty page 1 clears earlier content, so a refresh that returns nothing
                    // leaves no stale items.
                    mMainContentAdapter.setDataList(new ArrayList<T>());
                    hasNextPage = false;
                    hideLoadMore();
                    //当header和footer均没有数据的时候,才正常卡控空白页显示，否则认为在header,footer中
                    //进行空页面判断 进行单独显示
                    if (!hasHeaderAdapter() && !hasFooterAdapter())
                    {
                        showDataEmpty();
                    }
                    //prompt 由于content和header+footer需要不同的判定规则，这里用needShowEmptyIgnoreHeaderAndFooter卡控是否进行忽视header和footer空页面显示功能
                    if(needShowEmptyIgnoreHeaderAndFooter())
                    {
                        //没有header的时候，空数据直接显示
                        if(!hasHeaderAdapter())
                        {
                            showDataEmpty();
                        }else {

                            //有header 统计header的条目数量
                            int totalItem = 0;
                            // Adds up the item counts of the header adapters, ignoring footers.
                            // Two headers with 0 and 3 items give 3 and no empty view, while 0 and
                            // 0 show it. getHeaderAdapterList is called again here rather than
                            // reading the stored headerAdapterList.
                            for (int i = 0; i <getHeaderAdapterList().size() ; i++) {
                                RecyclerView.Adapter tempAdapter = getHeaderAdapterList().get(i);
                                if(tempAdapter.getItemCount()>0)
                                {
                                    totalItem=totalItem + tempAdapter.getItemCount();
                                }
                            }
                            if(totalItem ==0)
                            {
                                showDataEmpty();
                            }
                        }
                    }

                    //调用眼位子类数据初次返回为空进行的操作
                    loadPageOneEmpty(data);

                } else {

                    // The subclass hook runs before the content adapter receives the new list.
                    loadPageOneSuccess(data);
                    mMainContentAdapter.setDataList(data.getResultList());
                    hasNextPage = data.getInfoMap().isHasNextPage();

                    //如果需要上拉加载多能 并且成功加载第一页的数据 并且有下一页 底部在加loadmore
                    if (needLoadMore() && mNextPage == 2 && hasNextPage) {
                        //如果之前没有被加载过且没有传过dataList数据 则初始化 否则当做已经添加过显示在底部即可
                        if (null == mLoadMoreAdapter) {
                            // Reached only when a next page exists, since mNextPage is 2 after any
                            // page-1 success; a footer created here is appended last and left
                            // visible.
                            mLoadMoreAdapter = new DefaultLoadMoreAdapter();
                            mRootAdapter.addAdapter(mLoadMoreAdapter);
                            mLoadMoreAdded = true;
                            mLoadMoreAdapter.setOnLoadMoreListener(this);
                        } else {
                            showLoadMore();
                        }
                    }
                    //如果没有下一页 则隐藏loadmore
                    //顺带做了刷新尾部的功能
                    if (!hasNextPage) {
                        hideLoadMore();
                    } else {
                        if (null != mLoadMoreAdapter) {
                            // Tells the footer which page comes next and clears its loading flag
                            // so it can trigger again.
                            mLoadMoreAdapter.setToPage(mNextPage);
                            mLoadMoreAdapter.setbLoading(false);
                        }
                    }
                }
                // Page-1 responses stop the pull spinner, which a load-more never starts.
                mSwipeRefreshLayout.setRefreshing(false);
            }
            else {
                //分页加载数据的时候只需要loadmore利用loading动画将过度页面情况显示一下，没必要将整个页面给覆盖掉
                if(data.isEmpty())
                {
                    //没有下一页 则隐藏loadmore
                    hideLoadMore();
                }
                else
                {
                    // A later page with items appends at the current item count, so with 20
                    // existing items the new ones start at position 20.
                    hasNextPage = data.getInfoMap().isHasNextPage();

                    //将新的数据加入到adapter中
                    mMainContentAdapter.addDataList(data.getResultList(), mMainContentAdapter.getItemCount());

                    //如果没有下一页 则隐藏loadmore
                    if (!hasNextPage) {
                        hideLoadMore();
                    } else {
                        if (null != mLoadMoreAdapter) {
                            mLoadMoreAdapter.setToPage(mNextPage);
                            mLoadMoreAdapter.setbLoading(false);
                        }
                    }
                }
            }

            if(needPageLoading)
            {
                // Hides the full-page loader for calls that showed it; an empty page 1 has already
                // hidden it above.
                hideLoading();
            }
        }
    }

    /**
     * 页面一返回成功 进行数据为空的后续操作,给子类进行拓展
     */
    protected void loadPageOneEmpty(W data)
    {

    }

    protected void handleLoadContentError(int topage, HttpError httpError)
    {
        // An error on any page clears the loading view, the load-more footer and the pull spinner.
        // Only page 1 shows the network error view, whose retry button by default calls
        // fetchData(1, true).
        hideLoading();
        hideLoadMore();
        mSwipeRefreshLayout.setRefreshing(false);
        if(topage == 1)
        {
            showNetError();
        }
    }

    protected void showLoadMore() {
        if (mLoadMoreAdapter != null) {
            mLoadMoreAdapter.setShow(true);
            mLoadMoreAdded = true;
        }
    }

    protected void hideLoadMore() {
        if (mLoadMoreAdapter != null) {
            mLoadMoreAdapter.setShow(false);
        }
    }

    public void removeLoadMoreAdapter() {
        if (mLoadMoreAdapter != null) {
            mRootAdapter.removeAdapter(mLoadMoreAdapter);
            // The notify call makes the list redraw without the footer, and clearing the field
            // lets a later page-1 success create a new one.
            mRootAdapter.notifyDataSetChanged();
            mLoadMoreAdapter = null;
        }
    }

    /**
     * 给主调层进行后续数据的操作
     */
    protected void loadPageOneSuccess(W data) {
    }


    @Override
    public int getInflateLayoutId() {
        return R.layout.default_list_fragment;
    }

    public void forcePullToRefresh()
    {
        // Clears the error and empty views first, then shows the spinner by hand, because
        // setRefreshing(true) does not call the refresh listener; onPullToRefresh then reloads
        // page 1.
        mLoadingView.hideDataEmpty();
        mLoadingView.hideNetworkError();
        mSwipeRefreshLayout.setRefreshing(true);
        onPullToRefresh();
    }

    public void onPullToRefresh() {
        fetchData(1, false);
    }

    @Override
    public void onLoadMore() {
        // Skips load-more while the main content is empty, so an empty list never requests
        // mNextPage.
        if (needLoadMore() && mMainContentAdapter.getItemCount() > 0) {
            fetchData(mNextPage, false);
        }
    }

    protected void onListScroll(int first, int offset) {

    }

    protected boolean needLoadMore() {
        return true;
    }

    protected boolean hasHeaderAdapter()
    {
        // Based on the list captured in initRecyclerView, so an empty list counts as having no
        // headers; hasFooterAdapter does the same for footers.
        return headerAdapterList!=null&&headerAdapterList.size()>0;
    }

    protected boolean hasFooterAdapter()
    {
        return footeradapterList!=null&&footeradapterList.size()>0;
    }

    protected String getCacheKey(){
        // The same base key for every page; fetchData appends the page number to it.
        return getClass().getCanonicalName();
    }
}
