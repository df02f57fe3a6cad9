/*
 * Lists the user's collected topics in a vertical list and exposes edit-mode controls to a host
 * through ICollectManager. Unlike the feed-based collection screens, it pages Topic items out of
 * TopicWrap responses, and it does not override lazy loading. The base list fragment fetches each
 * page through getMainContentObservable and renders it with one adapter built on first use.
 * Manager calls are forwarded to that adapter, and after a delete the adapter's callback shows the
 * spinner and triggers a reload.
 */
package com.telravo.chinesehome.user.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telravo.chinesehome.library.base.controller.fragment.BaseListFragmentPro;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.library.domain.inspiration.bean.Topic;
import com.telravo.chinesehome.library.domain.inspiration.bean.TopicWrap;
import com.telravo.chinesehome.user.adapter.CollectionITopicAdapter;
import com.telravo.chinesehome.user.interfaces.ICallBackAfterDeleteFinish;
import com.telravo.chinesehome.user.interfaces.ICollectManager;

import io.reactivex.Observable;

/**
 * Description: 收藏的专题
 */
public class CollectionlTopicFragment extends BaseListFragmentPro<Topic, TopicWrap, CollectionITopicAdapter> implements ICollectManager {

    private CollectionITopicAdapter mCollectionITopicAdapter;

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected void initRecyclerView(View view) {
        super.initRecyclerView(view);
        // super.initRecyclerView must have attached the layout manager already; disabling its
        // measurement cache makes it measure rows again on each pass.
        mRecyclerView.getLayoutManager().setMeasurementCacheEnabled(false);
    }

    /**
     * Returns the concrete adapter type, so callers get CollectionITopicAdapter without a cast.
     */
    @Override
    protected CollectionITopicAdapter getMainContentAdapter() {
        // Lazily created once and reused, which keeps edit state and selection stable across
        // calls.
        if(mCollectionITopicAdapter == null) {
            mCollectionITopicAdapter = new CollectionITopicAdapter();
            mCollectionITopicAdapter.setCallBackAfterDeleteFinish(new ICallBackAfterDeleteFinish() {
                @Override
                public void refresh() {
                    // Sets the spinner before reloading so a reload after a delete shows the same
                    // indicator as a manual pull.
                    mSwipeRefreshLayout.setRefreshing(true);
                    onPullToRefresh();
                }
            });
        }
        return mCollectionITopicAdapter;
    }

    @Override
    protected Observable<TopicWrap> getMainContentObservable(int topage) {
        // Loads the topic collection for the stored app user id with the fixed "6" argument, the
        // base class's page number and a fixed 10 after it.
        return ApiServiceFactory.create(UserApiService.class).
                getUserCollectionTopicList(UserManager.getAppUserId(mContext), "6", topage, 10);
    }

    @Override
    public void startManger() {
        // mCollectionITopicAdapter is null until getMainContentAdapter runs, so this and the other
        // manager methods must come after the list is set up.
        mCollectionITopicAdapter.setbEditState(true);
    }

    @Override
    public void stopManager() {
        mCollectionITopicAdapter.setbEditState(false);
    }

    @Override
    public void selectAll() {
        mCollectionITopicAdapter.selectAll(true);
    }

    @Override
    public void unSelectAll() {
        mCollectionITopicAdapter.selectAll(false);
    }

    @Override
    public void delete() {
        mCollectionITopicAdapter.delete(mContext);
    }

    @Override
    public int getCurrentSelectCount() {
        return mCollectionITopicAdapter.getSelectCount();
    }

    @Override
    public int getTotalCount() {
        // Taken from the inherited mTotalCount, not the adapter's row count.
        return mTotalCount ;
    }
}
