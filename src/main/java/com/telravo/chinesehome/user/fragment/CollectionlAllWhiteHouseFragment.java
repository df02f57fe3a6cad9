/*
 * Lists the logged-in user's collected house diaries as a vertical list and lets a host drive an
 * edit mode through ICollectManager. Loading goes through getMainContentObservable, which the base
 * list fragment calls with a page number, and rows are drawn by a single lazily built adapter. All
 * manager calls, such as entering edit mode, selecting or deleting, are passed straight to that
 * adapter. When the adapter reports a finished delete, the fragment turns on the refresh spinner
 * and reloads the list.
 */
package com.telravo.chinesehome.user.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.controller.fragment.BaseListFragmentPro;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.widget.view.recylerview.StaggeredViewItemDecoration;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.library.domain.home.bean.Feed;
import com.telravo.chinesehome.library.domain.home.bean.FeedWrap;
import com.telravo.chinesehome.user.adapter.CollectionlAllWhiteHouseAdapter;
import com.telravo.chinesehome.user.interfaces.ICallBackAfterDeleteFinish;
import com.telravo.chinesehome.user.interfaces.ICollectManager;

import io.reactivex.Observable;

public class CollectionlAllWhiteHouseFragment extends BaseListFragmentPro<Feed, FeedWrap, CollectionlAllWhiteHouseAdapter> implements StaggeredViewItemDecoration.IngoreSpanCallback, ICollectManager {

    private CollectionlAllWhiteHouseAdapter mAdapter;


    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    protected void initRecyclerView(View view) {
        super.initRecyclerView(view);
        // Runs after super.initRecyclerView, which must already have set the layout manager, and
        // disables its measurement cache so item views are measured afresh each pass.
        mRecyclerView.getLayoutManager().setMeasurementCacheEnabled(false);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseAdapterPro getMainContentAdapter() {
        // Created on the first call only; later calls return the same instance, keeping its
        // selection and edit state.
        if(mAdapter == null) {

            mAdapter = new CollectionlAllWhiteHouseAdapter();
            mAdapter.setCallBackAfterDeleteFinish(new ICallBackAfterDeleteFinish() {
                @Override
                public void refresh() {
                    // Sets the spinner first so that the reload started after a delete shows the
                    // same feedback as a manual pull.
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
        // Requests the house diary list for the stored app user id with the fixed "5" argument,
        // the base class's page number and a fixed 10 after it.
        Observable<FeedWrap> observable = ApiServiceFactory.create(UserApiService.class).
                                          getUserCollectionHouseDiaryList(UserManager.getAppUserId(mContext), "5", topage, 10);
        return observable;
    }

    @Override
    public boolean needIgnore(int position) {
        // Returns false for every position, so no item is ever reported as one to skip.
        return false;
    }

    @Override
    public void startManger() {
        // Forwards to mAdapter, which is only set once getMainContentAdapter has run, so this must
        // not be called before then.
        mAdapter.setbEditState(true);
    }

    @Override
    public void stopManager() {
        mAdapter.setbEditState(false);
    }

    @Override
    public void selectAll() {
        // Passing true marks every loaded item as selected; unSelectAll below passes false to
        // clear them all.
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
        // Comes from the base class's mTotalCount rather than the adapter's current size.
        return mTotalCount;
    }
}
