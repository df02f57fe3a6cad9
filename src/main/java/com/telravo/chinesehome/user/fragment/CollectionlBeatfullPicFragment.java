/*
 * Shows the user's collected pictures in a two-column staggered grid and lets a host drive an edit
 * mode through ICollectManager. The base list fragment loads pages through
 * getMainContentObservable and renders them with one adapter that is created on first request and
 * reused. A StaggeredViewItemDecoration is added to the list and asks this fragment, through
 * needIgnore, which positions to skip. Selection, select-all and delete calls are forwarded to the
 * adapter, which calls back after a delete so the fragment can show the spinner and reload.
 */
package com.telravo.chinesehome.user.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.controller.fragment.BaseListFragmentPro;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.widget.view.recylerview.StaggeredViewItemDecoration;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.library.domain.home.bean.Feed;
import com.telravo.chinesehome.library.domain.home.bean.FeedWrap;
import com.telravo.chinesehome.user.adapter.CollectionlBeatfullPicAdapter;
import com.telravo.chinesehome.user.interfaces.ICallBackAfterDeleteFinish;
import com.telravo.chinesehome.user.interfaces.ICollectManager;

import io.reactivex.Observable;

/**
 * Description:中式美图片段
 */
public class CollectionlBeatfullPicFragment extends BaseListFragmentPro<Feed, FeedWrap, CollectionlBeatfullPicAdapter> implements StaggeredViewItemDecoration.IngoreSpanCallback, ICollectManager {


    private CollectionlBeatfullPicAdapter mBeatfulPicAdapter;

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    protected void initRecyclerView(View view) {
        super.initRecyclerView(view);
        // Needs super.initRecyclerView to have installed the layout manager from getLayoutManager
        // first; the measurement cache is switched off so cells are measured again rather than
        // reusing stored sizes.
        mRecyclerView.getLayoutManager().setMeasurementCacheEnabled(false);
        StaggeredViewItemDecoration staggeredViewItemDecoration = new StaggeredViewItemDecoration();
        // The fragment itself is the callback, so the decoration consults needIgnore below for
        // each position it handles.
        staggeredViewItemDecoration.setIngoreSpanCallback(this);
        mRecyclerView.addItemDecoration(staggeredViewItemDecoration);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two columns laid out top to bottom; cells in each column stack by their own height.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected BaseAdapterPro getMainContentAdapter() {
        // Only the first call creates the adapter, so its selection and edit state are kept across
        // later calls.
        if(mBeatfulPicAdapter == null) {
            mBeatfulPicAdapter = new CollectionlBeatfullPicAdapter();
            mBeatfulPicAdapter.setCallBackAfterDeleteFinish(new ICallBackAfterDeleteFinish() {
                @Override
                public void refresh() {
                    // Turns the spinner on before onPullToRefresh so the reload after a delete
                    // looks like a user-started refresh.
                    mSwipeRefreshLayout.setRefreshing(true);
                    onPullToRefresh();
                }
            });
        }
        return mBeatfulPicAdapter;
    }

    @Override
    protected boolean needLazyLoad() {
        return true;
    }

    @Override
    protected Observable<FeedWrap> getMainContentObservable(int topage) {
        // Fetches the collected picture list for the stored app user id, with the fixed "4"
        // argument, the page from the base class and a fixed 10 after it.
        return ApiServiceFactory.create(UserApiService.class).
                getUserCollectionShowPictureList(UserManager.getAppUserId(mContext), "4", topage, 10);
    }

    @Override
    public boolean needIgnore(int position) {
        // Always false, so the decoration never treats any position as one to skip.
        return false;
    }

    @Override
    public void startManger() {
        // Uses mBeatfulPicAdapter, which stays null until getMainContentAdapter runs, so the host
        // must wait until the list is set up.
        mBeatfulPicAdapter.setbEditState(true);
    }

    @Override
    public void stopManager() {
        mBeatfulPicAdapter.setbEditState(false);
    }

    @Override
    public void selectAll() {
        mBeatfulPicAdapter.selectAll(true);
    }

    @Override
    public void unSelectAll() {
        mBeatfulPicAdapter.selectAll(false);
    }

    @Override
    public void delete() {
        // The adapter receives the context to carry out the delete and later fires the refresh
        // callback set in getMainContentAdapter.
        mBeatfulPicAdapter.delete(mContext);
    }

    @Override
    public int getCurrentSelectCount() {
        return mBeatfulPicAdapter.getSelectCount();
    }

    @Override
    public int getTotalCount() {
        // Returns the base class's mTotalCount, not how many pictures the adapter currently holds.
        return mTotalCount;
    }
}
