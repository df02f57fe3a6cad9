/*
 * Shows the logged-in user's collected items from one list endpoint as a vertical list, and
 * exposes an edit mode to its host through ICollectManager. The base list fragment drives paging
 * through getMainContentObservable and draws rows with the one adapter built in
 * getMainContentAdapter. Every ICollectManager call is forwarded to that same adapter, so these
 * calls need the adapter to exist first. After the adapter finishes a delete it calls back here,
 * and the fragment shows the spinner and starts a pull-to-refresh reload.
 */
package com.telravo.chinesehome.user.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.controller.fragment.BaseListFragmentPro;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.library.domain.home.bean.Feed;
import com.telravo.chinesehome.library.domain.home.bean.FeedWrap;
import com.telravo.chinesehome.user.adapter.CollectionUseCaseAdapter;
import com.telravo.chinesehome.user.interfaces.ICallBackAfterDeleteFinish;
import com.telravo.chinesehome.user.interfaces.ICollectManager;

import io.reactivex.Observable;

public class CollectionUseCaseFragment extends BaseListFragmentPro<Feed, FeedWrap, CollectionUseCaseAdapter> implements ICollectManager {

    private CollectionUseCaseAdapter mAdapter;

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    protected void initRecyclerView(View view) {
        super.initRecyclerView(view);
        // Relies on super.initRecyclerView having already attached a layout manager to
        // mRecyclerView. Turning the measurement cache off makes it measure item views again
        // instead of reusing cached sizes.
        mRecyclerView.getLayoutManager().setMeasurementCacheEnabled(false);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseAdapterPro getMainContentAdapter() {
        // Built once and then reused, so edit state and selection held by the adapter survive
        // repeated calls from the base class.
        if(mAdapter == null) {
            mAdapter = new CollectionUseCaseAdapter();
            mAdapter.setCallBackAfterDeleteFinish(new ICallBackAfterDeleteFinish() {
                @Override
                public void refresh() {
                    // The spinner is switched on by hand so that a reload after a delete looks the
                    // same as one started by the user pulling down.
                    mSwipeRefreshLayout.setRefreshing(true);
                    onPullToRefresh();
                }
            });
        }
        return mAdapter;
    }

    @Override
    protected boolean needLazyLoad() {
        return true;
    }

    @Override
    protected Observable<FeedWrap> getMainContentObservable(int topage) {
        // Asks for the collection list for the stored app user id, with the fixed "1" argument,
        // the page number handed in by the base class and a fixed 10 after it.
        return ApiServiceFactory.create(UserApiService.class).getUserCollectionUseCaseList(UserManager.getAppUserId(mContext), "1", topage, 10);
    }

    @Override
    public void startManger() {
        // mAdapter is null until getMainContentAdapter has run, so the host must not call this or
        // the other manager methods earlier.
        mAdapter.setbEditState(true);
    }

    @Override
    public void stopManager() {
        mAdapter.setbEditState(false);
    }

    @Override
    public void selectAll() {
        mAdapter.selectAll(true);
    }

    @Override
    public void unSelectAll() {
        mAdapter.selectAll(false);
    }

    @Override
    public void delete() {
        mAdapter.delete(mContext);
    }

    @Override
    public int getCurrentSelectCount() {
        return mAdapter.getSelectCount();
    }

    @Override
    public int getTotalCount() {
        // Reports the inherited mTotalCount kept by the base list fragment, not the number of rows
        // the adapter holds.
        return mTotalCount;
    }
}
